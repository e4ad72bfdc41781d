/*
 * Handles the load-more footer. It shows a waiting text with an animated loading icon, makes the
 * footer unclickable, then sends message 137 so the handler fetches the next page.
 */
package com.soldania.bstracker.mobileoffice;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldania.bstracker.R;

/**
 * 加载更多按钮监听器
 * 
 *
 */
class LoadMoreListener implements View.OnClickListener {
  final InformationListActivity activity;
  
  LoadMoreListener(InformationListActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.nextPageView.setText(R.string.text_wait_next_page_10);
    AnimationDrawable loadingIcon = (AnimationDrawable) this.activity.getResources().getDrawable(R.drawable.loading);
    // Drawables passed to setCompoundDrawables need bounds, or they draw with zero size.
    loadingIcon.setBounds(0, 0, loadingIcon.getIntrinsicWidth(), loadingIcon.getIntrinsicHeight());
    this.activity.nextPageView.setCompoundDrawables(loadingIcon, null, null, null);
    this.activity.nextPageView.setCompoundDrawablePadding(2);
    loadingIcon.start();
    // The footer is made unclickable so that a second tap cannot queue another next-page request
    // while this one runs.
    this.activity.footerView.setClickable(false);
    this.activity.sendMessageWhat(this.activity.handler, 137);
  }
}
