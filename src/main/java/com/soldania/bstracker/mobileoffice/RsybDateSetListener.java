/*
 * Copies the picked date into the activity, then posts 144 so the handler reloads the report for
 * that month.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RsybDateSetListener implements DatePickerDialog.OnDateSetListener {
	final RsybActivity activity;
	
	RsybDateSetListener(RsybActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
        activity.year = year;
        // monthOfYear is zero-based, and the handler adds one when it builds the query string.
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        //-----------向handler发送日期变更的消息
        activity.sendMessageWhat(activity.handler, 144);
	}
	
}
