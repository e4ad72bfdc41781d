/*
 * Turns a click into message 136 on the list activity's handler, which restarts the list from its
 * first page.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

/**
 * 第一页按钮监听器
 * 
 * 
 */
class FirstPageListener implements View.OnClickListener {
  final InformationListActivity activity;
  
  FirstPageListener(InformationListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.sendMessageWhat(this.activity.handler, 136);
  }

}
