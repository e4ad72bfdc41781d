/*
 * Opens ServiceLineListItemActivity for one company row of CompanyLineAdapter. The intent carries
 * isCompany true and the company's code as query, the same two extras SearchClickListener sends
 * with isCompany false and the typed text.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Intent;
import android.view.View;

import unnamed.Company;

/**
 * 服务信息 - 线路列表 - 公司线路项单击事件
 *
 */
class CompanyItemClickListener implements View.OnClickListener {
    final CompanyLineAdapter adapter;
    final Company company;

    CompanyItemClickListener(CompanyLineAdapter adapter, Company company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ServiceLineListItemActivity.class);
        intent.putExtra("isCompany", true);
        intent.putExtra("query", company.getCode());
        adapter.activity.startActivity(intent);
    }
}
