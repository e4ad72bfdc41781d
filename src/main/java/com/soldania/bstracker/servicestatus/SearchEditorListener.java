/*
 * Handles the keyboard action of the line search box. Only IME_ACTION_SEARCH opens
 * ServiceLineListItemActivity, with isCompany false and the typed text, matching
 * SearchClickListener.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 服务信息 - 线路列表 - 搜索框绑定搜索事件
 *
 */
class SearchEditorListener implements TextView.OnEditorActionListener {
    final ServiceLineListActivity activity;

    SearchEditorListener(ServiceLineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            Intent intent = new Intent(activity, ServiceLineListItemActivity.class);
            intent.putExtra("isCompany", false);
            intent.putExtra("query", activity.searchText.getText().toString());
            activity.startActivity(intent);
        }
        // Returning false in every case reports the action as not consumed, so the default editor
        // handling still runs.
        return false;
    }
}
