/*
 * Back-icon handler for the help page; a click finishes the help activity it was given.
 */
package com.soldania.bstracker.helper;

import android.view.View;

/**
 * 回退时退出页面
 */
class HelperViewCloseListener implements View.OnClickListener {

    final HelperViewActivity activity;
    
    HelperViewCloseListener(HelperViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
