/*
 * Date picker callback that copies the chosen year, zero-based month and day into the report
 * activity and posts message 144 to its handler.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final YyrbActivity activity;
	
	DateSetListener(YyrbActivity activity){
		this.activity = activity;
	}
	
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.selectedYear = year;
		activity.selectedMonth = monthOfYear;
		activity.selectedDay = dayOfMonth;
		activity.sendMessageWhat(activity.handler, 144);
	}
}
