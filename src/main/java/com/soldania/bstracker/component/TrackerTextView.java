/*
 * A styled text cell for table rows, with a unique id for each instance like the other tracker
 * views.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.soldania.bstracker.R;

import java.util.UUID;

public class TrackerTextView extends TextView implements Identifiable {
	
	private String uniqueId = CreationTime.next() + UUID.randomUUID().toString();
	
	public TrackerTextView(Context context) {
		super(context);
		this.setBackgroundResource(R.drawable.tracker_view_text);
		this.setPadding(10, 5, 5, 5);
		this.setVisibility(View.VISIBLE);
		this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Uses TableRow layout params, so the view expects a TableRow parent.
		this.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		this.setTextColor(getResources().getColor(R.color.black));
		// The width is capped at 35 ems and held at a minimum of 100 px. Long-click is enabled so
		// callers can attach a long-press handler.
		this.setMaxEms(35);
		this.setMinWidth(100);
		this.setLongClickable(true);
	}

	@Override
	public String getUniqueId() {
		return uniqueId;
	}
}
