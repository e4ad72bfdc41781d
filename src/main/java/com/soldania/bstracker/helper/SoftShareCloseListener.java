/*
 * Back-icon handler for the sharing page; a click finishes the sharing activity it was given.
 */
package com.soldania.bstracker.helper;

import android.view.View;

/**
 * 软件分享回退时退出页面
 */
class SoftShareCloseListener implements View.OnClickListener {

    final SoftShareActivity activity;
    
    SoftShareCloseListener(SoftShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
