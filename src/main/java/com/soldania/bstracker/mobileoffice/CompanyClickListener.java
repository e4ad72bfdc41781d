/*
 * Click listener for one company cell of the daily report grid. It logs the request, then opens
 * the per-line detail screen for that company code and the activity's currently selected date.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class CompanyClickListener implements View.OnClickListener {
	final ReportGridAdapter adapter;
	final String companyCode;
	
	CompanyClickListener(ReportGridAdapter adapter, String companyCode) {
		this.adapter = adapter;
		this.companyCode = companyCode;
	}

	public void onClick(View v) {
		Log.d(YyrbActivity.TAG, "请求[" + companyCode + "] [" +
				adapter.activity.formatSelectedDate() + "]日数据");
		adapter.activity.startActivity(new Intent(adapter.activity, 
				YyrbLineDetailActivity.class)
					.putExtra("companyCode", companyCode)
					.putExtra("queryDate", adapter.activity.formatSelectedDate()));
	}
}
