/*
 * Search button handler that opens ServiceLineListItemActivity with isCompany false and the search
 * box text as query; the text is passed even when empty.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

/**
 * 服务信息 - 线路列表 - 搜索按钮绑定单击事件
 *
 */
class SearchClickListener implements View.OnClickListener {
    final ServiceLineListActivity activity;

    SearchClickListener(ServiceLineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ServiceLineListItemActivity.class);
        intent.putExtra("isCompany", false);
        intent.putExtra("query", activity.searchText.getText().toString());
        activity.startActivity(intent);
    }
}
