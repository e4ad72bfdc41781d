/*
 * Top bar view with a left button, a right button, a centre area and a no-network notice, which
 * either constructor inflates from one layout. Callers pick icons with the show methods and attach
 * listeners. They fill the centre either with a lazily built title TextView through setCenterText
 * or with their own views through addCenterView. Network checking stays off until
 * setNeedCheckNetwork(true), and refreshNetworkState must then be called whenever the notice
 * should be updated.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

import unnamed.StorageUtils;

public class NavigationView extends LinearLayout {

	ImageView leftButton;

	ImageView rightButton;

	LinearLayout centerLayout;

	LinearLayout noNetworkLayout;

	/**
	 * Null until the first setCenterText call, so setCenterOnClickListener must come after it.
	 */
	TextView centerText;

	/**
	 * False by default, which keeps the no-network notice hidden whatever the connection state.
	 */
	private boolean networkCheckEnabled = false;

	public NavigationView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.navigation, this);

		bindViews(context);
	}

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.navigation, this);

		bindViews(context);
	}

	private void bindViews(Context context) {
		leftButton = (ImageView) findViewById(R.id.leftButton);
		rightButton = (ImageView) findViewById(R.id.rightButton);
		centerLayout = (LinearLayout) findViewById(R.id.centerLayout);
		noNetworkLayout = (LinearLayout) findViewById(R.id.noNetworkLayout);
	}

	public void showHomeIcon() {
		leftButton.setImageResource(R.drawable.nav_home_g);
	}

	public void refreshNetworkState(Context context) {
		// The notice shows only when checking is enabled and StorageUtils reports no connection;
		// every other case hides it.
		if (networkCheckEnabled && !StorageUtils.isNetworkConnected(context)) {
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
		}
	}

	public void setCenterTextRes(Context context, int res) {
		setCenterText(context, getResources().getString(res));
	}

	public void setCenterText(Context context, String text) {
		// Later calls only replace the text, so the styled TextView is added to centerLayout once.
		if (centerText != null) {
			centerText.setText(text);
		} else {
			centerText = new TextView(context);
			centerText.setText(text);

			// These margins are in pixels, 20 on each side, the same values addCenterView uses.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			params.leftMargin = 20;
			params.rightMargin = 20;
			params.gravity = Gravity.CENTER;
			centerText.setLayoutParams(params);
			centerText.setGravity(Gravity.CENTER);
			// getDimension returns pixels, so the unit is set to pixels to keep the size from
			// being scaled a second time.
			centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.nav_center_text_size));
			centerText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
			centerText.setTextColor(getResources().getColor(
					R.color.nav_center_text_color));
			TextPaint centerTextPaint = centerText.getPaint();
			centerTextPaint.setFakeBoldText(true);
			centerLayout.addView(centerText);
		}
	}

	/**
	 * Views added here stack in centerLayout next to any title TextView, since nothing is removed
	 * first.
	 */
	public void addCenterView(View view) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.leftMargin = 20;
		params.rightMargin = 20;
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);
		centerLayout.addView(view);
	}

	public void showBackIcon() {
		leftButton.setImageResource(R.drawable.nav_return_g);
	}

	public void showRefreshIcon() {
		rightButton.setImageResource(R.drawable.nav_refresh_g);
	}

	public void showSendIcon() {
		rightButton.setImageResource(R.drawable.nav_send_g);
	}

	/**
	 * Runs the right button's click handling as if the button were tapped.
	 */
	public void clickRightButton() {
		rightButton.performClick();
	}

	public void setCenterOnClickListener(OnClickListener listener) {
		centerText.setOnClickListener(listener);
	}

	public void setLeftButtonVisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}

	public void setLeftOnClickListener(OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setNeedCheckNetwork(boolean networkCheckEnabled) {
		this.networkCheckEnabled = networkCheckEnabled;
	}

	public void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public void setRightOnClickListener(OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
}
