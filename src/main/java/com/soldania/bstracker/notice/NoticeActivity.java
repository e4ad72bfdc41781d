/*
 * Shows notices read from a JSON file in the notice directory as rows of display time and body.
 * onCreate sets the layout, shows a wait dialog, then posts a NoticeLoadTask to the handler. That
 * task calls loadNotices, binds the result to listView through a SimpleAdapter and cancels the
 * dialog. The dialog, listView, notices and adapter fields are shared with the task, so dialog and
 * listView must be set before the post.
 */
package com.soldania.bstracker.notice;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StorageUtils;

public class NoticeActivity extends BaseActivity 
{
    AlertDialog      dialog;
	NavigationView   navigationView;
	ListView         listView;
	ArrayList        notices;	
	Handler          handler = new Handler();
	SimpleAdapter    adapter = null;
	
	/**
	 * Returns an empty list when the directory is missing, holds no files or cannot be read,
	 * because exceptions are logged instead of thrown; only the first entry from listFiles is
	 * read.
	 */
	public ArrayList loadNotices()
	{
		ArrayList notices = new ArrayList();
		
		try
		{
			File noticeDiretory = new File(StorageUtils.getNoticeDir());
			if (noticeDiretory.isDirectory())
			{
				File[] files = noticeDiretory.listFiles();
				if (0 < files.length)
				{
				    JSONArray noticeArray = StorageUtils.readJsonFromFile(files[0]);
				    // newest notices first
					for (int i=noticeArray.length()-1; i >= 0; --i)
					{
						HashMap notice = new HashMap();
						
						// If an element is not an object this gives null, and the exception that
						// follows ends the loop; rows added before it are still returned.
						JSONObject noticeObject = noticeArray.optJSONObject(i);
						notice.put("displayTime",  noticeObject.optString("create_time_display"));
						notice.put("content",      noticeObject.optString("msg_body"));
						
						notices.add(notice);
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e("NoticeActivity", e.getLocalizedMessage(), e);
		}
		
		return notices;
	}
		
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_view);
        
        navigationView = (NavigationView) findViewById(R.id.nav);
        navigationView.setCenterTextRes(this, R.string.nav_notice);
        
        // requestWindowFeature must come before show, and the dialog's content is replaced only
        // after show; the text view lookup below works only once that layout is in place.
        dialog = new AlertDialog.Builder(this).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setContentView(R.layout.wait);
        TextView textNoticeMessage = (TextView)dialog.findViewById(R.id.textNoticeMessage);
        textNoticeMessage.setText(R.string.text_wait_notice);

        listView = (ListView) findViewById(R.id.listView);
        
        // Posting lets onCreate return and the wait dialog appear before loading starts; the load
        // still runs on the main thread, because the handler was created there.
        handler.post(new NoticeLoadTask(this));
    }
}
