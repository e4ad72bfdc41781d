package com.soldania.bstracker.dial;

import android.app.ListActivity;
import android.os.Bundle;

/**
 * Shows a list in the platform's list layout, which holds the list id that ListActivity needs.
 */
public class PhoneNumListActivity extends ListActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(android.R.layout.list_content);
	}

}
