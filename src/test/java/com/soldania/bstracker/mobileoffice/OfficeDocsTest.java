/*
 * Drives the office screens (meeting list and detail, information list, to-do works) against a
 * stub BackendServer that each test starts with one JSON body and, where needed, one served file.
 * Each test first writes the login preferences, then builds an activity and polls with waitFor
 * until the background load has filled its items. Paging is checked by a first page of 10 rows, a
 * footer click for the rest, and a footer that is hidden once nothing is left. Attachment and
 * document rows go through downloadAndOpen, which checks the progress dialog, the viewer intent
 * and the bytes written to disk. The server is stopped after every test.
 */
package com.soldania.bstracker.mobileoffice;

import static com.soldania.bstracker.TestSupport.startServer;
import static com.soldania.bstracker.TestSupport.stopServer;
import static com.soldania.bstracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.browser.BrowserActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OfficeDocsTest {

	/**
	 * Set by each test; tearDown stops whichever server the test started.
	 */
	BackendServer server;

	@After
	public void tearDown() {
		stopServer(server);
	}

	/**
	 * Stores the login in the "data" preferences: isoauser is 1 for an OA user and 0 otherwise,
	 * next to the phone number; commit writes it before the activity under test reads it.
	 */
	static void login(String phoneNum, boolean oaUser) {
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putInt("isoauser", oaUser ? 1 : 0).putString("phoneNum", phoneNum).commit();
	}

	/** n rows such as {"id":"m1","subject":"s1",...} with extra fixed fields. */
	static String rows(int n, String format) {
		// Each '#' in format is replaced by the row index, counting from 1, and rows are joined by
		// commas without brackets, so rows(2, "{\"id\":\"m#\"}") gives {"id":"m1"},{"id":"m2"}.
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= n; i++) {
			sb.append(i > 1 ? "," : "").append(format.replace("#", String.valueOf(i)));
		}
		return sb.toString();
	}

	/** Downloads through the open dialog, then presses "打开文件" and returns the viewer intent. */
	static Intent downloadAndOpen(Activity activity, ProgressDialog dialog, String expected) throws Exception {
		// The dialog's max and progress must both reach the expected length before the open button
		// is pressed; for the ASCII bodies used here, character count and byte count agree.
		waitFor(() -> dialog.getMax() == expected.length() && dialog.getProgress() == expected.length());
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The viewer intent's path is read back from disk, so a partly written file or a file from
		// another download fails here.
		assertEquals(expected, new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()),
				StandardCharsets.UTF_8));
		return view;
	}

	@Test
	public void meetingsPageOpenDetailAndAttachment() throws Exception {
		login("13800000001", true);
		// Twelve meetings give a first page of 10 and a second page of 2; only m3 carries
		// presenter, place, content and one attachment, which the server serves under
		// oa/att/agenda.txt.
		server = startServer("{\"meetings\":[" + rows(12, "{\"id\":\"m#\",\"subject\":\"会议#\",\"publishTime\":\"2014-03-#\"}")
				.replace("\"id\":\"m3\",", "\"id\":\"m3\",\"presenter\":\"王建国\",\"place\":\"三楼\",\"content\":\"议程\","
						+ "\"attachments\":[{\"attachmentName\":\"议程表\",\"attachmentPath\":\"/oa/att/agenda.txt\"}],")
				+ "]}", "oa/att/agenda.txt", "agenda 1\nagenda 2\n");
		MeetingAnnounceActivity list = Robolectric.buildActivity(MeetingAnnounceActivity.class).setup().get();
		waitFor(() -> list.items.size() == 10);
		// The first page shows from its first row.
		assertEquals(0, list.listView.getFirstVisiblePosition());
		assertEquals(View.VISIBLE, list.footerView.getVisibility());
		list.footerView.performClick();
		waitFor(() -> list.items.size() == 12);
		assertEquals(View.GONE, list.footerView.getVisibility());
		// Adapter position 2 holds the third meeting, the one given the extra fields.
		View row = list.adapter.getView(2, null, list.listView);
		assertEquals("会议3", ((TextView) row.findViewById(R.id.title)).getText().toString());
		row.performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(MeetingDetailActivity.class.getName(), open.getComponent().getClassName());

		MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
		waitFor(() -> detail.attachmentsLayout.getChildCount() == 1);
		assertEquals("会议3", detail.subjectTitle.getText().toString());
		assertEquals("王建国", detail.presenter.getText().toString());
		assertEquals("三楼", detail.place.getText().toString());
		assertEquals("议程", detail.content.getText().toString());
		TextView attachment = (TextView) detail.attachmentsLayout.getChildAt(0);
		assertEquals("议程表", attachment.getText().toString());
		attachment.performClick();
		Intent view = downloadAndOpen(detail, detail.downloadDialog, "agenda 1\nagenda 2\n");
		// The attachment is saved under APEP/bstracker/data with the file name taken from its
		// attachmentPath.
		assertTrue(view.getData().getPath().endsWith("/APEP/bstracker/data/agenda.txt"));
	}

	@Test
	public void informationPagesOpensPagesAndDownloadsFiles() throws Exception {
		login("13800000001", true);
		// Ten type-1 pages, one type-1 document and one type-2 item: with InfoType 1 the list must
		// hold 11 items, so the type-2 item is left out.
		server = startServer("{\"news\":[" + rows(10, "{\"type\":1,\"path\":\"/news/p#\",\"title\":\"新闻#\",\"publishTime\":\"2014-04-#\"}")
				+ ",{\"type\":1,\"path\":\"/news/plan.doc\",\"title\":\"计划\",\"publishTime\":\"2014-05-01\"}"
				+ ",{\"type\":2,\"path\":\"/news/other\",\"title\":\"党建\",\"publishTime\":\"2014-05-02\"}]}",
				"news/plan.doc", "plan body");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationListActivity.class).putExtra("InfoType", 1);
		InformationListActivity list = Robolectric.buildActivity(InformationListActivity.class, intent).setup().get();
		waitFor(() -> list.items.size() == 10);
		assertEquals(0, list.listView.getFirstVisiblePosition());
		list.footerView.performClick();
		waitFor(() -> list.items.size() == 11);
		assertEquals(View.GONE, list.footerView.getVisibility());

		View page = list.adapter.getView(0, null, list.listView);
		assertEquals("新闻1", ((TextView) page.findViewById(R.id.title)).getText().toString());
		page.performClick();
		Intent browser = shadowOf(list).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		// The item's path is appended to the server address to make the browser's "url" extra.
		assertEquals("http://203.0.113.10:7070/news/p1", browser.getStringExtra("url"));

		// Row 10 is the plan.doc entry; unlike the page rows, it starts a download instead of the
		// browser.
		list.adapter.getView(10, null, list.listView).performClick();
		Intent view = downloadAndOpen(list, list.progressDialog, "plan body");
		assertEquals(Uri.fromFile(new File(list.pendingPath)), view.getData());
	}

	@Test
	public void todoListShowsWaitedTimeAndPages() throws Exception {
		login("13800000001", true);
		// Creation time is set 26 hours, 3 minutes and 20 seconds ago, that is
		// ((26*60+3)*60+20)*1000 = 93,800,000 ms, which must show as 1 day, 2 hours and 3 minutes
		// with the seconds dropped.
		long ago = System.currentTimeMillis() - ((26 * 60 + 3) * 60 + 20) * 1000L;
		String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ago));
		// Eleven works belong to the logged-in number and one to another number; only the own 11
		// are counted, as 10 on the first page and 1 after the footer.
		server = startServer("{\"oaAuthCode\":\"YOUR_AUTH_CODE\",\"works\":["
				+ rows(11, "{\"username\":\"13800000001\",\"workName\":\"审批#\",\"title\":\"请示#\",\"creator\":\"李梅\",\"createTime\":\"" + created + "\",\"catalog\":\"发文\"}")
				+ ",{\"username\":\"13800000002\",\"workName\":\"别人的\",\"title\":\"x\",\"creator\":\"y\",\"createTime\":\"" + created + "\",\"catalog\":\"z\"}]}");
		TodoWorkActivity todo = Robolectric.buildActivity(TodoWorkActivity.class).setup().get();
		waitFor(() -> todo.items.size() == 10);
		assertEquals(0, todo.workList.getFirstVisiblePosition());
		View row = todo.workAdapter.getView(0, null, todo.workList);
		assertEquals("审批1", ((TextView) row.findViewById(R.id.txtWorkName)).getText().toString());
		assertEquals("已停留1天2小时3分钟", ((TextView) row.findViewById(R.id.txtStayTime)).getText().toString());
		todo.footerView.performClick();
		waitFor(() -> todo.items.size() == 11);
		assertEquals(View.GONE, todo.footerView.getVisibility());
	}

	@Test
	public void nonOaUserSeesNoDataAndNothingIsRequested() throws Exception {
		// The user is logged in as non-OA, and both backend paths are rerouted to count hits and
		// answer 500.
		login("13800000002", false);
		server = startServer("{\"meetings\":[{\"id\":\"m1\",\"subject\":\"s\",\"publishTime\":\"t\"}]}");
		AtomicInteger requests = new AtomicInteger();
		for (String path : new String[] { "/BusTrackerServer/AskAndroidOaMeetingServlet", "/oa/jsp/allworkjsondata.jsp" }) {
			server.route(path, request -> {
				requests.incrementAndGet();
				return BackendServer.Reply.status(500, "");
			});
		}
		MeetingAnnounceActivity meetings = Robolectric.buildActivity(MeetingAnnounceActivity.class).setup().get();
		TodoWorkActivity todo = Robolectric.buildActivity(TodoWorkActivity.class).setup().get();
		waitFor(() -> true);
		assertEquals(View.VISIBLE, meetings.noDataView.getVisibility());
		assertEquals(View.GONE, meetings.listView.getVisibility());
		assertEquals(View.VISIBLE, todo.noDataText.getVisibility());
		// No dialog, such as a progress dialog, may have been shown.
		assertNull(ShadowDialog.getLatestDialog());
		// The pause gives any background request time to reach the server before the count of zero
		// is checked.
		Thread.sleep(200);
		assertEquals(0, requests.get());
	}
}
