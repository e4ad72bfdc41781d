/*
 * Moves the handbook detail view one page forward through pageNames and loads the page at the new
 * index, or shows a toast when already on the last page.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;
import android.widget.Toast;

import com.soldania.bstracker.R;

/**
 * 下一页按钮监听器
 * 
 *
 */
class NextPageListener implements View.OnClickListener {
  final HandbookDetailActivity activity;
  
  NextPageListener(HandbookDetailActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    // 当前已经是最后一页
    if (this.activity.currentPage == this.activity.pageNames.size() - 1) {
      Toast.makeText(this.activity, R.string.text_already_last_page, Toast.LENGTH_LONG).show();
    } else {
      // The index is advanced before loading, so currentPage names the shown page; with 3 names,
      // index 2 is the last and only shows the toast.
      this.activity.currentPage++;
      this.activity.loadPage((String) this.activity.pageNames.get(this.activity.currentPage));
    }
  }

}
