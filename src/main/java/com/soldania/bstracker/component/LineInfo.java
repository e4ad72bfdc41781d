/*
 * Row view for one line: setters fill the name, company and live-info texts, setStatus colours the
 * background, and the two click setters attach listeners to the live-info and date-report buttons.
 * Each click setter stamps its button with the current status and company text as tags, so a
 * listener can read them from the clicked view.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

public class LineInfo extends LinearLayout {

	/**
	 * Last value passed to setStatus; the click setters copy it into the button tags.
	 */
	private int status;

	private TextView lineName;

	private TextView lineCompany;

	private TextView lineLiveInfo;

	private Button liveInfoButton;

	private Button dateReportButton;

	public LineInfo(Context context) {
		super(context);
		init(context);
	}

	public LineInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// When the row is built from layout XML, both buttons and the live-info text start hidden;
		// the one-argument constructor does not apply this state.
		dateReportButton.setVisibility(View.INVISIBLE);
		liveInfoButton.setVisibility(View.INVISIBLE);
		lineLiveInfo.setVisibility(View.INVISIBLE);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.line_info, this);

		lineName = (TextView) findViewById(R.id.lineName);
		lineCompany = (TextView) findViewById(R.id.lineCompany);
		lineLiveInfo = (TextView) findViewById(R.id.lineLiveInfo);
		liveInfoButton = (Button) findViewById(R.id.btnLineLive);
		dateReportButton = (Button) findViewById(R.id.btnDateReport);
	}

	/**
	 * The tags are snapshots taken now, so call setStatus and setLineCompany before this, or the
	 * listener sees the earlier values.
	 */
	public void setDateReportClick(OnClickListener listener) {
		dateReportButton.setTag(R.id.lineState, status);
		dateReportButton.setTag(R.id.lineCompanyName, lineCompany.getText());
		dateReportButton.setOnClickListener(listener);
	}

	public void setLineCompany(String company) {
		lineCompany.setText(company);
	}

	public void setLineLiveInfo(String message) {
		lineLiveInfo.setText(message);
	}

	public void setLineName(String name) {
		lineName.setText(name);
	}

	public void setLiveInfoClick(OnClickListener listener) {
		liveInfoButton.setTag(R.id.lineState, status);
		liveInfoButton.setTag(R.id.lineCompanyName, lineCompany.getText());
		liveInfoButton.setOnClickListener(listener);
	}

	public void setStatus(int status) {
		this.status = status;
		// Values 0, 1 and 2 choose green, yellow and red backgrounds; any other value is stored
		// but leaves the background unchanged.
		switch (status) {
		case 0:
			setBackgroundResource(R.drawable.line_bg_green);
			break;
		case 1:
			setBackgroundResource(R.drawable.line_bg_yellow);
			break;
		case 2:
			setBackgroundResource(R.drawable.line_bg_red);
			break;
		}
	}
}
