/*
 * Feeds a grid laid out four cells per row. The first four cells come from headerLabels and the
 * rest from indexValues in order. getView builds a new TextView on each call. It makes header
 * cells and the first cell of each data row gray and centered, and other cells right-aligned.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldania.bstracker.R;

/**
 * 自定义网格显示内容
 * 
 */
class RsybGridAdapter extends BaseAdapter {
	final RsybActivity activity;
	Context context;
	
	
	public RsybGridAdapter(RsybActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
        // Before any index data has loaded, only the header cells are counted.
        if (activity.indexValues == null) {
        	return activity.headerLabels.length;
        } else {
        return activity.headerLabels.length + activity.indexValues.length;
        }
	}

	@Override
	public Object getItem(int position) {
		// Positions 0 to 3 are header cells; position 4 maps to indexValues[0] and position 7 to
		// indexValues[3].
		if (position < 4) {
			return activity.headerLabels[position];
		} else {
			return activity.indexValues[position - 4];
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        if (position < 4) {
            textView.setGravity(Gravity.CENTER);
            textView.setText(activity.headerLabels[position]);
            textView.setBackgroundResource(R.drawable.report_text_bg_gray);
            textView.setPadding(0, 2, 0, 0);
        } else {
            textView.setText(activity.indexValues[position-4]);
            // position % 4 == 0 marks the first cell of each data row, for example positions 4, 8
            // and 12.
            if ((position % 4) == 0) {
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.report_text_bg_gray);
            } else {
                textView.setGravity(Gravity.RIGHT);
                textView.setBackgroundResource(R.drawable.report_text_bg);
            }
        }
        
        textView.setTextColor(context.getResources().getColor(R.color.dark));
        
        return textView;
	}

	

}
