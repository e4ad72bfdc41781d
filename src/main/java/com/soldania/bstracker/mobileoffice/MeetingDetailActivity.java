/*
 * Shows one meeting notice: a background query fetches its JSON by the "id" extra, and showDetail
 * copies its fields into text views and turns each attachment into a clickable link. onCreate
 * binds all views before posting message 148 to the handler. Failures in showDetail post 145, and
 * onCreateDialog builds the dialogs for ids 145 (load error), 144 (waiting spinner) and 146
 * (network unavailable). Attachment downloads run on their own thread, with downloadDialog built
 * once in onCreate.
 */
package com.soldania.bstracker.mobileoffice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.DownloadFileActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class MeetingDetailActivity extends DownloadFileActivity {

	static final String TAG = MeetingDetailActivity.class.getSimpleName();

	NavigationView navigation;

	/**
	 * Read from the "id" intent extra in onCreate; null if the extra was not supplied.
	 */
	String id;
	String downloadUrl;
	String fileName;

	/**
	 * Built once in onCreate with an "open file" positive button, so the same dialog object is
	 * reused for every download.
	 */
	ProgressDialog downloadDialog;
	boolean downloadCanceled = false;

	TextView subjectTitle;
	TextView createTime;

	TextView subject;
	TextView presenter;
	TextView recorder;
	TextView place;
	TextView emergency;
	TextView meetingTime;
	TextView participants;
	TextView external;
	TextView content;
	LinearLayout attachmentsLayout;

	Thread downloadThread;

	int fileSize;
	int downloadedSize;
	String detailJson, downloadPath;
	boolean downloading;

	/**
	 * Created with this activity, so it can call back into showDetail and the dialog methods.
	 */
	Handler handler = new MeetingDetailHandler(this);

	/**
	 * Views are written here, so this must run on the main thread after onCreate has bound them.
	 * Every failure path posts 145 instead of throwing.
	 */
	final void showDetail(String json) {
		try {
			Log.d(TAG, json);
			JSONObject jo = new JSONObject(json);
			if (jo == null) {
				return;
			}

			// A missing resultCode defaults to 1 and counts as success; for example
			// {"resultCode":0} posts 145 and leaves the views untouched.
			int ret = JsonUtils.optInt(jo, "resultCode", 1);

			if (ret != 1) {
				Log.e(TAG, "返回的json字符串为" + json);
				sendMessageWhat(handler, 145);
				return;
			}

			// All displayed fields come from the nested "result" object, not from the top level.
			jo = jo.optJSONObject("result");
			if (jo == null) {
				sendMessageWhat(handler, 145);
				return;
			}
			// The subject fills both the heading and the body row.
			subjectTitle.setText(JsonUtils.optString(jo, "subject"));
			createTime.setText(JsonUtils.optString(jo, "publishTime"));

			subject.setText(JsonUtils.optString(jo, "subject"));
			presenter.setText(JsonUtils.optString(jo, "presenter"));
			recorder.setText(JsonUtils.optString(jo, "recorder"));

			place.setText(JsonUtils.optString(jo, "place"));
			emergency.setText(JsonUtils.optString(jo, "emergency"));
			meetingTime.setText(JsonUtils.optString(jo, "meetingTime"));

			participants.setText(JsonUtils.optString(jo, "participants"));
			external.setText(JsonUtils.optString(jo, "external"));

			content.setText(JsonUtils.optString(jo, "content"));

			// When "attachments" is absent, links from an earlier load stay on screen; when
			// present, the layout is cleared first so a refresh does not duplicate them.
			JSONArray attachments = jo.optJSONArray("attachments");
			if (attachments != null) {
				attachmentsLayout.removeAllViews();
				JSONObject attachment;
				String path;
				TextView txt;
				View.OnClickListener downloadOnClickListener;
				for (int i = 0; i < attachments.length(); i++) {
					// getJSONObject throws if an element is not an object; the catch below turns
					// that into 145, leaving any links added before it in place.
					attachment = attachments.getJSONObject(i);
					txt = new TextView(this);
					txt.setText(attachment.optString("attachmentName"));
					path = attachment.optString("attachmentPath");

					txt.setTextColor(getResources().getColorStateList(R.color.hyper_link_color));

					// Each link gets its own listener holding its own path, so taps do not share
					// state.
					downloadOnClickListener = new MeetingDetailLinkClickListener(this, path);

					txt.setOnClickListener(downloadOnClickListener);
					txt.setPadding(10, 5, 0, 5);
					attachmentsLayout.addView(txt);
				}
			}
		} catch (Exception e) {
			// Any exception, including bad JSON, reaches this branch.
			Log.e(TAG, e.getMessage(), e);
			sendMessageWhat(handler, 145);
			return;
		}
	}

	/**
	 * Starts a new query thread on every call; nothing stops an earlier one still running.
	 */
	final void loadDetail() {
		new MeetingDetailQueryThread(this).start();
	}

	/**
	 * Each call starts a new thread and overwrites downloadThread, so only the latest thread stays
	 * reachable through the field.
	 */
	public void downloadFile(String url) {
		downloadThread = new MeetingDetailDownloadThread(this, url);
		downloadThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the findViewById calls, which return null until the layout is set.
		this.setContentView(R.layout.oa_meeting_detail);

		navigation = ((NavigationView) findViewById(R.id.nav));
		navigation.setCenterTextRes(this, R.string.nav_meeting_announce);
		navigation.showBackIcon();
		navigation.setLeftOnClickListener(backClickListener);
		navigation.showRefreshIcon();
		// The refresh icon reruns the query through its own listener.
		navigation.setRightOnClickListener(new MeetingDetailRetryClickListener(this));

		Intent intent = this.getIntent();
		id = intent.getStringExtra("id");

		// 初始化文件下载对话框
		downloadDialog = new ProgressDialog(this);
		downloadDialog.setTitle("下载文件");
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setProgress(0);
		downloadDialog.setOwnerActivity(this);
		downloadDialog.setButton(DialogInterface.BUTTON_POSITIVE, "打开文件", openFileListener);

		subjectTitle = (TextView) this.findViewById(R.id.txtTitle);
		createTime = (TextView) this.findViewById(R.id.txtCreateTime);

		subject = (TextView) this.findViewById(R.id.txtSubject);
		presenter = (TextView) this.findViewById(R.id.txtPresenter);
		recorder = (TextView) this.findViewById(R.id.txtRecorder);

		place = (TextView) this.findViewById(R.id.txtPlace);
		emergency = (TextView) this.findViewById(R.id.txtEmergency);
		meetingTime = (TextView) this.findViewById(R.id.txtTime);

		participants = (TextView) this.findViewById(R.id.txtParticipants);
		external = (TextView) this.findViewById(R.id.txtExternal);

		content = (TextView) this.findViewById(R.id.txtMeetingContent);
		attachmentsLayout = (LinearLayout) this.findViewById(R.id.attachmentsLayout);

		// Posted last, so handler work that touches the views finds them all bound.
		sendMessageWhat(handler, 148);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;
		switch (id) {
		case 145:

			builder.setMessage(R.string.text_wait_for_info_error).setNeutralButton(R.string.button_confirm,
					new MeetingDetailCancelListener(this));

			dialog = builder.create();
			return dialog;

		case 144:
			dialog = new ProgressDialog(this);
			((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
			((ProgressDialog) dialog).setMessage(getResources().getString(R.string.text_wait_for_info));

			return dialog;
		case 146:
			builder.setMessage(R.string.text_network_not_avaiable).setNeutralButton(R.string.button_confirm, new MeetingDetailCloseListener(this));

			dialog = builder.create();
			return dialog;

		}

		return null;

	}
}
