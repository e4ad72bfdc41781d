/*
 * Sub-menu tile view: both constructors inflate the same layout, give the tile wrap-content size
 * with a 2-pixel margin on every side, and bind an image and a label.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

public class SubMenuItemView extends LinearLayout {

	ImageView image;

	TextView text;

	/**
	 * Caller-chosen id that is stored and returned as is; nothing here interprets it.
	 */
	private int menuInfoId;

	public SubMenuItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.sub_menu_item, this);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(2, 2, 2, 2);
		setLayoutParams(layoutParams);

		initViews(context);
	}

	public SubMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.sub_menu_item, this);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(2, 2, 2, 2);
		setLayoutParams(layoutParams);

		initViews(context);
	}

	private void initViews(Context context) {
		image = (ImageView) findViewById(R.id.menuImage);
		text = (TextView) findViewById(R.id.menuText);
	}

	public ImageView getImage() {
		return image;
	}

	public int getMenuInfoId() {
		return menuInfoId;
	}

	public void setImage(int res) {
		image.setImageDrawable(getResources().getDrawable(res));
	}

	public void setMenuInfoId(int menuInfoId) {
		this.menuInfoId = menuInfoId;
	}

	/**
	 * Only the image receives the listener, so the view passed to it is the ImageView, the same
	 * one getImage returns.
	 */
	public void setOnClick(OnClickListener listener) {
		image.setOnClickListener(listener);
	}

	public void setText(int res) {
		text.setText(res);
	}
}
