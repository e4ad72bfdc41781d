/*
 * Loads the notices on the handler's thread, binds them to the activity's list and closes the wait
 * dialog, writing its results into the activity's fields.
 */
package com.soldania.bstracker.notice;

import android.widget.SimpleAdapter;

import com.soldania.bstracker.R;

class NoticeLoadTask implements Runnable 
{
	 final NoticeActivity activity; 
	
	 NoticeLoadTask(NoticeActivity activity)
	 {
		 this.activity = activity;
	 }
	 
	 @Override
	 public void run()
	 {
		 activity.notices = activity.loadNotices();
		 
		 // Each map key is paired with a row view: displayTime fills R.id.displayTime and content
		 // fills R.id.content.
		 activity.adapter = new SimpleAdapter(activity, activity.notices, 
				 R.layout.notice_content, 
				 new String[]{"displayTime", "content"}, new int[]{R.id.displayTime, R.id.content});
		 activity.listView.setAdapter(activity.adapter);
		 // Runs even when loadNotices returned an empty list, so the dialog never stays open after
		 // a failed read.
		 activity.dialog.cancel();
	 }
}
