/*
 * Lets the user reopen a stored tracker report, edit its text, photo and voice items and its
 * location, then store it again and upload it. onCreate loads the report and its detail rows and
 * builds one table row per item. Every item view is also recorded in the sorted entries map under
 * the view's unique id, and saveTracker reads that map, not the views. Adding or removing items
 * sets hasChanges, so leaving asks for confirmation. Sending goes through dialog 0, whose creation
 * starts an UploadThread that reports back to the handler.
 */
package com.soldania.bstracker.history;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.soldania.bstracker.AppConstants;
import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.R;
import com.soldania.bstracker.UploadPart;
import com.soldania.bstracker.component.AudioPlayerView;
import com.soldania.bstracker.component.Identifiable;
import com.soldania.bstracker.component.NavigationView;
import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.component.TrackerTextView;
import com.soldania.bstracker.tracker.TrackerRepository;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.ImageUtils;
import unnamed.ProblemReport;
import unnamed.ProblemReportOps;
import unnamed.StorageUtils;
import unnamed.TrackerHistoryDetail;
import unnamed.TrackerHistoryDetailOps;

public class HistoryTrackerOperateActivity extends BaseActivity {

    ImageView takePhotoButton;
    ImageView pickPhotoButton;
    EditText descEditText;
    ImageView sendButton;
    TableLayout trackerTable;
    ImageView recordVoiceButton;
    EditText locationEdit;
    ImageView deleteLocationButton;


    ScrollView scrollView;
    /**
     * Set by every added or removed item; exitActivity asks before leaving only while this is
     * true.
     */
    boolean hasChanges = false;
    NavigationView navView;
    Context context;
    ProgressDialog progressDialog;
    UploadThread uploadThread;
    boolean isUploading = false;

    /**
     * Receives the result messages that sendResult builds; the upload thread is given this same
     * handler when dialog 0 is created.
     */
    final Handler handler = new UploadResultHandler(this);

    /**
     * -1 means no id was passed; saveTracker replaces it with the id of the newly stored copy of
     * the report.
     */
    int trackerId = -1;
    ProblemReport tracker = null;

    /**
     * Taken from the loaded report and sent unchanged, because this screen hides the button for
     * taking a new location.
     */
    String coordinate = "";
    String descText = "";

    /**
     * Maps each item view's unique id, plus the fixed keys CreateTime, ProblemType,
     * TrackerLocation and Coordinate added by saveTracker, to a pair whose id is the kind (0 text,
     * 1 image, 2 audio, 4 location, 5 create time, 7 problem type, 8 coordinate) and whose name is
     * the content or file path. As a TreeMap it is iterated in key order, which sets the order of
     * the joined text.
     */
    TreeMap entries = new TreeMap();

    ArrayList savedItems = null;
    int pendingCount = 0;

    MediaPlayer mediaPlayer = null;
    AudioPlayerView selectedVoiceView = null;
    AlertDialog confirmDialog;

    /**
     * The view whose context menu is open; removeItemView clears it after deleting that view.
     */
    View contextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The id is read here and again for the details query, both with -1 as default; the report
        // loaded here is used further down without a check, so onCreate needs an id that matches a
        // stored report.
        this.trackerId = this.getIntent().getIntExtra("trackerId", -1);
        tracker = ProblemReportOps.getProblemReport(getContentResolver(), this.trackerId);
        ArrayList itemList = TrackerHistoryDetailOps.queryTrackerHistoryDetails(getContentResolver(), this.getIntent().getIntExtra("trackerId", -1));

        this.context = this;

        this.setContentView(R.layout.record_tracker);

        this.scrollView = (ScrollView) this.findViewById(R.id.listviewTrackerDesc);

        this.takePhotoButton = (ImageView) this.findViewById(R.id.btnTakePhoto);
        this.takePhotoButton.setOnClickListener(this.takePhotoClickListener);

        this.pickPhotoButton = (ImageView) this.findViewById(R.id.btnPickPhoto);
        this.pickPhotoButton.setOnClickListener(this.pickPhotoClickListener);

        this.descEditText = (EditText) this.findViewById(R.id.editTrackerDesc);
        this.descEditText.addTextChangedListener(new ImageButtonTextWatcher(this));

        this.sendButton = (ImageView) this.findViewById(R.id.btnTrackerDescSend);
        this.sendButton.setOnClickListener(this.sendClickListener);

        this.trackerTable = (TableLayout) this.findViewById(R.id.scrollTab);
        this.trackerTable.setPadding(10, 3, 10, 3);

