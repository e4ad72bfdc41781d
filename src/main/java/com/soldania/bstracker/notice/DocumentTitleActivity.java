/*
 * Shows a fixed list of three document titles under the shared navigation bar, using the same
 * layout and navigation title as the document category screen that opens it.
 */
package com.soldania.bstracker.notice;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

public class DocumentTitleActivity extends BaseActivity
{
    NavigationView navigationView;
	ListView       listView;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.inspect_document);
        
        navigationView = (NavigationView) findViewById(R.id.nav);
        navigationView.setCenterTextRes(this, R.string.nav_inspect_document);
        
        listView = (ListView) findViewById(R.id.listView);
        // Each string becomes one row drawn with the white-background row layout, in array order;
        // the titles are held in code, not loaded from storage.
        ListAdapter adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_white_bg,
        		new String[] {
        			"【绩效考核】 关于巴士集团公交企业及有关单位2011年度考核报告",
        			"【劳务派遣】 XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
        			"【场站管理】 XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
        		});
        listView.setAdapter(adapter);
        // Lets focusable views inside the rows take focus; no click listener is set, so tapping a
        // row does nothing.
        listView.setItemsCanFocus(true);
    }
}
