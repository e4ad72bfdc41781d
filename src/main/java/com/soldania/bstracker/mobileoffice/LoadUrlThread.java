package com.soldania.bstracker.mobileoffice;

/**
 * 加载URL的线程
 *
 *
 */
class LoadUrlThread extends Thread {
  final HandbookDetailActivity activity;
  final String url;
  
  LoadUrlThread(HandbookDetailActivity handbookDetailActivity, String url){
    this.activity = handbookDetailActivity;
    this.url = url;
  }
  
  @Override
  public void run() { 
    // Loads the URL given at construction into the activity's web view, on the UI thread.
    this.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.webView.loadUrl(url);
      }
    });
  } 
}
