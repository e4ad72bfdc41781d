/*
 * Sets up the complaint history screen as two tabs, unuploaded first and uploaded second, each
 * hosting its own activity started from an intent. Each tab's tag and label come from the same
 * string resource.
 */
package com.soldania.bstracker.history;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.soldania.bstracker.R;

/**
 * 历史投诉页面
 */
public class HistoryTrackerActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_tracker);
        
        Log.d("MyTracker", "设置tabhost");
        
        Resources resources = this.getResources();
        TabHost tabHost = getTabHost();
        
        // 未上传的投诉选项卡
        Intent notUploadedIntent = new Intent(this, NotUploadView.class);
        // Adding this tab first makes it the one shown when the screen opens.
        tabHost.addTab(tabHost.newTabSpec(resources.getString(R.string.text_history_tracker_unupload))
                .setIndicator(resources.getString(R.string.text_history_tracker_unupload), 
                        resources.getDrawable(R.drawable.unupload))
                .setContent(notUploadedIntent));
        
        // 已上传的投诉选项卡
        Intent uploadedIntent = new Intent(this, UploadedView.class);
        // Its icon is the unfinish drawable, while the first tab uses unupload.
        tabHost.addTab(tabHost.newTabSpec(resources.getString(R.string.text_history_tracker_uploaded))
                .setIndicator(resources.getString(R.string.text_history_tracker_uploaded), 
                        resources.getDrawable(R.drawable.unfinish))
                .setContent(uploadedIntent));
    }
    
}
