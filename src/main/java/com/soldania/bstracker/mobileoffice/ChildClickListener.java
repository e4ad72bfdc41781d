/*
 * Click listener bound to one handbook child row. It opens the handbook detail screen and passes
 * the activity's year and that row's sub-menu as intent extras.
 */
package com.soldania.bstracker.mobileoffice;

import android.content.Intent;
import android.view.View;

class ChildClickListener implements View.OnClickListener {
	
	final HandbookExpandableAdapter adapter;
	final HandbookSubMenu subMenu;
	
	ChildClickListener(HandbookExpandableAdapter adapter, HandbookSubMenu subMenu) {
		this.adapter = adapter;
		this.subMenu = subMenu;
	}

	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.context, 
				HandbookDetailActivity.class)
					.putExtra("year", adapter.activity.year)
					.putExtra("handbookSubMenu", subMenu));
	}

}
