/*
 * A single-line TextView set up in code for a marquee; a repeat limit of -1 tells TextView to
 * repeat the scroll forever.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/** A one-line TextView whose text scrolls when it does not fit. */
public class MaqueeTextView extends TextView {

	public MaqueeTextView(Context context) {
		super(context);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	/** Always focused, so the marquee runs without the view taking focus. */
	@Override
	public boolean isFocused() {
		return true;
	}
}
