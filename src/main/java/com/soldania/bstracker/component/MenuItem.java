/*
 * Menu entry view that inflates an icon and a label into itself; setImage and setText take
 * resource ids.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

public class MenuItem extends LinearLayout {

	ImageView icon;

	TextView label;

	public MenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.menu_item, this);

		initViews(context);
	}

	private void initViews(Context context) {
		icon = (ImageView) findViewById(R.id.menuImage);
		label = (TextView) findViewById(R.id.menuText);
	}

	public void setImage(int image) {
		icon.setImageDrawable(getResources().getDrawable(image));
	}

	/**
	 * The listener goes on the icon only, so taps on the label or elsewhere in the row do nothing.
	 */
	public void setOnClick(OnClickListener listener) {
		icon.setOnClickListener(listener);
	}

	public void setText(int text) {
		label.setText(text);
	}
}
