/*
 * Opens the target of a tapped sub-menu item and closes the popup once a launch succeeds. Browser
 * items go to BrowserActivity with title and URL extras. Other items may start an activity loaded
 * by class name with the menu id as an extra, and may also open their URL with a view intent.
 */
package com.soldania.bstracker.menu;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.soldania.bstracker.browser.BrowserActivity;

class SubMenuItemClickListener implements View.OnClickListener {

    final SubMenuPopup menu;
    final SubMenuInfo item;

    SubMenuItemClickListener(SubMenuPopup menu, SubMenuInfo item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.isBrowser()) {
            // A browser item with an empty URL does nothing and the popup stays open.
            if (!TextUtils.isEmpty(item.getUrl())) {
                Intent intent = new Intent(menu.context, BrowserActivity.class)
                        .putExtra("title", item.getBrowserTitle())
                        .putExtra("url", item.getUrl());

                menu.context.startActivity(intent);
                menu.dismiss();
            }
        } else {
            if (!TextUtils.isEmpty(item.getClassName())) {
                // A missing class or failed start is only logged at info level and the popup stays
                // open; the URL step below still runs.
                try {
                    Intent intent = new Intent(menu.context, Class.forName(item.getClassName()))
                            .putExtra("MenuId", item.getMenuInfoId());
                    menu.context.startActivity(intent);
                    menu.dismiss();
                } catch (Exception err) {
                    Log.i(SubMenuPopup.TAG, "不存在的Activity [ " + item.getClassName() + "]");
                }
            }

            // This is not an else branch, so an item with both a class name and a URL launches
            // both.
            if (!TextUtils.isEmpty(item.getUrl())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    menu.context.startActivity(intent);
                    menu.dismiss();
                } catch (Exception err) {
                    Log.i(SubMenuPopup.TAG, "打开URL失败 [ " + item.getUrl() + "]");
                }
            }
        }
    }
}
