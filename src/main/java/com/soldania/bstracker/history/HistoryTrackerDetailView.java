/*
 * Shows one complaint in full: a bold header with its type, creation time and location, followed
 * by its stored text, image and audio items in order. onCreate reads the complaint id from the
 * launching intent, shows a wait dialog and posts loadDetail. loadDetail queries both records
 * through the content resolver and adds one view per item to contentLayout, and the dialog is then
 * cancelled. A MediaPlayer exists only between onResume and onPause, and the shared click and
 * completion listeners are handed this activity, through which they can reach player and
 * playingView.
 */
package com.soldania.bstracker.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.AudioPlayerView;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.component.TrackerTextView;

import java.util.ArrayList;

import unnamed.ImageUtils;
import unnamed.ProblemReport;
import unnamed.ProblemReportOps;
import unnamed.TimeUtils;
import unnamed.TrackerHistoryDetail;
import unnamed.TrackerHistoryDetailOps;

/**
 * 查看单个投诉细节
 */
public class HistoryTrackerDetailView extends BaseActivity {
    
    // 页面组件
    NavigationView nav;
    LinearLayout contentLayout;
    AlertDialog dialog;
    
    // 投诉编号
    int trackerId = -1;
    
    // 音频播放
    MediaPlayer player = null;
    /**
     * The voice view now playing. loadDetail only creates voice views and does not set it.
     */
    AudioPlayerView playingView = null;
    
    // 图片点击、音频点击及播放完成事件
    View.OnClickListener imageClickListener = new HistoryDetailImageClickListener(this);
    /**
     * Like the image listener above, this listener and the completion listener are built once with
     * the activity and shared by every view or player they are attached to.
     */
    View.OnClickListener voiceClickListener = new HistoryDetailToggleListener(this);
    MediaPlayer.OnCompletionListener playbackCompletionListener = new HistoryDetailCompletionListener(this);
    
    /** 加载投诉细节 */
    private void loadDetail() {
        // Any exception stops loading, is logged and shown as a short message. Views added before
        // the failure stay on screen.
        try {
            TrackerTextView textView = null;
            // 加载投诉标题
            ProblemReport problemReport = ProblemReportOps.getProblemReport(this.getBaseContext().getContentResolver(), trackerId);
            // With no report found, nothing is added and the page stays empty apart from the
            // navigation bar.
            if (problemReport != null) {
                String timeStr = TimeUtils.formatTimestamp(problemReport.getCreateTime(), "M月d日 kk:mm");
                String type = problemReport.getProblemType();
                String location = problemReport.getLocation();
                
                // Full width, margins in pixels (10 left and right, 4 top and bottom), centred;
                // used only for the header.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = 10;
                param.rightMargin = 10;
                param.topMargin = 4;
                param.bottomMargin = 4;
                param.gravity = Gravity.CENTER_HORIZONTAL;
                textView = new TrackerTextView(this);
                // For a report of type A, the header shows A, two tabs and the formatted time,
                // with the location on the next line.
                textView.setText(new StringBuffer(type).append('\t').append('\t').append(timeStr).append('\n').append(location).toString());
                textView.setLayoutParams(param);
                textView.setTextSize(16);
                // Boldness is applied twice, through the bold typeface and through fake bold on
                // the paint.
                textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                textView.getPaint().setFakeBoldText(true);
                contentLayout.addView(textView);
                
                // 加载投诉内容
                ArrayList<TrackerHistoryDetail> list = 
                    TrackerHistoryDetailOps.queryTrackerHistoryDetails(this.getBaseContext().getContentResolver(), trackerId);
                // A null list leaves only the header on the page.
                if (list != null) {
                    // One LayoutParams instance is shared by every item view, so a change to it
                    // affects all item views; each case therefore sets gravity and width to the
                    // same left-aligned, wrap-content values before using it.
                    LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    param2.leftMargin = 10;
                    param2.rightMargin = 10;
                    param2.topMargin = 4;
                    param2.bottomMargin = 4;
                    param2.gravity = Gravity.LEFT;
                    
                    for (TrackerHistoryDetail thd : list) {
                        int formType = thd.getFormType();
                        String content = thd.getContent();
                        // Form type 0 is text, 1 an image path and 2 audio content; any other
                        // value is skipped without adding a view.
                        switch(formType) {
                        // 文本
                        case 0:
                            TrackerTextView view = new TrackerTextView(this);
                            view.setText(content);
                            param2.gravity = Gravity.LEFT;
                            param2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            view.setLayoutParams(param2);
                            contentLayout.addView(view);
                            break;
                        // 图片
                        case 1:
                            TrackerImageView imageView = new TrackerImageView(this);
                            // decodeSampledFile returns null when the file is missing or cannot
                            // be decoded. It subsamples the image to about 320 pixels wide.
                            imageView.setBitmap(ImageUtils.decodeSampledFile(content, 320));
                            imageView.setImagePath(content);
                            imageView.setOnClickListener(imageClickListener);
                            param2.gravity = Gravity.LEFT;
                            param2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            imageView.setLayoutParams(param2);
                            contentLayout.addView(imageView);
                            break;
                        // 音频
                        case 2:
                            AudioPlayerView voiceView = new AudioPlayerView(this, content);
                            // Voice views only get the shared toggle listener here; player is not
                            // touched during loading.
                            voiceView.setOnClickListener(voiceClickListener);
                            param2.gravity = Gravity.LEFT;
                            param2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            voiceView.setLayoutParams(param2);
                            contentLayout.addView(voiceView);
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Caught here so a failed query or decode still lets the posted task cancel the wait
            // dialog.
            Log.d("HistoryProblem", e.getMessage(), e);
            Toast.makeText(this, R.string.text_wait_for_info_error, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_problem_detail);
        
        // 获取投诉编号
        Intent intent = this.getIntent();
        trackerId = intent.getIntExtra("trackerId", -1);
        
        // 初始化页面组件
        contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
        nav = (NavigationView)findViewById(R.id.nav);
        nav.setCenterTextRes(this, R.string.text_tracker_detail);
        nav.showBackIcon();
        nav.setLeftOnClickListener(new BackClickListener(this));
        
        // 显示等待对话框
        dialog = new AlertDialog.Builder(this).create();
        // Window features must be requested before the dialog's content is set, so this comes
        // before show() and setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // AlertDialog installs its own layout when first shown, so the custom wait layout is set
        // after show() to replace it.
        dialog.setContentView(R.layout.wait);
        TextView textView = (TextView)dialog.findViewById(R.id.textNoticeMessage);
        textView.setText(R.string.text_wait_show_tracker);
        
        // 加载投诉信息, posted so that the wait dialog is drawn first
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so the dialog stays up while the queries and image
                // decoding run.
                loadDetail();
                // 关闭等待对话框
                dialog.cancel();
            }
        });
        
        // 音量键控制媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
    
    @Override  
    protected void onPause() {  
        super.onPause();  
        // The field is not cleared after release, so a released player stays referenced until
        // onResume replaces it.
        if (player != null)  
            player.release();
    }  

    @Override  
    protected void onResume() {  
        super.onResume();  
        // A fresh player is needed after each pause because a released MediaPlayer cannot be
        // reused; the completion listener is attached again to each new one.
        player = new MediaPlayer();  
        player.setOnCompletionListener(playbackCompletionListener);
    }
}
