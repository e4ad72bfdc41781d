/*
 * Toggles the report index description: hidden text is shown with the expand icon, and shown text
 * is hidden with the collapse icon. Only GONE counts as hidden, so INVISIBLE text is set to GONE.
 */
package com.soldania.bstracker.mobileoffice;

import android.view.View;

import com.soldania.bstracker.R;

class YyrbExpandClickListener implements View.OnClickListener {
	final YyrbActivity activity;
	
	YyrbExpandClickListener(YyrbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        if (activity.reportIndexDescText.getVisibility() == View.GONE) {
        	activity.reportIndexDescText.setVisibility(View.VISIBLE);
        	activity.folderImage.setImageResource(R.drawable.expand);
        } else {
        	activity.reportIndexDescText.setVisibility(View.GONE);
        	activity.folderImage.setImageResource(R.drawable.collapse);
        }
	}
	
}
