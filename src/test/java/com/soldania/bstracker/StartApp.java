/*
 * Runs a single walk-through as a JUnit method. The server is started first and stopped in
 * finally, and the login screen is built and dumped. Only when phone is set does it fill the form,
 * click login and then print either the latest toast or a dump of the activity that was started.
 * print walks the view tree depth-first, showing visible texts, EditText hints and images that
 * have ids.
 */
package com.soldania.bstracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldania.bstracker.login.LoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.BackendServer;

/**
 * Starts the app as its users do, for the README: the stand-in server on stubs/server/data.json,
 * bstracker.server pointing at it, the launcher screen (LoginActivity) in Robolectric, and prints
 * what the screen shows. With -Dphone=… -Dpassword=… it logs in and prints the next screen too.
 * Not one of the tests (its name matches no test pattern): run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start(new File("stubs/server/data.json"));
		// Set before any activity is built, so every screen created here sees this address.
		System.setProperty("bstracker.server", server.url());
		try {
			Activity screen = Robolectric.buildActivity(LoginActivity.class,
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
			print(screen);
			if (System.getProperty("phone") != null) {
				((EditText) screen.findViewById(R.id.phone_num)).setText(System.getProperty("phone"));
				((EditText) screen.findViewById(R.id.pwd)).setText(System.getProperty("password", ""));
				screen.findViewById(R.id.btnLogin).performClick();
				Intent next = shadowOf(screen).getNextStartedActivity();
				// No started activity: the latest toast text is printed instead, and the run ends.
				if (next == null) {
					System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
					return;
				}
				// Robolectric records the start without creating the activity, so it is built here
				// from the intent's component class and that intent.
				Activity menu = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				TextView updated = menu.findViewById(R.id.txtLastUpdateDateTime);
				// Waits up to 15 s for the last-update text to be filled, or passes at once if the
				// screen has no such view.
				TestSupport.waitFor(() -> updated == null || updated.getText().length() > 0);
				print(menu);
			}
		} finally {
			server.stop();
		}
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.findViewById(android.R.id.content));
	}

	static void print(View view) {
		// A hidden view skips its whole subtree, since its children are never visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// The hint is added only for an EditText; an empty field with hint H prints "EditText
			// (H): ".
			String hint = view instanceof EditText && text.getHint() != null ? " (" + text.getHint() + ")" : "";
			if (text.getText().length() > 0 || !hint.isEmpty()) {
				System.out.println(view.getClass().getSimpleName() + hint + ": " + text.getText());
			}
		} else if (view instanceof ImageView && view.getId() != View.NO_ID) {
			System.out.println("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
		}
		// Children are printed after their parent, in child order, giving a top-to-bottom listing.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
