/*
 * Exercises the tracker screens under Robolectric: the supervision list with its filters and
 * paging, the to-do list, the detail screen, the operate screen with a camera photo, and the "new"
 * badge. Before each test, login() stores user 1's credentials in the "data" preferences and
 * starts a backend seeded with two users, three record operations and eight records, plus one
 * attachment image. Loading is asynchronous, so the assertions poll with waitFor or loaded().
 * TestSupport.serverDown() is used last in a test to check each screen's retry state. The
 * FdImageDecoderShadow config lets image views decode files set by URI.
 */
package com.soldania.bstracker.tracker;

import static com.soldania.bstracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.bstracker.MediaProvider;
import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.component.TrackerImageView;
import com.soldania.bstracker.component.TrackerTakePhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stub.BackendServer;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdImageDecoderShadow.class)
public class TrackerScreensTest {

	/**
	 * Today's date at 08:00, so records stamped with it count as today's. The record with the
	 * fixed older timestamp falls outside the default range and only shows once radio3 widens it.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 08:00:00";
	BackendServer server;

	@Before
	public void login() throws Exception {
		// commit() writes the credentials synchronously, before any screen starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("phoneNum", "13800000001").putString("password", "123456").commit();
		// Mine (user 1): six today, one ten days ago; one of user 2's today.
		String[] statuses = { "待分发", "处理中", "处理中", "已完成", "待审核", "处理中", "已完成", "处理中" };
		StringBuilder records = new StringBuilder();
		// Builds records with ids 1 to 8. Index 7 belongs to user 2 and index 6 carries the older
		// timestamp. Each record has one attachment, r1.png, and two history entries. For example,
		// i = 1 gives id "2", user 1, today's date and status 处理中.
		for (int i = 0; i < statuses.length; i++) {
			records.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"user\":\"1380000000")
					.append(i == 7 ? 2 : 1).append("\",\"F112\":\"").append(i == 6 ? "2014-03-21 08:10:00" : TODAY)
					.append("\",\"F102\":\"车辆故障\",\"WS100\":\"").append(statuses[i])
					.append("\",\"F103\":\"\",\"F104\":\"车门坏\",\"F105\":\"王建国\",\"F107\":\"2014-03-22 18:00:00\",\"F110\":\"外滩站\",")
					.append("\"F108\":[\"r1.png\"],\"history\":[{\"operator\":\"李梅\",\"createTime\":\"2014-03-21 08:10:00\",")
					.append("\"operation\":\"上报\",\"comments\":\"\",\"attachment\":[\"r1.png\"]},{\"operator\":\"王建国\",")
					.append("\"createTime\":\"2014-03-21 09:00:00\",\"operation\":\"分发\",\"comments\":\"尽快\",\"attachment\":[]}]}");
		}
		// Operation 2 (处理中 to 待审核) lists no groups, while 1 and 3 list group 105, which user 1 is
		// in. detailShowsFieldsImagesHistoryAndOperations and
		// operationWithCommentAndPhotoUpdatesTheDetail rely on this.
		server = TestSupport.startServer("{\"users\":[{\"username\":\"13800000001\",\"password\":\"123456\",\"name\":\"王建国\",\"groups\":[105]},"
				+ "{\"username\":\"13800000002\",\"password\":\"654321\",\"name\":\"李梅\",\"groups\":[104]}],"
				+ "\"recordOperations\":[{\"id\":1,\"name\":\"分发\",\"from\":\"待分发\",\"to\":\"处理中\",\"groups\":[105]},"
				+ "{\"id\":2,\"name\":\"处理完成\",\"from\":\"处理中\",\"to\":\"待审核\"},"
				+ "{\"id\":3,\"name\":\"审核通过\",\"from\":\"待审核\",\"to\":\"待核可\",\"groups\":[105]}],\"records\":[" + records + "]}",
				"Attachment/r1.png", "image");
	}

	@After
	public void stop() {
		TestSupport.stopServer(server);
	}

	static TrackerListActivity loaded(TrackerListActivity list, int rows, int total) throws Exception {
		// rows counts the adapter's loaded rows and total the count reported for the query; they
		// differ while more pages remain, as with 5 of 6.
		waitFor(() -> list.waitView.getVisibility() == View.GONE && list.adapter.getCount() == rows && list.totalCount == total);
		return list;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void supervisionListFiltersPagesAndRetries() throws Exception {
		// With onlyShowMine, the default range holds user 1's six records from today; the first
		// page shows five of them.
		TrackerListActivity mine = loaded(Robolectric.buildActivity(TrackerListActivity.class,
				new Intent().putExtra("onlyShowMine", true)).setup().get(), 5, 6);
		assertEquals(View.VISIBLE, mine.nextPageLayout.getVisibility());
		// Loading the next page brings the sixth row, after which the next-page control is hidden.
		mine.nextPageLayout.performClick();
		loaded(mine, 6, 6);
		assertEquals(View.GONE, mine.nextPageLayout.getVisibility());

		// radio3 widens the range so that the older record counts too: the total becomes 7, with
		// the first page again holding 5.
		mine.findViewById(R.id.radio3).performClick();
		loaded(mine, 5, 7);
		mine.statusSpinner.setSelection(5, false); // the one-argument form is reported twice under Robolectric
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinner reports a pick on its next layout
		// The status picked at position 5 leaves 2 matching records.
		loaded(mine, 2, 2);
		mine.statusSpinner.setSelection(4, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The status at position 4 matches nothing, so the empty message is shown. The search-time
		// controls stay visible while the list itself is hidden.
		waitFor(() -> "没有符合条件的事件".equals(mine.waitView.infoView.getText().toString()));
		assertEquals(View.VISIBLE, mine.searchTimeLayout.getVisibility());
		assertEquals(View.GONE, mine.trackerLayout.getVisibility());

		// Without onlyShowMine, user 2's record from today is added to user 1's six: 7 in all.
		loaded(Robolectric.buildActivity(TrackerListActivity.class, new Intent().putExtra("onlyShowMine", false)).setup().get(), 5, 7);

		// With the backend down, a refresh ends in the timeout message and a retry button, and the
		// search-time controls are hidden.
		TestSupport.serverDown();
		mine.findViewById(R.id.rightButton).performClick();
		waitFor(() -> mine.waitView.actionButton.getVisibility() == View.VISIBLE);
		assertEquals("请求超时，请重试", mine.waitView.infoView.getText().toString());
		assertEquals("重试", mine.waitView.actionButton.getText().toString());
		assertEquals(View.GONE, mine.searchTimeLayout.getVisibility());
	}

	@Test
	public void todoListLoadsPagesAndOpensARow() throws Exception {
		// isOpt selects the leadership title label; without it the screen uses the to-do label,
		// read from the last child of the title bar.
		TodoTrackerActivity lead = Robolectric.buildActivity(TodoTrackerActivity.class, new Intent().putExtra("isOpt", true)).setup().get();
		LinearLayout center = lead.findViewById(R.id.centerLayout);
		assertEquals("领导督办", ((TextView) center.getChildAt(center.getChildCount() - 1)).getText().toString());
		TodoTrackerActivity todo = Robolectric.buildActivity(TodoTrackerActivity.class).setup().get();
		center = todo.findViewById(R.id.centerLayout);
		assertEquals("待办事件", ((TextView) center.getChildAt(center.getChildCount() - 1)).getText().toString());
		// Open to user 1: all but the two 已完成.
		waitFor(() -> todo.adapter.getCount() == 5 && todo.totalCount == 6);
		// Five of the six open records arrive first; the next-page button loads the sixth and then
		// hides itself.
		todo.nextPageButton.performClick();
		waitFor(() -> todo.adapter.getCount() == 6 && todo.nextPageButton.getVisibility() == View.GONE);

		// Row views are built from the adapter and cast to TrackerListItem to reach its click area
		// and tracker id.
		TrackerListItem row = (TrackerListItem) todo.adapter.getView(0, null, todo.trackerList);
		row.itemLayout.performClick();
		// The row opens the detail screen for a result, with request code 152 and the row's id in
		// the "TrackerId" extra.
		IntentForResult opened = shadowOf(todo).getNextStartedActivityForResult();
		assertEquals(152, opened.requestCode);
		assertEquals(TrackerDetailView.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals(row.trackerId, opened.intent.getStringExtra("TrackerId"));

		// With the backend down, refreshing the leadership list ends in the retry button.
		TestSupport.serverDown();
		lead.findViewById(R.id.rightButton).performClick();
		waitFor(() -> lead.waitView.actionButton.getVisibility() == View.VISIBLE);
		assertEquals("重试", lead.waitView.actionButton.getText().toString());
	}

	static TrackerDetailView detail(String id) throws Exception {
		TrackerDetailView detail = Robolectric.buildActivity(TrackerDetailView.class, new Intent().putExtra("TrackerId", id)).setup().get();
		// The content view becomes visible only once the record has loaded.
		waitFor(() -> detail.contentView.getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void detailShowsFieldsImagesHistoryAndOperations() throws Exception {
		// Record "2" has status 处理中. From that status, operation 2 is open to every group, so the
		// command area is expected to show.
		TrackerDetailView detail = detail("2");
		assertEquals("车辆故障", text(detail, R.id.textTrackerType));
		assertEquals("处理中", text(detail, R.id.textStatus));
		assertEquals("外滩站", text(detail, R.id.textLocation));
		assertEquals("李梅", text(detail, R.id.textCreateUser));
		assertEquals("车门坏", text(detail, R.id.textTrackerDesc));
		// Of the optional rows, only the resolving user's is expected; the problem description
		// (empty in the data) and the auditor rows stay hidden.
		assertEquals(View.GONE, detail.problemDescLayout.getVisibility());
		assertEquals(View.VISIBLE, detail.resolveUserLayout.getVisibility());
		assertEquals(View.GONE, detail.auditUserLayout.getVisibility());
		assertEquals("3月22日", text(detail, R.id.textLimitTime));
		// The single attachment gives one gallery image. Its preview path must name a file already
		// on disk, downloaded from the backend.
		assertEquals(1, detail.imageAdapter.getCount());
		String preview = ((TrackerImageView) detail.imageAdapter.getView(0, null, detail.imageGallery)).getImagePath();
		assertTrue(new File(preview).getName(), new File(preview).isFile());
		// One table row per history entry: the report, then the dispatch with its comment.
		assertEquals(2, detail.historyTable.getChildCount());
		TrackerHistoryOptView first = (TrackerHistoryOptView) detail.historyTable.getChildAt(0);
		assertEquals("李梅于3月21日 08:10上报", first.timeText.getText().toString());
		assertEquals(1, first.imageLayout.getChildCount());
		assertEquals("尽快", ((TrackerHistoryOptView) detail.historyTable.getChildAt(1)).remarkText.getText().toString());
		assertEquals(View.VISIBLE, detail.commandLayout.getVisibility());

		// Record "4" is 已完成, and no operation starts from that status, so the command area is
		// hidden.
		assertEquals(View.GONE, detail("4").commandLayout.getVisibility());
		TestSupport.serverDown();
		TrackerDetailView down = Robolectric.buildActivity(TrackerDetailView.class, new Intent().putExtra("TrackerId", "2")).setup().get();
		waitFor(() -> down.waitView.actionButton.getVisibility() == View.VISIBLE);
		assertEquals("重试", down.waitView.actionButton.getText().toString());
	}

	@Test
	public void photoNamedWithSpaceAndBracketsIsFetched() throws Exception {
		// Record "2" now points at an attachment whose name contains a space and brackets. The
		// file and its ".min.jpg" and ".mid.jpg" variants are all served, each with the bytes
		// "photo".
		server.data.getJSONArray("records").getJSONObject(1).put("F108", new JSONArray().put("r (1).png"));
		for (String suffix : new String[] { "", ".min.jpg", ".mid.jpg" }) {
			server.uploads.put("/Attachment/r (1).png" + suffix, "photo".getBytes());
		}
		TrackerDetailView detail = detail("2");
		String preview = ((TrackerImageView) detail.imageAdapter.getView(0, null, detail.imageGallery)).getImagePath();
		// Reading "photo" back from the preview file shows that the name with a space and brackets
		// was requested correctly.
		assertEquals("photo", new String(Files.readAllBytes(new File(preview).toPath())));
	}

	@Test
	public void operationWithCommentAndPhotoUpdatesTheDetail() throws Exception {
		// Registers MediaProvider under the media store authority for the camera step that
		// follows.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		TrackerDetailView detail = detail("3");
		// Record "3" is 处理中; the operation button opens TrackerOperateView for a result.
		detail.optButton.performClick();
		IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
		TrackerOperateView operate = Robolectric.buildActivity(TrackerOperateView.class, open.intent).setup().get();
		operate.commentInput.setText("已修好");
		operate.findViewById(R.id.img1).performClick();
		IntentForResult camera = shadowOf(operate).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The test stands in for the camera by writing a 640×480 JPEG to the temp capture path,
		// then delivers RESULT_OK to the operate screen.
		File capture = new File(StorageUtils.getTempCaptureFilePath());
		try (FileOutputStream out = new FileOutputStream(capture)) {
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(operate).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertTrue(((TrackerTakePhotoView) operate.findViewById(R.id.img1)).hasImage());
		// Only operation 2 starts from 处理中, so the first and only button is 处理完成.
		Button done = (Button) operate.contentLayout.getChildAt(0);
		assertEquals("处理完成", done.getText().toString());
		done.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(operate).getResultCode());

		// The operate screen's result is handed back to the detail screen, which reloads. It is
		// expected to show a third history row with the comment and one image, and the status 待审核.
		shadowOf(detail).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(operate).getResultIntent());
		waitFor(() -> detail.historyTable.getChildCount() == 3 && detail.contentView.getVisibility() == View.VISIBLE);
		assertEquals("待审核", text(detail, R.id.textStatus));
		TrackerHistoryOptView row = (TrackerHistoryOptView) detail.historyTable.getChildAt(2);
		assertTrue(row.timeText.getText().toString().startsWith("王建国于") && row.timeText.getText().toString().endsWith("处理完成"));
		assertEquals("已修好", row.remarkText.getText().toString());
		assertEquals(1, row.imageLayout.getChildCount());
		// From 待审核, operation 3 is open to group 105, so 审核通过 becomes the first option.
		assertEquals("审核通过", TrackerDetailView.optionNames.get(0));
		// Going back returns hasChangeStatus = true so that the list can refresh.
		detail.onBackPressed();
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("hasChangeStatus", false));
		// Record index 2 is id "3". Its new history entry names the uploaded attachment, and the
		// backend must have received a ".min.jpg" variant under that name.
		JSONObject stored = server.data.getJSONArray("records").getJSONObject(2);
		assertNotNull(server.uploads.get("/Attachment/" + stored.getJSONArray("history").getJSONObject(2).getJSONArray("attachment").getString(0) + ".min.jpg"));
	}

	@Test
	public void openedRowLosesItsNewBadgeAlsoAfterReload() throws Exception {
		TrackerListActivity list = loaded(Robolectric.buildActivity(TrackerListActivity.class,
				new Intent().putExtra("onlyShowMine", true)).setup().get(), 5, 6);
		// Row 0 starts with the "new" badge visible.
		TrackerListItem row = (TrackerListItem) list.adapter.getView(0, null, list.trackerList);
		assertEquals(View.VISIBLE, row.newLayout.getVisibility());
		// Clicking the row hides the badge at once and opens the detail screen for that row's id.
		row.itemLayout.performClick();
		assertEquals(View.GONE, row.newLayout.getVisibility());
		assertEquals(row.trackerId, shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("TrackerId"));
		// The read mark is saved through ReadedTrackerOps in the background, hence the wait.
		waitFor(() -> unnamed.ReadedTrackerOps.isTrackerReaded(list.getContentResolver(), row.trackerId));

		// After a reload, row 0 still has no badge because the read mark persists; row 1, never
		// opened, keeps its badge.
		list.findViewById(R.id.rightButton).performClick();
		loaded(list, 5, 6);
		assertEquals(View.GONE, ((TrackerListItem) list.adapter.getView(0, null, list.trackerList)).newLayout.getVisibility());
		assertEquals(View.VISIBLE, ((TrackerListItem) list.adapter.getView(1, null, list.trackerList)).newLayout.getVisibility());
	}
}
