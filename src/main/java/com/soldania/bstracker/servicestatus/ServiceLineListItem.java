/*
 * A row view that inflates service_line_list_item into itself and holds one ServiceLineRecord.
 * setLineInfo must be called before showInfo, which copies the name and company into the two text
 * views.
 */
package com.soldania.bstracker.servicestatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

import unnamed.OaRecord;

/**
 * 服务信息 - 线路列表 - 线路项: one row of the line list, showing the line's name and company.
 */
public class ServiceLineListItem extends LinearLayout {

	private ServiceLineRecord lineInfo;

	private TextView lineName;

	private TextView lineCompany;

	public ServiceLineListItem(Context context) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.service_line_list_item, this);
		lineName = (TextView) findViewById(R.id.lineName);
		lineCompany = (TextView) findViewById(R.id.lineCompany);
	}

	public void setLineInfo(OaRecord lineInfo) {
		// The cast means any OaRecord that is not a ServiceLineRecord throws ClassCastException
		// here.
		this.lineInfo = (ServiceLineRecord) lineInfo;
	}

	public void showInfo() {
		// Throws if setLineInfo has not been called, since lineInfo is still null.
		lineName.setText(lineInfo.getLineName());
		lineCompany.setText(lineInfo.getCompany());
	}
}
