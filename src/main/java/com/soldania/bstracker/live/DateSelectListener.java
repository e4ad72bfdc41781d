/*
 * When the user picks a date, stores it on OperateLineDateReportActivity and rebuilds reportDate
 * as a year-month-day string. It then updates the navigation title and sends message 136 to the
 * activity's refreshHandler.
 */
package com.soldania.bstracker.live;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import unnamed.StringUtils;
import unnamed.TimeUtils;

class DateSelectListener implements DatePickerDialog.OnDateSetListener {
    DateSelectListener(OperateLineDateReportActivity activity) { this.activity = activity; }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        activity.year = y;
        activity.month = m;
        activity.day = d;

        // DatePicker months start at 0, hence month + 1. Both parts are padded to two digits, so
        // month index 0 with day 5 ends in "-01-05".
        activity.reportDate = activity.year + "-" +
                StringUtils.padLeft(String.valueOf(activity.month + 1), 2, '0') + "-" +
                StringUtils.padLeft(String.valueOf(activity.day), 2, '0');
        activity.navigation.setCenterText(activity, TimeUtils.formatTimestamp(activity.reportDate + " 00:00:00", "yyyy年M月d日"));
        activity.dispatchMessageWhat(activity.refreshHandler, 136);
    }

    final OperateLineDateReportActivity activity;
}
