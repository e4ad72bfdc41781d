/*
 * Search screen with a text box, a search button and a list of past searches read from a JSON
 * file. onCreate loads the history through loadHistory, shows it in the list with a footer, and
 * hands clicks to SearchSubmitListener and SearchItemClickListener.
 */
package com.soldania.bstracker.component;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.StorageUtils;

public class SearchView extends BaseActivity {

	EditText searchInput;

	Button searchButton;

	ListView historyList;

	ArrayAdapter adapter = null;

	View footerView = null;

	View.OnClickListener searchClickListener = new SearchSubmitListener(this);

	AdapterView.OnItemClickListener historyItemClickListener = new SearchItemClickListener(
			this);

	/**
	 * Returns the stored strings in order, or an empty list when the data directory is missing; a
	 * missing history file is created holding an empty JSON array. Any exception is logged and
	 * ends loading, so the list may hold only the entries read before it.
	 */
	public ArrayList loadHistory() {
		ArrayList listHistory = new ArrayList();
		try {
			File dataDir = new File(StorageUtils.getDataDir());
			if (dataDir.isDirectory()) {
				File historyFile = new File(StorageUtils.getDataFilePath());
				if (!historyFile.exists()) {
					StorageUtils.writeJsonToFile(new JSONArray(), historyFile);
				} else {
					JSONArray jsonArray = StorageUtils
							.readJsonFromFile(historyFile);
					for (int i = 0; i < jsonArray.length(); i++) {
						listHistory.add(jsonArray.getString(i));
					}
				}
			}
		} catch (Exception e) {
			Log.e("SearchView", e.getLocalizedMessage(), e);
		}
		return listHistory;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		historyList = (ListView) findViewById(R.id.historySearchTextList);
		searchButton = (Button) findViewById(R.id.btnSearch);
		searchInput = (EditText) findViewById(R.id.textSearch);

		View footerView = getLayoutInflater().inflate(
				R.layout.history_search_foot, null);
		historyList.addFooterView(footerView);
		ArrayList listHistory = loadHistory();
		adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, listHistory);
		historyList.setAdapter(adapter);

		historyList.setOnItemClickListener(historyItemClickListener);
		searchButton.setOnClickListener(searchClickListener);

		// loadHistory never returns null, so the footer is hidden exactly when there is no
		// history.
		if (listHistory != null && listHistory.size() <= 0) {
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}

		// Keeps the keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
