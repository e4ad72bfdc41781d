/*
 * Turns message codes into steps on the daily report screen. 144 shows the loading dialog and
 * requests the selected day, and 145 shows the error dialog. 146 and 147 both refresh the weather
 * before showing the report or the no-data state.
 */
package com.soldania.bstracker.mobileoffice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class YyrbHandler extends Handler {
	final YyrbActivity activity;
	
	YyrbHandler(YyrbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0: {
			activity.showDialog(1);
			break;
		}
		case 144: {
			activity.showDialog(144);
			// selectedMonth is zero-based, so it is sent plus one; the year and day are sent as
			// stored.
			activity.loadReportForDate(activity.selectedYear + "-"
					+ (activity.selectedMonth + 1) + "-"
					+ activity.selectedDay);
			break;
		}
		case 145: {
			activity.removeDialog(144);
			activity.showDialog(145);
			break;
		}
		case 146: {
			activity.removeDialog(144);
			activity.updateWeather();
			activity.showReportView();
			activity.gridAdapter.notifyDataSetChanged();
			break;
		}
		case 147: {
			activity.removeDialog(144);
			activity.noDataText.setVisibility(View.VISIBLE);
			activity.dailyIndexGrid.setVisibility(View.GONE);
			activity.updateWeather();
			activity.descText.setVisibility(View.GONE);
			activity.showReportHint();
			break;
		}
		default:
			break;
		}
	}

}
