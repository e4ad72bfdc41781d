/*
 * Reloads the page at the current index of the handbook detail view without changing currentPage.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

/**
 * 刷新按钮监听器
 * 
 *
 */
class RefreshPageListener implements View.OnClickListener {
  final HandbookDetailActivity activity;
  
  RefreshPageListener(HandbookDetailActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    this.activity.loadPage((String) this.activity.pageNames.get(this.activity.currentPage));
  }

}
