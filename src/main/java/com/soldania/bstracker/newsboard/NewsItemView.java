/*
 * A list row view that inflates the news item layout into itself. It exposes setters for the title
 * and creation-time texts, and keeps a text id alongside the row.
 */
package com.soldania.bstracker.newsboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldania.bstracker.R;

public class NewsItemView extends RelativeLayout {

	TextView titleView;
	TextView createTimeView;
	/**
	 * Stays null until setTextId is called; the adapter sets it from the item's id.
	 */
	private String textId;
	
	public NewsItemView(Context ctx) {
		super(ctx);
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children directly to this
		// RelativeLayout, so the findViewById calls below can find them.
		inflater.inflate(R.layout.text_news_list_item, this);
		createTimeView = (TextView) this.findViewById(R.id.newsCreateTime);
		titleView = (TextView) this.findViewById(R.id.newsTitle);
		createTimeView.setText("67868");
	}
	
	public String getTextId() {
		return textId;
	}

	public void setNewsCreateTime(String createTimeText) {
		createTimeView.setText(createTimeText);
	}

	public void setNewsTitle(String titleText) {
		titleView.setText(titleText);
	}
	
	public void setTextId(String textId) {
		this.textId = textId;
	}
}
