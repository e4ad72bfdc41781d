/*
 * Checks the text and video news screens and the media player against a stub server fed by news().
 * Text news carries epoch-second times and video news carries formatted strings, so the two lists
 * are checked for their different time display. The text test goes through paging, a refresh while
 * the server is down, a retry once it is back and the opening of an article. The video tests go
 * through playback with a stubbed MediaPlayer duration, the controller toggle, pause and close,
 * and an unreachable source that ends in an error dialog.
 */
package com.soldania.bstracker.newsboard;

import static com.soldania.bstracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;

import java.io.IOException;
import java.time.Duration;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
	}

	/** n items under key, the i-th created i minutes after 2013-05-08 10:30 (+08:00). */
	private static String news(String key, int n) throws Exception {
		JSONArray items = new JSONArray();
		for (int i = 1; i <= n; i++) {
			// "id" and "folderName" are joined into the article URL; "path" is appended to the
			// news base for video.
			items.put(new JSONObject().put("id", i + ".html").put("folderName", "201305").put("title", "新闻" + i)
					.put("path", "video/" + i + ".mp4")
					.put("createTime", key.equals("textNews") ? 1367980200 + i * 60 : "2013-05-08 10:" + (30 + i)));
		}
		return new JSONObject().put(key, items).toString();
	}

	/** As the news sub-menu starts a screen (its MenuId extra is not read). */
	private static Intent menuIntent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	@Test
	public void textNewsPagesRefreshesRetriesAndOpensTheArticle() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The zone is set only while the activity is built, so the times are rendered as +08:00
		// clock times, and it is restored afterwards for the other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		server = TestSupport.startServer(news("textNews", 21));
		TextNewsActivity a = Robolectric.buildActivity(TextNewsActivity.class,
				menuIntent(TextNewsActivity.class)).setup().get();
		TimeZone.setDefault(zone);
		ListView list = a.findViewById(R.id.textNewsList);
		waitFor(() -> list.getAdapter().getCount() == 21); // 20 rows and the footer
		assertEquals(View.VISIBLE, a.nextPageLayout.getVisibility());
		View row = list.getAdapter().getView(0, null, list);
		// Rows are newest first: item 21, created at 1367980200 + 21*60, shows as 10:51.
		assertEquals("新闻21", ((TextView) row.findViewById(R.id.newsTitle)).getText().toString());
		assertEquals("05月08日 10:51", ((TextView) row.findViewById(R.id.newsCreateTime)).getText().toString());

		// The footer loads the 21st item and is then hidden.
		a.nextPageLayout.performClick();
		waitFor(() -> a.items.size() == 21);
		assertEquals(View.GONE, a.nextPageLayout.getVisibility());

		// Refresh with the server down: the timeout text and the retry button.
		TestSupport.stopServer(server);
		// With the server stopped, the refresh must end in the timeout text and a visible retry
		// button.
		TestSupport.serverDown();
		a.findViewById(R.id.rightButton).performClick();
		View retry = a.waitView.findViewById(R.id.btnAction);
		waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(a.getString(R.string.text_tracker_request_timeout),
				((TextView) a.waitView.findViewById(R.id.info)).getText().toString());

		server = TestSupport.startServer(news("textNews", 21));
		retry.performClick();
		// A refresh reloads only the first page, so the list drops back to 20 items.
		waitFor(() -> a.items.size() == 20 && a.waitView.getVisibility() == View.GONE);

		list.getAdapter().getView(0, null, list).performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		TextNewsDetailActivity detail = Robolectric.buildActivity(TextNewsDetailActivity.class, open).setup().get();
		WebView web = detail.findViewById(R.id.textNewsWebView);
		// The article URL is built from the server URL, "/news/", folderName and id.
		assertEquals(server.url() + "/news/201305/21.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void videoNewsPagesAndPlaysTheChosenVideo() throws Exception {
		server = TestSupport.startServer(news("videoNews", 21));
		VideoNewsActivity a = Robolectric.buildActivity(VideoNewsActivity.class,
				menuIntent(VideoNewsActivity.class)).setup().get();
		waitFor(() -> a.items.size() == 20);
		a.nextPageLayout.performClick();
		waitFor(() -> a.items.size() == 21);
		assertEquals(View.GONE, a.nextPageLayout.getVisibility());
		View row = a.newsList.getAdapter().getView(0, null, a.newsList);
		// Video times are shown as the server sent them, without reformatting.
		assertEquals("2013-05-08 10:51", ((TextView) row.findViewById(R.id.newsCreateTime)).getText().toString());

		row.performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		// The stubbed media for the 21st item's path lasts 65000 ms, shown as 01:05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/news/video/21.mp4"),
				new ShadowMediaPlayer.MediaInfo(65000, 0));
		MediaPlayerActivity p = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
		assertEquals("新闻21", ((TextView) p.findViewById(R.id.txtTitle)).getText().toString());
		waitFor(() -> p.mediaPlayer.isPlaying());
		assertEquals("01:05", p.totalTimeText.getText().toString());
		// Moving the main looper on by three seconds must advance the shown position to 00:03.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> p.currentTimeText.getText().toString().equals("00:03"));

		View root = ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
		// A tap on the content root shows the controller and a second tap hides it; the play
		// button pauses in between.
		root.performClick();
		assertTrue(p.controller.isShowing());
		p.playButton.performClick();
		assertFalse(p.mediaPlayer.isPlaying());
		root.performClick();
		assertFalse(p.controller.isShowing());

		// Back releases the player, finishes the activity and stops the polling loop.
		p.controller.getBackButton().performClick();
		assertNull(p.mediaPlayer);
		assertTrue(p.isFinishing());
		waitFor(() -> !p.keepPolling);
	}

	@Test
	public void anUnreachableVideoShowsTheNetworkErrorAndCloses() throws Exception {
		server = TestSupport.startServer("{}");
		// Preparing this source throws, which must bring up the error dialog.
		ShadowMediaPlayer.addException(DataSource.toDataSource(server.url() + "/news/video/gone.mp4"), new IOException("unreachable"));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
				.putExtra("path", "video/gone.mp4").putExtra("title", "新闻");
		MediaPlayerActivity p = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
		waitFor(() -> p.errorDialog != null && p.errorDialog.isShowing());
		p.errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button's work runs on the main looper, so it is idled before the released
		// player and finishing are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(p.mediaPlayer);
		assertTrue(p.isFinishing());
	}
}
