/*
 * Shows the document categories as a list and passes row taps to an
 * InspectDocumentItemClickListener, which opens the title list for the first category. The
 * activity owns the listener, and the listener keeps a reference back to the activity so it can
 * start the next screen.
 */
package com.soldania.bstracker.notice;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

public class InspectDocumentActivity  extends BaseActivity
{
	NavigationView  navigationView;
	ListView        listView;
	/**
	 * Built during field initialization with this; the listener only stores the reference, so the
	 * activity does not need its views yet.
	 */
	AdapterView.OnItemClickListener    itemClickListener = new InspectDocumentItemClickListener(this);
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.inspect_document);
        
        navigationView = (NavigationView) findViewById(R.id.nav);
        navigationView.setCenterTextRes(this, R.string.nav_inspect_document);

        listView = (ListView) findViewById(R.id.listView);
        // Row order matters: an ArrayAdapter reports each row's position as its id, and the
        // listener acts only on id 0, so only the first entry here opens a screen.
        ListAdapter adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_white_bg,
        		new String[] {"综合管理", "薪酬福利", "综合内保", "培训/职称", "组织/干部/离退休"});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }
}
