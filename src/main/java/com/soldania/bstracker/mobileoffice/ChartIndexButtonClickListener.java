/*
 * Handles a tap on a chart period button: it takes the button's label as the date range, reloads
 * index data for the selected name, and redraws the chart.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;
import android.widget.Button;

import com.soldania.bstracker.R;

class ChartIndexButtonClickListener implements View.OnClickListener {

	final ChartIndexActivity activity;

	ChartIndexButtonClickListener(ChartIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every period button is reset before the tapped one gets its pressed background, so the
		// highlight is not cleared straight away.
		activity.resetPeriodButtons();
		v.setBackgroundResource(R.drawable.tracker_view_text_bg_pressed);

		Button btn = (Button) v;
		activity.dateRange = btn.getText().toString();
		double[] values = activity
				.loadIndexData(activity.selectedName);
		activity.drawChart(values, activity.dateRange + activity.selectedName);

	}

}
