/*
 * Handles taps on the search history list. A normal row returns its text as "search_text" with
 * RESULT_OK, while the row with id -1 wipes the saved history.
 */
package com.soldania.bstracker.component;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;

import unnamed.StorageUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchView owner;

	SearchItemClickListener(SearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id != -1) {
			// Reads the row's text1 view, so the rows need a layout that contains
			// android.R.id.text1.
			TextView targetText = (TextView) view.findViewById(android.R.id.text1);
			String searchText = targetText.getText().toString();
			this.owner.getIntent().putExtra("search_text", searchText);
			this.owner.setResult(Activity.RESULT_OK, this.owner.getIntent());
			this.owner.finish();
		} else {// clear search history
			try {
				File dataFile = new File(StorageUtils.getDataFilePath());
				JSONArray json = new JSONArray();
				// The file is overwritten with an empty array before the adapter is cleared. A
				// failed write therefore leaves the list on screen and only logs the error.
				StorageUtils.writeJsonToFile(json, dataFile);
				this.owner.adapter.clear();
				this.owner.adapter.notifyDataSetChanged();
				view.setVisibility(View.GONE);
			} catch (Exception e) {
				Log.e("SearchView", e.getMessage(), e);
			}

		}

	}

}
