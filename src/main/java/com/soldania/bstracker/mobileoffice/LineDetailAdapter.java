/*
 * Grid adapter that shows the detail activity's LineItem list, one cell per item, styling each
 * cell by the item's type.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

class LineDetailAdapter extends BaseAdapter {
	
	Context context;
	
	final YyrbLineDetailActivity activity;

	public LineDetailAdapter (YyrbLineDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		
		return activity.rows.size();
	}

	public Object getItem(int position) {
		
		return activity.rows.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
				// A new TextView is built for every position and convertView is not reused, so no
				// cell carries state from an earlier one.
				TextView text = new TextView(this.context);
				
				LineItem item = (LineItem) getItem(position);
				
				text.setText(item.getText());
				
				// Types 0 and 1 get centred text on the gray background. Any other type, such as
				// the 2 used for figures, is right-aligned on the plain background.
				if (item.getType() == 0) {
					text.setGravity(Gravity.CENTER);
					text.setBackgroundResource(R.drawable.report_text_bg_gray);
				} else if (item.getType() == 1) {
					text.setGravity(Gravity.CENTER);
					text.setBackgroundResource(R.drawable.report_text_bg_gray);
				} else {
					text.setGravity(Gravity.RIGHT);
					text.setBackgroundResource(R.drawable.report_text_bg);
				}
				text.setTextColor(activity.getResources().getColor(R.color.dark));
				convertView = text;
		
		return convertView;
	}
}