        this.recordVoiceButton = (ImageView) this.findViewById(R.id.btnRecordVoice);
        this.recordVoiceButton.setLongClickable(true);
        this.recordVoiceButton.setOnLongClickListener(this.voiceLongClickListener);

        this.locationEdit = (EditText) this.findViewById(R.id.editLocation);
        this.locationEdit.addTextChangedListener(new LocationTextWatcher(this));

        this.deleteLocationButton = (ImageView) this.findViewById(R.id.delLocation);
        this.deleteLocationButton.setVisibility(View.GONE);
        this.findViewById(R.id.btnTakeLocation).setVisibility(View.GONE);

        this.navView = (NavigationView) findViewById(R.id.nav);
        this.navView.showHomeIcon();
        this.navView.showSendIcon();
        this.navView.setLeftOnClickListener(backClickListener);
        this.navView.setRightOnClickListener(this.rightClickListener);
        this.navView.setCenterTextRes(this, R.string.nav_record_tracker);
        this.navView.setNeedCheckNetwork(true);
        this.navView.refreshNetworkState(this);


        // Header row with the problem type on the left and the create time on the right; it is
        // always the first row of the table.
        TableRow row = new TableRow(context);
        row.setPadding(20, 2, 20, 2);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundResource(R.drawable.tracker_view_text_bg);
        TextView problemTypeText = new TextView(context);
        problemTypeText.setTextAppearance(context, android.R.style.TextAppearance_Large);
        problemTypeText.setText(tracker.getProblemType());
        problemTypeText.setGravity(Gravity.LEFT);
        row.addView(problemTypeText);
        // The problem type is written back into the launching intent, so code that reads getIntent
        // later can find it there.
        getIntent().putExtra("ProblemType", tracker.getProblemType());

        TextView textView = new TextView(this);
        textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
        textView.setText("         " + tracker.getCreateTime());
        textView.setGravity(Gravity.RIGHT);
        row.addView(textView);
        this.trackerTable.addView(row, this.trackerTable.getChildCount());
        // setText here already runs the LocationTextWatcher added above.
        this.locationEdit.setText(tracker.getLocation());
        this.coordinate = tracker.getCoordinate();


        // This one LayoutParams instance is shared by every image view made in the loop below, so
        // a later change to it changes all of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        layoutParams.topMargin = 4;
        layoutParams.bottomMargin = 4;


        layoutParams.gravity = Gravity.LEFT;

        if (itemList != null) {
            Iterator iterator = itemList.iterator();
            while (iterator.hasNext()) {
                TrackerHistoryDetail detail = (TrackerHistoryDetail) iterator.next();

                // The form type picks the view: 0 text, 1 image, 2 audio, and any other type is
                // skipped. Image and audio rows whose file no longer exists are dropped without
                // notice, so they get no entry and are not sent again.
                switch (detail.getFormType()) {
                    case 0:
                        TrackerTextView descView = new TrackerTextView(context);
                        descView.setText(detail.getContent());
                        this.registerForContextMenu(descView);
                        this.trackerTable.addView(descView, this.trackerTable.getChildCount());
                        IdNamePair entry = new IdNamePair(0, detail.getContent());
                        entries.put(descView.getUniqueId(), entry);
                        break;
                    case 1:
                        if (StorageUtils.fileExists(detail.getContent())) {
                            TrackerImageView imageView = new TrackerImageView(this);
                            imageView.setBitmap(ImageUtils.decodeSampledFile(detail.getContent(), 320));
                            imageView.setImagePath(detail.getContent());
                            imageView.setOnClickListener(photoClickListener);
                            this.registerForContextMenu(imageView);
                            layoutParams.gravity = Gravity.LEFT;
                            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            imageView.setLayoutParams(layoutParams);
                            this.trackerTable.addView(imageView, this.trackerTable.getChildCount());
                            entry = new IdNamePair(1, detail.getContent());
                            entries.put(imageView.getUniqueId(), entry);
                        }
                        break;
                    case 2:
                        if (StorageUtils.fileExists(detail.getContent())) {
                            AudioPlayerView audioView = new AudioPlayerView(context, detail.getContent());
                            audioView.setOnClickListener(voiceClickListener);
                            this.registerForContextMenu(audioView);
                            this.trackerTable.addView(audioView, this.trackerTable.getChildCount());
                            entry = new IdNamePair(2, audioView.getAudioPath());
                            entries.put(audioView.getUniqueId(), entry);
                        }
                        break;
                }
            }
        }

