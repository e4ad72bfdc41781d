/*
 * A LinearLayout that inflates the wait_for_tracker layout into itself and exposes setters for its
 * message text, progress bar and action button, which TrackerListActivity uses to switch between
 * waiting, retry and message states.
 */
package com.soldania.bstracker.tracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldania.bstracker.R;

public class WaitForTrackerView extends LinearLayout {

	TextView infoView;
	ProgressBar progressBar;
	Button actionButton;

	public WaitForTrackerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initViews(context);
	}

	public WaitForTrackerView(Context context) {
		super(context);
		this.initViews(context);
	}

	/**
	 * Both constructors call this, so the three child references are set before any setter runs; a
	 * layout lacking one of these ids would leave that field null.
	 */
	private void initViews(Context context) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mInflater.inflate(R.layout.wait_for_tracker, this);

		infoView = (TextView) findViewById(R.id.info);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		actionButton = (Button) findViewById(R.id.btnAction);
	}

	public void setBtnActionListener(View.OnClickListener clickListener) {

		actionButton.setOnClickListener(clickListener);
	}

	/**
	 * Resolves the resource id to text first; the String overload sets the text as given.
	 */
	public void setBtnActionText(int resId) {

		actionButton.setText(this.getResources().getString(resId));
	}
	
	public void setBtnActionText(String action) {
		
		actionButton.setText(action);
	}
	
	public void setBtnActionVisibility(int value) {

		actionButton.setVisibility(value);
	}

	public void setInfoText(String value) {
		infoView.setText(value);
	}

	public void setProgressBarVisibility(int value) {
		progressBar.setVisibility(value);
	}
}
