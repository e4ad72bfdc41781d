/*
 * Resets an icon when a popup closes: on dismissal it sets the stored view back to main_menu_zhcx,
 * and that view must be an ImageView or the cast fails.
 */
package com.soldania.bstracker.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.soldania.bstracker.R;

/**
 * Zhcx菜单关闭时图标处理类
 */
class ZhcxArrowResetListener implements PopupWindow.OnDismissListener {

    final MainMenuActivity activity;
    final View view;

    ZhcxArrowResetListener(MainMenuActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        ((ImageView) view).setImageResource(R.drawable.main_menu_zhcx);
    }
}