        // Keeps the keyboard closed on entry even though the screen has text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // While this screen is in front, the hardware volume keys change the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * These listener fields are set when the activity is constructed, before onCreate runs, so
     * onCreate can hand them out even though they are declared below it.
     */
    View.OnClickListener backClickListener = new ExitClickListener(this);

    View.OnClickListener sendClickListener = new AddTextClickListener(this);

    View.OnClickListener takePhotoClickListener = new TakePhotoClickListener(this);

    View.OnClickListener pickPhotoClickListener = new PickPhotoClickListener(this);

    View.OnClickListener photoClickListener = new OperatePreviewImageClickListener(this);

    View.OnLongClickListener voiceLongClickListener = new RecordVoiceLongClickListener(this);

    View.OnClickListener voiceClickListener = new RecordToggleListener(this);

    MediaPlayer.OnCompletionListener playbackCompletionListener = new RecordCompletionListener(this);

    /**
     * Dialog 0 both shows the spinner and starts the upload thread. Android calls onCreateDialog
     * only the first time an id is shown, so dismissProgress removes the dialog, and the next
     * showDialog(0) builds it again and starts a new thread. Other ids give null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0:
                this.progressDialog = new ProgressDialog(this);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.setMessage("发送中……");
                this.uploadThread = new UploadThread(this, this.handler);
                this.uploadThread.start();
                dialog = this.progressDialog;
                break;
        }
        return dialog;
    }

    /**
     * A new player is made on every resume because onPause releases the old one; the released
     * reference stays in the field, so the player can be used only between onResume and onPause.
     */
    protected void onResume() {
        super.onResume();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(playbackCompletionListener);
    }

    protected void onPause() {
        super.onPause();
        if (this.mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    View.OnClickListener rightClickListener = new ShowDialogClickListener(this);

    DialogInterface.OnClickListener confirmQuitListener = new SaveTrackerClickListener(this);

    DialogInterface.OnClickListener cancelQuitListener = new DialogCancelListener(this);

    /**
     * Back goes through exitActivity, so unsaved item changes bring up a confirmation instead of
     * closing at once.
     */
    public void onBackPressed() {
        this.exitActivity();
    }

    /**
     * Only views that implement Identifiable are removed: the entry under their unique id leaves
     * entries and the row leaves the table, so the item is no longer saved or uploaded. Null or
     * any other view changes nothing.
     */
    private void removeItemView(View view) {
        if (view != null && Identifiable.class.isAssignableFrom(view.getClass())) {
            Identifiable identifiable = (Identifiable) view;
            this.entries.remove(identifiable.getUniqueId());
            this.trackerTable.removeView(view);
            this.contextView = null;
            this.hasChanges = true;
        }
    }

    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The long-pressed view is kept here because onContextItemSelected receives only the menu
        // item.
        this.contextView = v;
        menu.add(0, 1, 0, R.string.context_menu_del);
        menu.add(0, 2, 0, R.string.context_menu_cancel);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item 1 removes the remembered view and item 2 only closes the menu. Returning false lets
        // normal menu handling continue.
        switch (item.getItemId()) {
            case 1:
                this.removeItemView(this.contextView);
                break;
        }
        return false;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.context_menu_del).setIcon(android.R.drawable.ic_delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Deletes the whole stored tracker, not a single item, and leaves without asking
                // even when there are unsaved changes.
                TrackerRepository.deleteTracker(this.context, this.trackerId);
                finish();
                break;
        }
        return true;
    }

    /**
     * The message can be closed only through its single button, whose listener receives the finish
     * flag.
     */
    void showResultDialog(String message, boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("确定", new DialogCancelFinishListener(this, finish));
        builder.create().show();
    }

    final void scrollToBottom() {
        // Posted to the scroll view's queue rather than run at once, so it runs after the current
        // pass, when a row just added to the table can be scrolled to.
        scrollView.post(new ScrollToBottomRunnable(this));
    }

    final void dismissProgress() {
        // removeDialog drops the managed dialog so the next showDialog(0) creates it again and
        // starts another upload; nothing happens if no progress dialog was ever made.
        if (this.progressDialog != null) {
            this.removeDialog(0);
        }
    }

