package com.soldania.bstracker.dial;

import android.app.ListActivity;
import android.os.Bundle;

/**
 * Shows a list whose whole content view is the platform's single-row layout.
 */
public class PhoneNumListActivity extends ListActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(android.R.layout.simple_list_item_1);
	}

}
