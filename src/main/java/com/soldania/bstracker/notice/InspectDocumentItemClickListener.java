/*
 * Opens DocumentTitleActivity when the first row of the category list is tapped; taps on every
 * other row are ignored.
 */
package com.soldania.bstracker.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InspectDocumentItemClickListener implements AdapterView.OnItemClickListener
{
	final InspectDocumentActivity  activity;
	
	InspectDocumentItemClickListener(InspectDocumentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id)
	{
		// With an ArrayAdapter the id equals the position, so id 0 is the first category.
		if (id == 0)
		{
			activity.startActivity(new Intent(activity, DocumentTitleActivity.class));
		}
	}
}
