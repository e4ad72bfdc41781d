/*
 * Moves the handbook detail view one page back through pageNames and loads that page, or shows a
 * toast when already on the first page.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;
import android.widget.Toast;

import com.soldania.bstracker.R;

/**
 * 上一页按钮监听器
 * 
 *
 */
class PreviousPageListener implements View.OnClickListener {
  final HandbookDetailActivity activity;

  PreviousPageListener(HandbookDetailActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    // 当前已经是首页
    if (this.activity.currentPage == 0) {
      Toast.makeText(this.activity, R.string.text_already_first_page, Toast.LENGTH_LONG).show();
    } else {
      // Decrementing only when above 0 keeps currentPage inside the list bounds.
      this.activity.currentPage--;
      this.activity.loadPage((String) this.activity.pageNames.get(this.activity.currentPage));
    }
  }
}
