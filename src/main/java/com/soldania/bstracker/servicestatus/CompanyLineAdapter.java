/*
 * List adapter over the activity's companies list, read live on every call so count and rows
 * follow whatever the activity holds. Each row reuses or inflates expand_list_group, shows the
 * company name with its total count, and gets a fresh CompanyItemClickListener bound to that
 * company.
 */
package com.soldania.bstracker.servicestatus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

import unnamed.Company;

/**
 * 服务信息 - 线路列表 - 公司线路适配器
 *
 */
class CompanyLineAdapter extends BaseAdapter {
    final ServiceLineListActivity activity;
    Context context;
    private LayoutInflater inflater;

    public CompanyLineAdapter(ServiceLineListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // Requires an Activity as context; any other Context fails this cast.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return activity.companies.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expand_list_group, parent, false);
        }

        final TextView textView = (TextView) convertView.findViewById(R.id.groupTextName);
        final Company company = (Company) activity.companies.get(position);

        // A company named A with a total count of 12 shows as A(12).
        textView.setText(company.getName() + "(" + company.getTotalCount() + ")");

        // Replaced on each bind, because a recycled row would otherwise open the company it last
        // showed.
        convertView.setOnClickListener(new CompanyItemClickListener(this, company));

        return convertView;
    }

}
