/*
 * Full-screen video player for one news clip, whose path and title arrive as intent extras.
 * onCreate builds the layout and creates a MediaPlayer with its buffering, prepared, completion
 * and error listeners. It then wires the controller popup's buttons and seek bar, sizes the
 * SurfaceView and starts PlayerPrepareThread on the media URL. Surface callbacks attach the
 * display whenever a surface exists. MediaPlayerHandler, the error dialog, ErrorDialogListener and
 * the seek and click listeners all reach back into this activity's package-private fields, so the
 * player, controller and text views are shared state. The back key, the error dialog and onDestroy
 * each stop, release and null the player.
 */
package com.soldania.bstracker.newsboard;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.MediaControllerPopup;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.HttpUtils;
import unnamed.StorageUtils;

public class MediaPlayerActivity extends BaseActivity implements SurfaceHolder.Callback {

    static final String TAG = MediaPlayerActivity.class.getSimpleName();

    private String mediaUrl;
    private String title;

    /**
     * Built lazily by MediaPlayerHandler on the first error message and reused for later ones.
     */
    AlertDialog errorDialog;
    /**
     * Null once the back key, the error dialog or onDestroy has released it; the handler stops
     * updating when it finds it null.
     */
    MediaPlayer mediaPlayer;

    ImageButton playButton;
    private ImageButton stopButton;
    private TextView titleText;
    SeekBar seekBar;

    TextView bufferPercentText;
    int startPosition;

    TextView loadingText;

    TextView currentTimeText;
    TextView totalTimeText;
    int duration;

    FrameLayout loadingLayout;

    private View rootView;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * Set once a surface has been created; each new surface is given to the player.
     */
    boolean surfaceReady = false;
    /**
     * Cleared by MediaPlayerHandler when a progress tick finds no player.
     */
    boolean keepPolling = true;

    MediaControllerPopup controller;

    private LinearLayout contentLayout;

    /**
     * Receives message 144, which shows the error dialog, and message 145, which is one progress
     * tick.
     */
    Handler handler = new MediaPlayerHandler(this);

    /**
     * 格式化时间，毫秒转为 mm:ss
     */
    String formatTime(long millis) {
        // Rounds to the nearest second, half up: 125,600 ms gives 126 s, so 2 minutes and 6
        // seconds, shown as "02:06"; 499 ms rounds to 0.
        int seconds = new BigDecimal(millis).divide(new BigDecimal("1000"), 0, RoundingMode.HALF_UP).intValue();
        // Minutes are not wrapped at an hour: 3,725,000 ms gives "62:05".
        int minutes = seconds / 60;
        seconds = seconds % 60;
        StringBuffer buffer = new StringBuffer();
        buffer.append(minutes < 10 ? "0" : "").append(minutes).append(":").append(seconds < 10 ? "0" : "").append(seconds);
        return buffer.toString();
    }

    private void prepareMedia(String url) {
        // The prepared and error listeners are already registered in onCreate before this runs.
        PlayerPrepareThread prepareThread = new PlayerPrepareThread(this, url);
        prepareThread.start();
    }

    private void bindControls() {

        // The play button, seek bar and time views are assigned only here, so MediaPlayerHandler
        // and SeekBarChangeListener depend on this having run with a controller present.
        if (controller != null) {
            playButton = controller.getPlayButton();
            seekBar = controller.getSeekBar();
            currentTimeText = controller.getPlayedTimeView();
            totalTimeText = controller.getRestTimeView();
            stopButton = controller.getBackButton();

            // The listener fields are initialised when the activity is constructed, before
            // onCreate, so they are non-null here.
            playButton.setOnClickListener(playClickListener);
            stopButton.setOnClickListener(stopClickListener);
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    final void startProgressTimer() {
        PlaybackProgressThread t = new PlaybackProgressThread(this);
        t.start();
    }

    @Override
    public void onBackPressed() {
        // Same teardown as ErrorDialogListener; nulling the player makes onDestroy skip the
        // release.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (controller != null) {
            controller.dismiss();
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features must be requested before setContentView, which is why this comes before
        // the layout is set below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = getLayoutInflater().inflate(R.layout.media_player, null);
        setContentView(rootView);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.loadingLayout);

        mediaUrl = HttpUtils.serverUrl("http://203.0.113.10:7070/news/" + getIntent().getStringExtra("path"));
        title = getIntent().getStringExtra("title");

        bufferPercentText = (TextView) rootView.findViewById(R.id.txtBufferPercent);
        titleText = (TextView) rootView.findViewById(R.id.txtTitle);
        loadingText = (TextView) rootView.findViewById(R.id.txtLoading);

        titleText.setText(title);

        controller = new MediaControllerPopup(rootView);

        // All listeners are registered before prepareMedia starts preparation at the end of
        // onCreate.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);

        bindControls();

        surfaceView = (SurfaceView) findViewById(R.id.mediaView);

        Display d = getWindowManager().getDefaultDisplay();
        getResources().getDisplayMetrics();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        // Height is the display height less 20 dp, and width is 1.3 times that height: a 720 px
        // display with dpToPx returning 40 gives 680 by 884.
        params.height = d.getHeight() - StorageUtils.dpToPx(this, 20);
        params.width = (int) (params.height * 1.3);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        rootView.setOnClickListener(new ControllerToggleClickListener(this));

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        prepareMedia(mediaUrl);
    }

    @Override
    protected void onDestroy() {

        Log.v(TAG, "activity destroy");

        // The player is already null if the back key or the error dialog tore it down.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (controller != null) {
            controller.dismiss();
            controller = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Every created surface is attached, also the one made again on return from the
        // background.
        surfaceReady = true;
        // After a teardown the player is null, and the surface is only marked ready.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    /**
     * 播放／暂停
     */
    View.OnClickListener playClickListener = new PlayPauseClickListener(this);

    MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingUpdateListener(this);

    MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);

    MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);

    MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener(this);

    /**
     * 监听进度条的拖拽
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeListener(this);

    View.OnClickListener stopClickListener = new StopPlayerClickListener(this);

}
