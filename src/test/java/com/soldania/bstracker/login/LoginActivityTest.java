/*
 * Robolectric tests start the login screen as the launcher does, against a stub server with two
 * users, and check the toast and the stored preferences for empty, wrong and offline logins and
 * for good ones. A good login saves the user and opens the main menu, and a later start with those
 * preferences skips login even with no server.
 */
package com.soldania.bstracker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.soldania.bstracker.R;
import com.soldania.bstracker.TestSupport;
import com.soldania.bstracker.menu.MainMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * The users differ in groups: the first, with 105, ends with isoauser 1, the second with 0.
	 */
	static final String USERS = "{\"users\": ["
			+ "{\"username\": \"13900000001\", \"password\": \"pw1\", \"name\": \"张伟\", \"groups\": [104, 105]},"
			+ "{\"username\": \"13900000002\", \"password\": \"pw2\", \"name\": \"赵敏\", \"groups\": [104]}]}";

	BackendServer server;

	@After
	public void tearDown() {
		TestSupport.stopServer(server);
	}

	/** Starts the launcher screen as Android does and taps login with the given input. */
	static LoginActivity login(String phone, String password) {
		// The launcher intent matches how Android opens the app; the typed values then go through
		// the login button.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		((EditText) login.findViewById(R.id.phone_num)).setText(phone);
		((EditText) login.findViewById(R.id.pwd)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	@Test
	public void badLoginsStayWithTheirMessage() throws Exception {
		server = TestSupport.startServer(USERS);
		LoginActivity empty = login("13900000001", "");
		assertEquals(empty.getString(R.string.text_login_empty), ShadowToast.getTextOfLatestToast());
		LoginActivity wrong = login("13900000001", "pw2");
		assertEquals(wrong.getString(R.string.text_login_error), ShadowToast.getTextOfLatestToast());
		// After this, the login with correct credentials fails for lack of a network and shows
		// that message.
		TestSupport.serverDown();
		LoginActivity down = login("13900000001", "pw1");
		assertEquals(down.getString(R.string.text_network_not_avaiable), ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing() || wrong.isFinishing() || down.isFinishing());
		// Failed logins store nothing in the "data" preferences.
		assertFalse(empty.getSharedPreferences("data", 0).contains("phoneNum"));
	}

	@Test
	public void goodLoginSavesTheUserAndOpensTheMenuThenTheNextStartSkipsLogin() throws Exception {
		server = TestSupport.startServer(USERS);
		LoginActivity login = login("13900000002", "pw2");
		SharedPreferences prefs = login.getSharedPreferences("data", 0);
		// The second user is stored with isoauser 0; the next login overwrites the same keys.
		assertEquals(0, prefs.getInt("isoauser", -1));

		login = login("13900000001", "pw1");
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals("13900000001", prefs.getString("phoneNum", null));
		assertEquals("pw1", prefs.getString("password", null));
		assertEquals("张伟", prefs.getString("username", null));
		assertEquals(1, prefs.getInt("isoauser", -1));

		TestSupport.stopServer(server);
		// Cleared so tearDown does not stop the server again; the next start opens the menu from
		// stored preferences alone.
		server = null;
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}
}