    final void exitActivity() {
        if (this.hasChanges) {
            this.confirmDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.text_tip_title)
                    .setMessage(R.string.text_history_confirm_quit)
                    .setPositiveButton(R.string.text_button_confirm, this.confirmQuitListener)
                    .setNegativeButton(R.string.text_button_cancel, this.cancelQuitListener).create();
            this.confirmDialog.show();
        } else {
            this.finish();
        }
    }

    /**
     * operateCode 153 marks a camera capture. The temporary capture file is compressed into a new
     * timestamped .jpeg in the image directory, path switches to that copy, and the temporary file
     * is deleted, so the entry points at the kept copy. Any other code decodes the given file
     * where it is. In both cases the image is registered for the context menu, recorded as a
     * kind-1 entry, appended, scrolled to, and marks the report as changed.
     */
    public void addImageItem(int imageId, String path, int operateCode) {
        Bitmap image = null;
        if (operateCode == 153) {
            String imagePath = StorageUtils.getImageDir() + StorageUtils.getCompactTimestamp() + ".jpeg";
            image = ImageUtils.compressImageFile(path, 320, imagePath);
            path = imagePath;
            StorageUtils.deleteRecursive(new File(StorageUtils.getTempCaptureFilePath()));
        } else {
            image = ImageUtils.decodeSampledFile(path, 320);
        }
        TrackerImageView imageView = new TrackerImageView(this);
        imageView.setBitmap(image);
        imageView.setImageId(imageId);
        imageView.setImagePath(path);
        imageView.setOnClickListener(photoClickListener);
        this.registerForContextMenu(imageView);
        IdNamePair entry = new IdNamePair(1, path);
        this.entries.put(imageView.getUniqueId(), entry);
        this.trackerTable.addView(imageView, this.trackerTable.getChildCount());
        this.scrollToBottom();
        this.hasChanges = true;
    }

    /**
     * Wraps the flag in a Bundle under isSuccess and posts it to the given handler, so the caller
     * may run on another thread.
     */
    public void sendResult(boolean isSuccess, Handler handler) {
        Message message = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putBoolean("isSuccess", isSuccess);
        message.setData(b);
        handler.sendMessage(message);
    }

    /**
     * Works in two stages. First it fills in the fixed entries and checks for a non-empty location
     * and at least one text, image or audio entry. It then stores a new copy of the report and
     * deletes the old one; any failure here returns false, and an exception also shows a toast.
     * Then it uploads the entries as one multipart request and returns true only when the server
     * replies with success true, which also marks the new copy as uploaded. A false result from
     * the upload stage leaves the re-stored copy in place.
     */
    public boolean saveTracker() {
        boolean ret = true;
        try {

            // Fixed entries are added only when missing, so on a later call they keep the values
            // from the first call, including the location text as it was then.
            if (!this.entries.containsKey("CreateTime")) {
                this.entries.put("CreateTime", new IdNamePair(5, tracker.getCreateTime()));
            }
            if (!this.entries.containsKey("ProblemType")) {
                this.entries.put("ProblemType", new IdNamePair(7, tracker.getProblemType()));
            }
            if (!this.entries.containsKey("TrackerLocation")) {
                this.entries.put("TrackerLocation", new IdNamePair(4, this.locationEdit.getText().toString()));
            }
            if (!this.entries.containsKey("Coordinate")) {
                this.entries.put("Coordinate", new IdNamePair(8, coordinate));
            }

            // a location and at least one text, photo or audio entry are required
            Iterator iterator = this.entries.values().iterator();
            boolean hasLocation = false;
            boolean hasText = false;
            while (iterator.hasNext()) {
                IdNamePair entry = (IdNamePair) iterator.next();
                switch (entry.getId()) {
                    case 4:
                        // Only the TrackerLocation entry has kind 4. Example: an empty location
                        // field with two photos gives hasLocation false, so the method returns
                        // false before anything is stored.
                        hasLocation = entry.getName().length() > 0;
                        break;
                    case 0:
                        hasText = true;
                        break;
                    case 1:
                        hasText = true;
                        break;
                    case 2:
                        hasText = true;
                        break;
                }
            }
            if (!hasLocation || !hasText) {
                return false;
            }

            // the stored tracker is deleted only once its replacement is stored
            ProblemReport saved = TrackerRepository.createTrackerFromValues(this.context, tracker.getProblemType(), tracker.getCreateTime(), coordinate, this.locationEdit.getText().toString(), this.entries);
            if (saved == null) {
                return false;
            }
            TrackerRepository.deleteTracker(this.context, this.trackerId);

            // From here on the activity uses the new copy, so a later delete or save acts on it
            // and not on the removed one.
            tracker = saved;
            this.trackerId = tracker.getId();
        } catch (Exception ex) {
            Toast.makeText(this, R.string.text_can_not_save_tracker_to_json, Toast.LENGTH_LONG).show();
            return false;
        }
        try {
            Log.d("HistoryTracker", "上传文件");
            HashMap params = new HashMap();
            ArrayList files = new ArrayList();
            Iterator iterator = this.entries.values().iterator();
            while (iterator.hasNext()) {
                IdNamePair entry = (IdNamePair) iterator.next();
                switch (entry.getId()) {
                    case 0:
                        // Text entries are joined in the map's key order, each followed by 。, and
                        // the same parameter is overwritten each time so that it ends up holding
                        // all of them; for the texts a and b it becomes a。b。.
                        descText += entry.getName() + "。";
                        params.put("C1000108", descText);
                        break;
                    case 1:
                        File f = new File(entry.getName());
                        // Image entries become file parts sent as image/jpeg and audio entries as
                        // application/octet-stream, each named after its file.
                        files.add(new UploadPart(f.getName(), f, "C1000113", "image/jpeg"));
                        break;
                    case 2:
                        f = new File(entry.getName());
                        files.add(new UploadPart(f.getName(), f, "C1000114", "application/octet-stream"));
                        break;
                    case 7:
                        // The problem type name is looked up in AppConstants.eventCategories
                        // before it is sent.
                        params.put("C1000107", AppConstants.eventCategories.get(entry.getName()));
                        break;
                    case 5:
                        params.put("C1000117", entry.getName());
                        break;
                    case 4:
                        params.put("C1000115", entry.getName());
                        break;
                    case 8:
                        params.put("C1000116", entry.getName());

                        break;
                }
            }

            // The user name and password stored with the report are URL-encoded as UTF-8 into the
            // query string.
            String requestUrl = "http://203.0.113.4/MYcubo/Control?login=true&username=" + URLEncoder.encode(String.valueOf(this.tracker.getUserName()), "UTF-8") + "&password=" + URLEncoder.encode(String.valueOf(this.tracker.getPassword()), "UTF-8");

            params.put("module", "JanusObjectRecord");
            params.put("method", "Process");
            params.put("objectId", "100");
            params.put("operationId", "100");

            // A null result counts as failure. Otherwise the reply must be JSON with a success
            // field, whose value is turned into text and parsed, so both true and the string
            // "true" in any letter case mean success; a missing field throws and ends in false.
            String result = HttpUtils.uploadMultipart(requestUrl, params, files);

            if (result == null) {
                ret = false;
            } else {
                JSONObject jsonObject = new JSONObject(result);
                String flag = "" + jsonObject.get("success");
                boolean isSuccess = Boolean.parseBoolean(flag);
                if (isSuccess) {
                    ProblemReportOps.markProblemReportUploaded(this.getContentResolver(), tracker.getId());
                    ret = true;
                } else {
                    ret = false;
                }

            }
        } catch (Exception e) {
            Log.e("HistoryTracker", e.getMessage(), e);
            ret = false;
        }
        return ret;
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled recorder, gallery or camera adds nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            AudioPlayerView audioView;
            IdNamePair entry;
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            Cursor cursor;
            String filePath;
            int imageId;
            switch (requestCode) {
                case 151:
                    // The recorder returns its file path in the voice_file_path extra. The voice
                    // item is added the same way onCreate adds stored ones, but it also marks the
                    // report as changed.
                    filePath = data.getStringExtra("voice_file_path");
                    audioView = new AudioPlayerView(this, filePath);
                    audioView.setOnClickListener(voiceClickListener);
                    this.registerForContextMenu(audioView);
                    this.trackerTable.addView(audioView, this.trackerTable.getChildCount());
                    entry = new IdNamePair(2, audioView.getAudioPath());
                    this.entries.put(audioView.getUniqueId(), entry);
                    this.scrollToBottom();
                    this.hasChanges = true;
                    break;
                case 152:
                    Log.d("HistoryTracker", "pick photo");
                    Uri uri = data.getData();
                    // The gallery returns a content URI, which is resolved through the media store
                    // to a file path and an image id. If reading the row throws, the break inside
                    // catch skips adding the image, while finally still closes the cursor.
                    cursor = this.getContentResolver().query(uri, projection, null, null, null);
                    try {
                        cursor.moveToFirst();
                        filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                        imageId = cursor.getInt(cursor.getColumnIndex(projection[1]));
                    } catch (Exception e) {
                        Log.e("HistoryTracker", e.getMessage(), e);
                        break;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    this.addImageItem(imageId, filePath, 152);
                    break;
                case 153:
                    Log.d("HistoryTracker", "take photo");
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // The camera wrote to the fixed temporary capture path; id -1 marks an image
                    // with no media store row, and addImageItem moves it to a kept copy.
                    filePath = StorageUtils.getTempCaptureFilePath();
                    imageId = -1;
                    this.addImageItem(imageId, filePath, 153);
                    break;
            }

        }
    }

}
