/*
 * Robolectric tests drive the problem-recording screen through its UI: a stored login and a
 * registered media provider are set up first, then each test starts the screen with the second
 * problem type and adds text, photos and voice clips, fills the address from simulated location
 * fixes, and sends or leaves. Static helpers stand in for the camera, gallery and recorder by
 * answering the intents the screen starts, and resultDialog and confirm wait for and dismiss the
 * dialog that ends a send. Tests that need the backend start a stub server seeded with DATA, and
 * the @After method stops whatever server was assigned.
 */
package com.soldania.bstracker.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.soldania.bstracker.BusTrackerApp;
import com.soldania.bstracker.IdNamePair;
import com.soldania.bstracker.MediaProvider;
import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.component.AudioPlayerView;
import com.soldania.bstracker.component.RecordVoiceView;
import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.component.TrackerTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadow.api.Shadow;

import stub.BackendServer;
import unnamed.ProblemReportOps;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class RecordTrackerActivityTest {

	/**
	 * USER is both the phone number stored at login and the username in the stub data, so the
	 * saved-report counts in the tests are keyed by it.
	 */
	static final String USER = "13800000001";
	/**
	 * Seed for the stub backend: one user whose password matches the one logIn stores, category
	 * codes mapped to names, and an empty records array that a successful send appends to.
	 */
	static final String DATA = "{\"users\":[{\"username\":\"" + USER + "\",\"password\":\"123456\",\"name\":\"王建国\"}],"
			+ "\"recordCategories\":{\"101\":\"道路拥堵\",\"102\":\"车辆故障\",\"103\":\"交通事故\",\"104\":\"站点设施\",\"105\":\"乘客纠纷\",\"106\":\"紧急事件\"},"
			+ "\"records\":[]}";

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Stays null in tests that never start a server; stop passes it to TestSupport.stopServer
	 * either way.
	 */
	BackendServer server;

	@Before
	public void logIn() {
		// Writes the same "data" preferences keys the login screen keeps, so the recording screen
		// sees a logged-in user; commit makes the write finish before any activity starts.
		app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("phoneNum", USER).putString("password", "123456").commit();
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	@After
	public void stop() {
		TestSupport.stopServer(server);
	}

	/** The recording screen as the problem-type menu starts it, with the menu's second type. */
	RecordTrackerActivity start() {
		// Index 1 of subMenu1 is the type the first test expects as the table header, "车辆故障", and
		// that the upload test finds in F102.
		String type = app.getResources().getStringArray(R.array.subMenu1)[1];
		Intent intent = new Intent(app, RecordTrackerActivity.class).putExtra("ProblemType", type);
		// setup() runs create, start and resume and makes the window visible, so fields such as
		// descEdit and sendButton are ready when this returns.
		return Robolectric.buildActivity(RecordTrackerActivity.class, intent).setup().get();
	}

	public static void writeJpeg(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 64x48 bitmap compressed at quality 90 gives a small, valid JPEG, so the photo file
			// holds real image bytes.
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	static void addText(RecordTrackerActivity activity, String text) {
		activity.descEdit.setText(text);
		// The send button turns the typed text into a new table row and, as the first test checks,
		// empties the edit field.
		activity.sendButton.performClick();
	}

	static void takePhoto(RecordTrackerActivity activity) throws Exception {
		activity.takePhotoButton.performClick();
		// The shadow records the camera intent instead of launching anything; the helper writes a
		// JPEG at the intent's EXTRA_OUTPUT path, then returns RESULT_OK with a null data intent,
		// as a camera writing to a given URI does.
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
	}

	static void deleteByContextMenu(View row) {
		row.performLongClick();
		// A long click opens the row's context menu as an alert dialog; item 0 is the delete
		// entry, as the first test shows when the row and its tracker item disappear.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	/** The dialog that follows the send progress. */
	public static AlertDialog resultDialog() throws Exception {
		// A send first shows a ProgressDialog, which also counts as the latest alert dialog, so
		// the wait passes only once a plain AlertDialog with the outcome has replaced it.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static void confirm(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click posts the dialog's follow-up work to the main looper; idling runs it so
		// callers can check isFinishing and saved reports straight away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void addsTextPhotosAndVoiceAndDeletesByContextMenu() throws Exception {
		RecordTrackerActivity activity = start();
		// Child 0 of the tracker table is a TableRow header with the problem type; added items
		// start at index 1.
		TextView header = (TextView) ((android.widget.TableRow) activity.trackerTable.getChildAt(0)).getChildAt(0);
		assertEquals("车辆故障", header.getText().toString());
		assertEquals("large header text", 22f, header.getTextSize(), 0.5f);

		addText(activity, "车门无法关闭");
		TrackerTextView text = (TrackerTextView) activity.trackerTable.getChildAt(1);
		assertEquals("车门无法关闭", text.getText().toString());
		// trackerItems maps each row's unique id to a pair whose id is the item kind: text is 0,
		// and the tally below shows photos as 1 and voice as 2.
		assertEquals(0, activity.trackerItems.get(text.getUniqueId()).getId());
		assertEquals("", activity.descEdit.getText().toString());

		takePhoto(activity);
		TrackerImageView photo = (TrackerImageView) activity.trackerTable.getChildAt(2);
		assertTrue(photo.getImagePath().startsWith(StorageUtils.getImageDir()));
		assertTrue(new File(photo.getImagePath()).isFile());

		File picked = new File(StorageUtils.getCacheDir(), "gallery.jpeg");
		writeJpeg(picked);
		// The test provider returns this file for image queries, so the pick of id 7 resolves to
		// the JPEG just written.
		MediaProvider.picked = picked.getPath();
		activity.pickPhotoButton.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(7, ((TrackerImageView) activity.trackerTable.getChildAt(3)).getImageId());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		assertEquals("a photo gone from the store adds nothing", 4, activity.trackerTable.getChildCount());

		File voice = new File(StorageUtils.getVoiceDir(), "note.3gp");
		voice.getParentFile().mkdirs();
		voice.createNewFile();
		// The shadow MediaPlayer needs media info registered for a data source before it can
		// prepare and play it; here a 2000 ms clip is declared for the voice file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		// The recorder is started by a long click, not a plain one.
		activity.recordVoiceButton.performLongClick();
		Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RecordVoiceView.class.getName(), record.getComponent().getClassName());
		// The recorder hands back the file through the "voice_file_path" extra, and the screen
		// adds an AudioPlayerView for it as child 4.
		shadowOf(activity).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("voice_file_path", voice.getPath()));
		AudioPlayerView player = (AudioPlayerView) activity.trackerTable.getChildAt(4);
		player.performClick();
		assertEquals(AudioPlayerView.PLAY, player.playerState);
		player.performClick();
		assertEquals("a second tap stops the clip", AudioPlayerView.STOP, player.playerState);

		// kinds is indexed by item kind: one text, two photos (camera and gallery) and one voice
		// clip give [1, 2, 1].
		int[] kinds = new int[3];
		for (IdNamePair item : activity.trackerItems.values()) {
			kinds[item.getId()]++;
		}
		assertEquals("[1, 2, 1]", Arrays.toString(kinds));

		// Deleting the camera photo leaves 4 children (header, text, gallery photo, voice) and 3
		// tracker items.
		deleteByContextMenu(photo);
		assertEquals(4, activity.trackerTable.getChildCount());
		assertEquals(3, activity.trackerItems.size());
		assertFalse(activity.trackerItems.containsKey(photo.getUniqueId()));
	}

	@Test
	public void fillsTheAddressFromAFixThenKeepsTypedOrClearedTextUntilRelocated() throws Exception {
		// Permissions are granted before start() because the screen is created and resumed inside
		// it.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
		RecordTrackerActivity activity = start();
		// The screen's Geocoder lives inside the app's map manager; extracting its shadow lets the
		// test choose what address each fix resolves to.
		ShadowGeocoder geocoder = Shadow.extract(geocoder());
		geocoder.setFromLocation(Arrays.asList(address("黄浦区人民大道200号")));
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The screen stores the fix as "lat,lon", so 31.2304 and 121.4737 give "31.2304,121.4737";
		// later 31.2290 and 121.4600 give "31.229,121.46" because doubles print without trailing
		// zeros.
		shadowOf(locations).simulateLocation(fix(31.2304, 121.4737));
		TestSupport.waitFor(() -> activity.locationEdit.getText().toString().equals("黄浦区人民大道200号"));
		assertEquals("31.2304,121.4737", activity.coordinate);
		assertEquals(View.VISIBLE, activity.delLocationButton.getVisibility());
		assertEquals(View.GONE, activity.loadLocationView.getVisibility());

		activity.locationEdit.setText("人民广场东侧");
		geocoder.setFromLocation(Arrays.asList(address("静安区南京西路1号")));
		shadowOf(locations).simulateLocation(fix(31.2290, 121.4600));
		TestSupport.waitFor(() -> true);
		assertEquals("a typed address stays", "人民广场东侧", activity.locationEdit.getText().toString());

		// Clearing the location empties both the text and the coordinate and hides the clear
		// button.
		activity.delLocationButton.performClick();
		assertEquals("", activity.locationEdit.getText().toString());
		assertEquals("", activity.coordinate);
		assertEquals(View.GONE, activity.delLocationButton.getVisibility());

		// Only after this press does the second geocoder result replace the text, with the loading
		// view shown while it is fetched.
		activity.locationButton.performClick();
		assertEquals(View.VISIBLE, activity.loadLocationView.getVisibility());
		TestSupport.waitFor(() -> activity.locationEdit.getText().toString().equals("静安区南京西路1号"));
		assertEquals("31.229,121.46", activity.coordinate);
	}

	/**
	 * Reads BMapManager's private "geocoder" field by reflection, so the test depends on that
	 * field name.
	 */
	Object geocoder() throws Exception {
		BMapManager manager = ((BusTrackerApp) app).getMapManager();
		Field field = BMapManager.class.getDeclaredField("geocoder");
		field.setAccessible(true);
		return field.get(manager);
	}

	static Address address(String line) {
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, line);
		return address;
	}

	static Location fix(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void sendRefusesAnEmptyReportThenSavesAndUploadsIt() throws Exception {
		// Started before the screen so that its sends reach the stub server.
		server = TestSupport.startServer(DATA);
		RecordTrackerActivity activity = start();
		activity.locationEdit.setText("旧地址");
		// The navigation bar's right button sends the report.
		activity.navigationView.clickRightButton();
		AlertDialog refused = resultDialog();
		// An address alone is refused: with no items the send fails and nothing is stored on the
		// phone.
		assertEquals("发送失败，事务未保存，事务内容不能为空！", message(refused));
		confirm(refused);
		assertFalse(activity.isFinishing());
		assertEquals(0, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, false));

		activity.locationEdit.setText("");
		addText(activity, "车门无法关闭");
		takePhoto(activity);
		activity.navigationView.clickRightButton();
		AlertDialog noPlace = resultDialog();
		// Items without an address are refused with the same message and still not saved.
		assertEquals("no address, not saved", "发送失败，事务未保存，事务内容不能为空！", message(noPlace));
		confirm(noPlace);
		activity.locationEdit.setText("黄浦区人民大道200号");
		activity.navigationView.clickRightButton();
		AlertDialog done = resultDialog();
		assertEquals("发送成功！", message(done));
		confirm(done);
		assertTrue(activity.isFinishing());
		// The sent report is kept on the phone and counted with the uploaded flag set to true.
		assertEquals(1, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, true));

		// server.data is the stub's live JSON, so records holds what the upload wrote.
		JSONArray records = server.data.getJSONArray("records");
		assertEquals(1, records.length());
		JSONObject record = records.getJSONObject(0);
		assertEquals("车辆故障", record.getString("F102"));
		// The text item reaches the server with a trailing full stop, "车门无法关闭" becoming "车门无法关闭。".
		assertEquals("车门无法关闭。", record.getString("F104"));
		assertEquals("黄浦区人民大道200号", record.getString("F110"));
		assertEquals("待分发", record.getString("WS100"));
		assertEquals(1, record.getJSONArray("F108").length());
		// F108 lists attachment names; the photo must have been uploaded under "/Attachment/" plus
		// its name.
		assertNotNull(server.uploads.get("/Attachment/" + record.getJSONArray("F108").getString(0)));
	}

	@Test
	public void sendWhileTheServerIsDownKeepsTheReportOnThePhone() throws Exception {
		// With the backend unreachable the report is stored on the phone as not uploaded, and the
		// dialog says so.
		TestSupport.serverDown();
		RecordTrackerActivity activity = start();
		addText(activity, "站牌倒地");
		activity.locationEdit.setText("人民广场");
		activity.navigationView.clickRightButton();
		assertTrue(message(resultDialog()).startsWith("发送失败，事务已保存在手机中"));
		assertEquals(1, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, false));
		assertEquals(0, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, true));
	}

	@Test
	public void leavingWithContentAsksAndSavesWithoutUploading() throws Exception {
		RecordTrackerActivity activity = start();
		addText(activity, "乘客争吵");
		// Backing out with content shows a confirmation instead of finishing; only the positive
		// button finishes and saves.
		activity.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.text_confirm_quit), message(quit));
		assertFalse(activity.isFinishing());
		confirm(quit);
		assertTrue(activity.isFinishing());
		assertEquals(1, ProblemReportOps.countProblemReports(app.getContentResolver(), USER, false));
	}
}
