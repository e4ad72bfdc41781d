/*
 * Robolectric tests of the main menu: openMenu stores a logged-in user and starts the screen,
 * tapAll presses an icon and every item in its popup and reduces each started intent to a short
 * string via opened, and badge reads the number drawn on a sub-menu icon. Tests cover the header
 * with user, dates and weather from a stub server, every icon's destinations, the counts of
 * pending work and unsent reports, and the options menu and back key. Tests that start a server
 * keep it in the field so tearDown stops it; the others call serverDown first.
 */
package com.soldania.bstracker.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.browser.BrowserActivity;
import com.soldania.bstracker.component.SubMenuItemView;
import com.soldania.bstracker.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import stub.BackendServer;

import unnamed.ProblemReport;
import unnamed.ProblemReportOps;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	/**
	 * Code 32 is shown as "晴" with the sun icon and temp 26 as "26℃"; the refresh test changes it
	 * to code 11, shown as "阵雨".
	 */
	static final String WEATHER = "{\"weather\": [{\"woeid\": 2151849, \"city\": \"Shanghai\", \"code\": 32, \"text\": \"Sunny\", \"temp\": 26}]}";

	BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
	}

	/** Opens the main menu as login does, for a user already logged in (isoauser 1: an OA user). */
	static MainMenuActivity openMenu(int isoauser) {
		// Writes the keys login leaves behind, so the menu opens for a logged-in user without
		// going through login.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("phoneNum", "13900000001")
				.putString("password", "pw1").putString("username", "张伟").putInt("isoauser", isoauser).commit();
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	/** What an intent opens: a screen's class name, "web:url|title" for the in-app browser, "view:url" for outside. */
	static String opened(Intent intent) {
		// An intent with no component is an implicit one for an outside URL.
		if (intent.getComponent() == null) {
			return "view:" + intent.getDataString();
		}
		// Keeps only the simple class name, for example "YyrbActivity".
		String name = intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
		if (intent.getComponent().getClassName().equals(BrowserActivity.class.getName())) {
			return "web:" + intent.getStringExtra("url") + "|" + intent.getStringExtra("title");
		}
		// The MenuId extra is resolved to its resource entry name, giving for example
		// "YyrbActivity#subMenuYyrb".
		return intent.hasExtra("MenuId") ? name + "#" + RuntimeEnvironment.getApplication().getResources()
				.getResourceEntryName(intent.getIntExtra("MenuId", 0)) : name;
	}

	/** Taps a main-menu icon and then every item of its popup; returns what each tap opened. */
	static List<String> tapAll(MainMenuActivity menu, int iconId) {
		List<String> result = new ArrayList<String>();
		menu.findViewById(iconId).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// An icon that shows no popup starts its page directly, so the list holds that single
		// result.
		if (popup == null || !popup.isShowing()) {
			result.add(opened(shadowOf(menu).getNextStartedActivity()));
			return result;
		}
		ViewGroup tracks = popup.getContentView().findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			((SubMenuItemView) tracks.getChildAt(i)).getImage().performClick();
			// Each item tap must close the popup before the next one is pressed.
			assertFalse(popup.isShowing());
			result.add(opened(shadowOf(menu).getNextStartedActivity()));
		}
		// No extra screen may have been started by the taps.
		assertNull(shadowOf(menu).getNextStartedActivity());
		return result;
	}

	@Test
	public void headerShowsUserDatesAndWeatherAndRefreshReloadsIt() throws Exception {
		server = TestSupport.startServer(WEATHER);
		MainMenuActivity menu = openMenu(0);
		TextView condition = menu.findViewById(R.id.txtCondition);
		TestSupport.waitFor(() -> "晴".equals(condition.getText().toString()));
		assertEquals("张伟", menu.loginInfoView.getText().toString());
		assertEquals("26℃", ((TextView) menu.findViewById(R.id.txtTemperature)).getText().toString());
		assertEquals(R.drawable.weather_sun, shadowOf(menu.weatherView.conditionIcon.getDrawable()).getCreatedFromResId());
		assertTrue(((TextView) menu.findViewById(R.id.txtCurrentDate)).getText().toString()
				.matches("\\d{4}年\\d\\d月\\d\\d日 星期[日一二三四五六]"));
		assertTrue(((TextView) menu.findViewById(R.id.txtChineseDateStr)).getText().toString()
				.matches("[甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]年\\([鼠牛虎兔龙蛇马羊猴鸡狗猪]\\)\\S+月\\S+"));
		assertFalse(((TextView) menu.findViewById(R.id.txtLastUpdateDateTime)).getText().toString().isEmpty());

		// Editing the stub's data changes what the next weather request returns.
		server.data.getJSONArray("weather").getJSONObject(0).put("code", 11).put("temp", -3);
		menu.refreshIcon.performClick();
		// While the refresh runs the icon shows an animation; once it ends the plain refresh
		// drawable is back.
		assertTrue(menu.refreshIcon.getDrawable() instanceof AnimationDrawable);
		TestSupport.waitFor(() -> "阵雨".equals(condition.getText().toString()));
		assertEquals("-3℃", ((TextView) menu.findViewById(R.id.txtTemperature)).getText().toString());
		assertEquals(R.drawable.refresh, shadowOf(menu.refreshIcon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachIconOpensItsPopupItemsOrItsPage() {
		TestSupport.serverDown();
		MainMenuActivity menu = openMenu(0);
		ImageView ydbg = menu.findViewById(R.id.imgMenuYdbg);
		assertEquals(Arrays.asList("YyrbActivity#subMenuYyrb", "RsybActivity#subMenuRsyb",
				"MeetingAnnounceActivity#subMenuHytz", "TodoWorkActivity#subMenuDbsx",
				"InformationAnnounceMainActivity#subMenuXxpl"), tapAll(menu, R.id.imgMenuYdbg));
		assertEquals(R.drawable.main_menu_ydbg, shadowOf(ydbg.getDrawable()).getCreatedFromResId());
		assertEquals(Arrays.asList("ServiceLineListActivity"), tapAll(menu, R.id.imgMenuYyzt));
		assertEquals(Arrays.asList("SubMenuView#subMenuFqsw", "SubMenuView#subMenuDuBan",
				"QuickDialActivity#subMenuJjsj", "NotUploadView#subMenuLsjl"), tapAll(menu, R.id.imgMenuSwcl));
		assertEquals(Arrays.asList("view:http://203.0.113.20:8480/gcbase/index.jsp",
				"view:http://203.0.113.20:8484/busopr/gcbase/m/login.jsp",
				"web:http://203.0.113.30:8181/BusState.aspx|null"), tapAll(menu, R.id.imgMenuZhcx));
		assertEquals(Arrays.asList("ForecastActivity#subMenuXlyb", "view:http://map.baidu.com/mobile/"),
				tapAll(menu, R.id.imgMenuYbhc));
		assertEquals(Arrays.asList("web:http://203.0.113.40:8989/MobileWeb/SearchStations.aspx|null"),
				tapAll(menu, R.id.imgMenuZdcx));
		assertEquals(Arrays.asList("web:http://203.0.113.40:8989/MobileWeb/SearchAd.aspx|null"),
				tapAll(menu, R.id.imgMenuGgcx));
		assertEquals(Arrays.asList("TextNewsActivity#subMenuHyxw", "VideoNewsActivity#subMenuSpxw",
				"view:http://www.busline.example", "view:http://www.jt.sh.cn"), tapAll(menu, R.id.imgMenuXwzx));
		assertEquals(Arrays.asList("view:http://t.eastday.com/index.php?m=blog&uid=10001",
				"view:http://e.weibo.com/u/1000000001", "view:http://t.qq.com/example_account",
				"view:http://t.xinmin.cn/index.php?m=blog&uid=10002", "SoftShareActivity#subMenuRjfx",
				"web:http://www.busline.example/m/help/help.htm|使用帮助"), tapAll(menu, R.id.imgMenuBsfb));
	}

	/** The number on a sub-menu icon's badge (notify_num_n is red F3+n), 0 without one. */
	static int badge(ImageView icon) {
		// Icons without a state list whose current state is a bitmap carry no badge and count as
		// 0.
		if (!(icon.getDrawable() instanceof StateListDrawable)
				|| !(icon.getDrawable().getCurrent() instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap bitmap = ((BitmapDrawable) icon.getDrawable().getCurrent()).getBitmap();
		// Samples a pixel near the top right; if its green and blue bytes are zero, red minus 0xF3
		// is the count, so red 0xF5 gives 2.
		int pixel = bitmap.getPixel(bitmap.getWidth() - 8, 13);
		return (pixel & 0xFFFF) == 0 ? Color.red(pixel) - 0xF3 : 0;
	}

	static ImageView item(int itemId) {
		ViewGroup tracks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			if (((SubMenuItemView) tracks.getChildAt(i)).getMenuInfoId() == itemId) {
				return ((SubMenuItemView) tracks.getChildAt(i)).getImage();
			}
		}
		// Fails the test when the latest popup has no item with that menu id.
		throw new AssertionError("no item " + itemId);
	}

	@Test
	public void badgesCountPendingWorkAndUnsentReports() throws Exception {
		// Two of the three works belong to the logged-in user, which is the 2 expected on the
		// to-do badge.
		server = TestSupport.startServer("{\"oaAuthCode\": \"YOUR_AUTH_CODE\", \"works\": [{\"username\": \"13900000001\"},"
				+ " {\"username\": \"13900000001\"}, {\"username\": \"13900000002\"}]}");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Three unsent reports belong to the logged-in user, one to another user, and one of the
		// user's is marked uploaded, which is the 3 expected on the history badge.
		for (String user : new String[] { "13900000001", "13900000001", "13900000001", "13900000002", "sent" }) {
			ProblemReport report = new ProblemReport();
			report.setUserName(user.equals("sent") ? "13900000001" : user);
			int id = ProblemReportOps.insertProblemReport(resolver, report);
			if (user.equals("sent")) {
				ProblemReportOps.markProblemReportUploaded(resolver, id);
			}
		}
		// isoauser 1 marks the user as an OA user, the case in which the to-do count is shown.
		MainMenuActivity menu = openMenu(1);
		menu.findViewById(R.id.imgMenuYdbg).performClick();
		ImageView todo = item(R.id.subMenuDbsx);
		TestSupport.waitFor(() -> badge(todo) != 0);
		assertEquals(2, badge(todo));

		menu.findViewById(R.id.imgMenuSwcl).performClick();
		ImageView history = item(R.id.subMenuLsjl);
		TestSupport.waitFor(() -> badge(history) != 0);
		assertEquals(3, badge(history));
	}

	@Test
	public void optionsLogOutOrOpenHelpAndOneBackOnlyWarns() {
		TestSupport.serverDown();
		MainMenuActivity menu = openMenu(0);
		// A single back only shows the toast; the menu stays open.
		menu.onBackPressed();
		assertEquals(menu.getString(R.string.text_click_more_to_exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());

		RoboMenu options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);
		// Menu.FIRST + 1 opens the help page in the in-app browser; Menu.FIRST logs out.
		menu.onOptionsItemSelected(options.findItem(Menu.FIRST + 1));
		assertEquals("web:http://www.busline.example/m/help/help.htm|帮助手册",
				opened(shadowOf(menu).getNextStartedActivity()));

		menu.onOptionsItemSelected(options.findItem(Menu.FIRST));
		assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// Logging out removes the stored phone number and password, so the next start shows the
		// login screen again.
		assertFalse(menu.getSharedPreferences("data", 0).contains("phoneNum"));
		assertFalse(menu.getSharedPreferences("data", 0).contains("password"));
	}
}
