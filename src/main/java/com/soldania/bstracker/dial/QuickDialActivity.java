/*
 * Contact list screen with call-center and record-scene buttons. onCreate builds the views, shows
 * a wait dialog and posts a ContactLoader that fills the list and closes the dialog. On the first
 * resume in the process, it also triggers the refresh button, whose SyncClickListener starts a
 * server sync that later reloads the list. Helper listener classes reach back into the
 * package-private fields.
 */
package com.soldania.bstracker.dial;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ContactOps;

/**
 * 实现一个增强的常用电话功能，在页面顶端加入一个常用电话，点击后直接进行拨打电话
 */
public class QuickDialActivity extends BaseActivity {
	/**
	 * This flag is static, so the automatic sync happens once per process and not once per
	 * activity instance; later visits only load local contacts.
	 */
	private static boolean dataLoaded = false;
	/**
	 * The handler is created on the UI thread with the activity, so runnables posted from the sync
	 * thread run there.
	 */
	Handler handler = new Handler();
	ListView listView;
	/**
	 * The list stays null until ContactLoader fills it, and that task sets the adapter only
	 * afterwards; both loaders replace the whole list.
	 */
	ArrayList contacts;
	AlertDialog waitDialog;
	BaseAdapter adapter = null;
	int[] backgroundResIds = {R.drawable.tracker_desc_bg, R.drawable.tracker_view_audio_bg};
	AdapterView.OnItemClickListener itemClickListener = new PhoneItemClickListener(this);
	View.OnClickListener callCenterClickListener = new CallCenterClickListener(this);
	View.OnClickListener recordSceneClickListener = new RecordSceneClickListener(this);
	View.OnClickListener rightClickListener = new SyncClickListener(this);
	NavigationView navigationView;
	ImageView callCenterButton;
	ImageView recordSceneButton;
	
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_list_view);
        
        navigationView = (NavigationView) findViewById(R.id.nav);
        callCenterButton = (ImageView) findViewById(R.id.imgCallCenter);
        callCenterButton.setOnClickListener(callCenterClickListener);
        recordSceneButton = (ImageView) findViewById(R.id.imgRecordScene);
        recordSceneButton.setOnClickListener(recordSceneClickListener);

        waitDialog = new AlertDialog.Builder(this).create();
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.show();
        waitDialog.setContentView(R.layout.wait);
        TextView textView = (TextView) waitDialog.findViewById(R.id.textNoticeMessage);
        textView.setText(R.string.text_wait_notice);

        listView = (ListView)findViewById(R.id.listViewOfContract);
        adapter = new ContactAdapter(this);

        navigationView.setCenterTextRes(this, R.string.nav_emergency);
        navigationView.showHomeIcon();
        navigationView.setLeftOnClickListener(new FinishClickListener(this));
        navigationView.showRefreshIcon();
        navigationView.setRightOnClickListener(rightClickListener);

        // 通过 handler 延后加载数据并关闭等待对话框
        handler.post(new ContactLoader(this));
    }    
    
    @Override
    protected void onResume() {
        super.onResume();
        if (!dataLoaded) {
	        // The right button's listener here is the SyncClickListener set in onCreate.
	        navigationView.clickRightButton();
	        dataLoaded = true;
        }
    }

    /**
     * Queries the contacts sorted by display_order and maps each row to name, company, position
     * (the department column) and phone_num. On an exception it logs and returns the rows read so
     * far, so the result is never null, and the cursor is always closed.
     */
    public ArrayList loadContacts() {
    	Cursor cursor = null;
		ArrayList data = new ArrayList();
		try {
			String from[] = new String[]{"user_name", "company",
					"department", "mobile_number", "display_order"};
			cursor = ContactOps.queryContacts(getContentResolver(), from, null, null,
					"display_order");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					HashMap map = new HashMap();
					map.put("name", cursor.getString(0));
					map.put("company", cursor.getString(1));
					map.put("position", cursor.getString(2));
					map.put("phone_num", cursor.getString(3));
					data.add(map);
				} while(cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.e("QuickDial", e.getLocalizedMessage(), e);
		} finally {
			if (cursor != null) cursor.close();
		}
		return data;
    }

}
