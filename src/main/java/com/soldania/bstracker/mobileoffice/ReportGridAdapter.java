/*
 * Grid adapter for the daily report. The first seven cells are the activity's unit names, and the
 * rest are the flat rows array read in runs of seven. First-column cells of data rows can link to
 * a company detail screen.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soldania.bstracker.R;
import com.soldania.bstracker.component.MaqueeTextView;

class ReportGridAdapter extends BaseAdapter {
	Context context;
	final YyrbActivity activity;

	public ReportGridAdapter(YyrbActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		int count = 0;
		if (activity.rows == null) {
			count = activity.unitNames.length;
		} else {
			count = activity.rows.length + activity.unitNames.length;
		}
		return count;
	}

	/**
	 * Positions 0 to 6 read unitNames, and position p from 7 on reads rows[p - 7]. The fixed 7
	 * therefore has to agree with the header length counted in getCount.
	 */
	public Object getItem(int position) {
		if (position < 7) {
			return activity.unitNames[position];
		}
		return activity.rows[position - 7];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
			MaqueeTextView text = new MaqueeTextView(this.context);

			text.setTextColor(activity.getResources().getColor(R.color.dark));
			if (position < 7) {
				text.setGravity(Gravity.CENTER);
				text.setText(activity.unitNames[position]);
				text.setBackgroundResource(R.drawable.report_text_bg_gray);
			} else {
				String oldText = activity.rows[position - 7];

				text.setText(oldText);
				// position % 7 == 0 picks the first cell of each seven-cell row; for example,
				// position 14 reads rows[7]. Position 7, the first data row, is never linked, and
				// "新新" gets link styling without a listener.
				if (position % 7 == 0) {
					text.setGravity(Gravity.CENTER);
					text.setBackgroundResource(R.drawable.report_text_bg_gray);

					if ("新新".equals(oldText)) {
						text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						text.setTextColor(activity.getResources()
								.getColorStateList(R.color.hyper_link_color));
					} else if (activity.showOther && position != 7) {
						text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						// The cell's own text is passed on as the company code.
						text.setOnClickListener(new CompanyClickListener(this, oldText));
						text.setTextColor(activity.getResources()
								.getColorStateList(R.color.hyper_link_color));
					}
				} else {
					text.setGravity(Gravity.RIGHT);
					text.setBackgroundResource(R.drawable.report_text_bg);
				}
			}
			convertView = text;
		return convertView;
	}
}
