/*
 * Exercises the tracker history screens: the not-uploaded and uploaded lists, the edit screen that
 * adds items and resends a report, the read-only detail view, and the tab host holding both lists.
 * Before each test the user is logged in through the "data" preferences and MediaProvider is
 * registered. Reports are saved directly through TrackerRepository with chosen types, times and
 * upload flags, then screens are built with Robolectric and the main looper is idled where lists
 * fill later. Sending goes to a BackendServer seeded with the user and a record category, and the
 * stored record is read back from the server's JSON.
 */
package com.soldania.bstracker.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.MediaProvider;
import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.component.AudioPlayerView;
import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.component.TrackerTextView;
import com.soldania.bstracker.input.PreviewImageActivity;
import com.soldania.bstracker.input.RecordTrackerActivityTest;
import com.soldania.bstracker.tracker.TrackerRepository;

import java.io.File;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import stub.BackendServer;
import unnamed.ProblemReport;
import unnamed.ProblemReportOps;
import unnamed.StorageUtils;
import unnamed.TrackerHistoryDetailOps;

@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {

	/**
	 * Every test acts as this user unless it calls logIn with another number.
	 */
	static final String USER = "13800000001";

	Application app = RuntimeEnvironment.getApplication();
	BackendServer server;

	/**
	 * Stores the phone number and password, then registers MediaProvider under the "media"
	 * authority.
	 */
	@Before
	public void logIn() {
		logIn(USER);
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	void logIn(String user) {
		// Switching user only rewrites the preferences, so reports saved afterwards belong to the
		// new phone number.
		app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("phoneNum", user).putString("password", "123456").commit();
	}

	@After
	public void stop() {
		TestSupport.stopServer(server);
	}

	/** A report stored as the recording screen stores it: one item per {form type, content}. */
	int save(String type, String time, boolean uploaded, Object... items) {
		// items alternates form type and content, so (0, "抛锚", 1, path) gives two entries. A wrong
		// type throws ClassCastException. Keys "00", "02", … keep argument order for up to five
		// pairs, since "010" would sort before "02".
		TreeMap<String, IdNamePair> entries = new TreeMap<String, IdNamePair>();
		for (int i = 0; i < items.length; i += 2) {
			entries.put("0" + i, new IdNamePair((Integer) items[i], (String) items[i + 1]));
		}
		// Every report gets the same coordinates, and its place is the type followed by 地点, which
		// a later test expects in the sent record.
		ProblemReport report = TrackerRepository.createTrackerFromValues(app, type, time, "31.2304,121.4737", type + "地点", entries);
		// Marking right after creation places the report in the uploaded list.
		if (uploaded) {
			ProblemReportOps.markProblemReportUploaded(app.getContentResolver(), report.getId());
		}
		return report.getId();
	}

	static String image(String name) throws Exception {
		File file = new File(StorageUtils.getImageDir(), name);
		// Writes a JPEG into the image directory; the returned path is what image items store.
		RecordTrackerActivityTest.writeJpeg(file);
		return file.getPath();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Consumes the next started-activity intent and fails unless it targets the given screen.
	 */
	static Intent started(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void notUploadedListOpensDeletesAndSwitches() {
		// Of the four reports, only two belong to the current user and are not uploaded: one is
		// uploaded and one belongs to another number.
		save("道路拥堵", "2024-05-01 08:00:00", false, 0, "堵车");
		int newest = save("车辆故障", "2024-05-02 09:30:00", false, 0, "抛锚");
		save("交通事故", "2024-05-03 10:00:00", true, 0, "追尾");
		logIn("13800000002");
		save("站点设施", "2024-05-03 11:00:00", false, 0, "站牌");
		logIn(USER);

		NotUploadView list = Robolectric.buildActivity(NotUploadView.class).setup().get();
		idle();
		ListView rows = list.listView;
		assertEquals(2, rows.getAdapter().getCount());
		// The newest report is shown first, with its time formatted as month, day and hour:minute.
		View first = rows.getChildAt(0);
		assertEquals("车辆故障", text(first, R.id.trackerProblemType));
		assertEquals("5月2日 09:30", text(first, R.id.trackerCreateTime));
		first.performClick();
		assertEquals(newest, started(list, HistoryTrackerOperateActivity.class).getIntExtra("trackerId", -1));

		// The long-click menu's first item deletes the report, and after idling only the older
		// report remains.
		first.performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("道路拥堵", text(rows.getAdapter().getView(0, null, rows), R.id.trackerProblemType));

		// Menu item 1 opens the other list and finishes this one.
		shadowOf(list).clickMenuItem(1);
		started(list, UploadedView.class);
		assertTrue(list.isFinishing());
	}

	@Test
	public void uploadedListOpensTheDetailAndSwitches() {
		save("道路拥堵", "2024-05-01 08:00:00", false, 0, "堵车");
		int uploaded = save("交通事故", "2024-05-03 10:00:00", true, 0, "追尾");
		UploadedView list = Robolectric.buildActivity(UploadedView.class).setup().get();
		idle();
		assertEquals(1, list.listView.getAdapter().getCount());
		assertEquals("交通事故", text(list.listView.getChildAt(0), R.id.trackerProblemType));
		list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
		assertEquals(uploaded, started(list, HistoryTrackerDetailView.class).getIntExtra("trackerId", -1));

		shadowOf(list).clickMenuItem(1);
		started(list, NotUploadView.class);
		assertTrue(list.isFinishing());
	}

	HistoryTrackerOperateActivity edit(int id) {
		Intent intent = new Intent(app, HistoryTrackerOperateActivity.class).putExtra("trackerId", id);
		return Robolectric.buildActivity(HistoryTrackerOperateActivity.class, intent).setup().get();
	}

	@Test
	public void editAddsTextAndPhotoAndResends() throws Exception {
		server = TestSupport.startServer("{\"users\":[{\"username\":\"" + USER + "\",\"password\":\"123456\",\"name\":\"王建国\"}],"
				+ "\"recordCategories\":{\"102\":\"车辆故障\"},\"records\":[]}");
		int id = save("车辆故障", "2024-05-02 09:30:00", false, 0, "抛锚", 1, image("old.jpeg"));
		HistoryTrackerOperateActivity edit = edit(id);
		// Two saved items give three table rows with the text at index 1, and the location button
		// is hidden on this screen.
		assertEquals(3, edit.trackerTable.getChildCount());
		assertEquals("抛锚", ((TrackerTextView) edit.trackerTable.getChildAt(1)).getText().toString());
		assertEquals(View.GONE, edit.findViewById(R.id.btnTakeLocation).getVisibility());

		// Sending the typed description and then taking a photo each add one row, taking the table
		// from 3 to 5.
		edit.descEditText.setText("需要拖车");
		edit.sendButton.performClick();
		edit.takePhotoButton.performClick();
		Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names its output file through EXTRA_OUTPUT. A JPEG is written there
		// before RESULT_OK is returned, as a camera app would.
		RecordTrackerActivityTest.writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(5, edit.trackerTable.getChildCount());

		// The right nav button uploads. The server receives the text items joined with 。, both
		// photos, and the original create time rather than the send time.
		edit.navView.clickRightButton();
		assertEquals("发送成功！", shadowOf(RecordTrackerActivityTest.resultDialog()).getMessage().toString());
		JSONObject record = server.data.getJSONArray("records").getJSONObject(0);
		assertEquals("抛锚。需要拖车。", record.getString("F104"));
		assertEquals(2, record.getJSONArray("F108").length());
		assertEquals("2024-05-02 09:30:00", record.getString("F112"));
		// A successful send moves the report from the pending count to the uploaded count.
		assertEquals(0, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, false));
		assertEquals(1, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, true));
	}

	@Test
	public void sendNeedsALocationAndTakesAPasswordWithSpaceAndAmpersand() throws Exception {
		server = TestSupport.startServer("{\"users\":[{\"username\":\"" + USER + "\",\"password\":\"12 34&56\",\"name\":\"王建国\"}],"
				+ "\"recordCategories\":{\"102\":\"车辆故障\"},\"records\":[]}");
		app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("password", "12 34&56").commit();
		int id = save("车辆故障", "2024-05-02 09:30:00", false, 0, "抛锚");
		HistoryTrackerOperateActivity edit = edit(id);
		// With an empty location the send fails and nothing reaches the server.
		edit.locationEdit.setText("");
		edit.navView.clickRightButton();
		assertTrue(shadowOf(RecordTrackerActivityTest.resultDialog()).getMessage().toString().startsWith("发送失败"));
		assertEquals(0, server.data.getJSONArray("records").length());

		// A fresh edit screen reloads the stored location, so this send succeeds. It only logs in
		// if the password with a space and ampersand is encoded.
		edit(id).navView.clickRightButton();
		assertEquals("发送成功！", shadowOf(RecordTrackerActivityTest.resultDialog()).getMessage().toString());
		assertEquals("车辆故障地点", server.data.getJSONArray("records").getJSONObject(0).getString("F110"));
	}

	@Test
	public void leavingWithChangesSavesOnConfirmAndTheMenuDeletes() {
		HistoryTrackerOperateActivity edit = edit(save("乘客纠纷", "2024-05-02 09:30:00", false, 0, "争吵"));
		// A changed location makes back ask to confirm. Confirming saves the new location and
		// keeps the original create time.
		edit.locationEdit.setText("终点站");
		edit.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.text_history_confirm_quit), shadowOf(ask).getMessage().toString());
		RecordTrackerActivityTest.confirm(ask);
		assertTrue(edit.isFinishing());
		ProblemReport saved = (ProblemReport) ProblemReportOps.queryProblemReports(app.getContentResolver(), USER, false).get(0);
		assertEquals("终点站", saved.getLocation());
		assertEquals("2024-05-02 09:30:00", saved.getCreateTime());

		HistoryTrackerOperateActivity again = edit(saved.getId());
		assertEquals("争吵", ((TrackerTextView) again.trackerTable.getChildAt(1)).getText().toString());
		// Menu item 1 deletes the report together with its detail rows and closes the screen.
		shadowOf(again).clickMenuItem(1);
		assertTrue(again.isFinishing());
		assertEquals(0, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, false));
		assertEquals(0, TrackerHistoryDetailOps.queryTrackerHistoryDetails(app.getContentResolver(), saved.getId()).size());
	}

	@Test
	public void detailShowsTheItemsPreviewsAnImageAndGoesBack() throws Exception {
		File voice = new File(StorageUtils.getVoiceDir(), "detail.3gp");
		voice.getParentFile().mkdirs();
		voice.createNewFile();
		// Media info for the file's path, 2000 ms long, is registered so the audio view can load
		// the empty file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		String photo = image("detail.jpeg");
		int id = save("交通事故", "2024-05-03 10:00:00", true, 0, "追尾", 1, photo, 2, voice.getPath());
		Intent intent = new Intent(app, HistoryTrackerDetailView.class).putExtra("trackerId", id);
		HistoryTrackerDetailView detail = Robolectric.buildActivity(HistoryTrackerDetailView.class, intent).setup().get();

		// The first row holds the type, two tabs and the formatted time, then a new line and the
		// place. The items follow in saved order: text, image, audio.
		assertEquals("交通事故\t\t5月3日 10:00\n交通事故地点", ((TextView) detail.contentLayout.getChildAt(0)).getText().toString());
		assertEquals("追尾", ((TextView) detail.contentLayout.getChildAt(1)).getText().toString());
		TrackerImageView image = (TrackerImageView) detail.contentLayout.getChildAt(2);
		assertTrue(detail.contentLayout.getChildAt(3) instanceof AudioPlayerView);
		image.performClick();
		assertEquals(photo, started(detail, PreviewImageActivity.class).getStringExtra("ImagePath"));
		detail.findViewById(R.id.leftButton).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void tabsOpenBothLists() {
		save("道路拥堵", "2024-05-01 08:00:00", false, 0, "堵车");
		HistoryTrackerActivity tabs = Robolectric.buildActivity(HistoryTrackerActivity.class).setup().get();
		ShadowTabHost host = shadowOf(tabs.getTabHost());
		Intent first = tab(host, R.string.text_history_tracker_unupload);
		assertEquals(NotUploadView.class.getName(), first.getComponent().getClassName());
		assertEquals(UploadedView.class.getName(), tab(host, R.string.text_history_tracker_uploaded).getComponent().getClassName());
		// The first tab's intent can start NotUploadView directly, which lists the one pending
		// report.
		assertEquals(1, Robolectric.buildActivity(NotUploadView.class, first).setup().get().listView.getAdapter().getCount());
	}

	Intent tab(ShadowTabHost host, int label) {
		// Tab specs are found by tag, the label string, and the shadow supplies the content
		// intent.
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(app.getString(label)));
		return spec.getContentAsIntent();
	}
}
