/*
 * Shared base for the app's screens, giving subclasses one place to switch between a
 * WaitForTrackerView frame and a content view. Each show helper leaves exactly one of the two
 * visible, and inside the wait frame it toggles the progress bar, the info text and the action
 * button to give a progress, message or retry state. It also hides the soft keyboard, forwards
 * handler messages either queued or at once, and starts BrowserActivity with a url extra and an
 * optional title extra.
 */
package com.soldania.bstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldania.bstracker.browser.BrowserActivity;
import com.soldania.bstracker.tracker.WaitForTrackerView;

/**
 * Common base of the app's screens: the wait/info/retry frame helpers, message helpers and
 * the in-app browser starters.
 */
public class BaseActivity extends Activity {

	/**
	 * A shared back listener that closes the current screen; subclasses hand it to their
	 * navigation bar.
	 */
	protected View.OnClickListener backClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Does nothing when no view has focus, because the window token is taken from the focused
	 * view.
	 */
	public void hideSoftInput() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public void openUrl(String url) {
		openUrlWithTitle(false, url, null);
	}

	/**
	 * The title extra is added only when showTitle is true, so openUrl sends the url alone.
	 */
	public void openUrlWithTitle(boolean showTitle, String url, String title) {
		Intent intent = new Intent(this, BrowserActivity.class);
		intent.putExtra("url", url);
		if (showTitle) {
			intent.putExtra("title", title);
		}
		startActivity(intent);
	}

	/** Queues the message; safe from any thread. */
	public void sendMessageWhat(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	/** Handles the message at once, on the caller's thread. */
	public void dispatchMessageWhat(Handler handler, int what) {
		handler.dispatchMessage(Message.obtain(handler, what));
	}

	/**
	 * The progress state hides the action button, which only showInfoActionRes makes visible
	 * again.
	 */
	public void showProgress(WaitForTrackerView waitView, View content) {
		waitView.setProgressBarVisibility(View.VISIBLE);
		waitView.setBtnActionVisibility(View.GONE);
		waitView.setVisibility(View.VISIBLE);
		content.setVisibility(View.GONE);
	}

	/**
	 * The text is set before the frame is shown, so the frame never appears with stale text.
	 */
	public void showProgressText(WaitForTrackerView waitView, View content, int resId) {
		waitView.setInfoText(getString(resId));
		showProgress(waitView, content);
	}

	public void showContent(WaitForTrackerView waitView, View content) {
		waitView.setVisibility(View.GONE);
		content.setVisibility(View.VISIBLE);
	}

	/**
	 * Message state: no progress bar and no button, only the given text.
	 */
	public void showInfoMessage(WaitForTrackerView waitView, View content, String text) {
		waitView.setProgressBarVisibility(View.GONE);
		waitView.setBtnActionVisibility(View.GONE);
		waitView.setInfoText(text);
		waitView.setVisibility(View.VISIBLE);
		content.setVisibility(View.GONE);
	}

	public void showInfoMessageRes(WaitForTrackerView waitView, View content, int resId) {
		showInfoMessage(waitView, content, getString(resId));
	}

	/**
	 * The button is shown after showInfoMessage runs, because showInfoMessage hides it.
	 */
	public void showInfoActionRes(WaitForTrackerView waitView, View content, int resId) {
		showInfoMessage(waitView, content, getString(resId));
		waitView.setBtnActionVisibility(View.VISIBLE);
	}
}
