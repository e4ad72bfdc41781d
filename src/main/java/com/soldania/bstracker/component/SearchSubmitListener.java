/*
 * Submits the typed query: appends it to the stored history array and returns it to the caller as
 * "search_text".
 */
package com.soldania.bstracker.component;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;

import org.json.JSONArray;

import unnamed.StorageUtils;

class SearchSubmitListener implements View.OnClickListener {
	final SearchView owner;

	SearchSubmitListener(SearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Empty input is ignored, and the screen stays open.
		if (TextUtils.isEmpty(this.owner.searchInput.getText())) {
			return;
		}

		try {
			final File dataFile = new File(StorageUtils.getDataFilePath());
			JSONArray json = StorageUtils.readJsonFromFile(dataFile);
			String searchText = this.owner.searchInput.getText().toString();
			// The query is appended without any check, so repeating a search stores it again.
			json.put(searchText);
			StorageUtils.writeJsonToFile(json, dataFile);

			this.owner.getIntent().putExtra("search_text", searchText);
			this.owner.setResult(Activity.RESULT_OK, this.owner.getIntent());
			this.owner.finish();

		} catch (Exception e) {
			// Any read or write failure is logged and no result is set, so the screen stays open.
			Log.e("SearchView", e.getMessage(), e);
		}

	}
}
