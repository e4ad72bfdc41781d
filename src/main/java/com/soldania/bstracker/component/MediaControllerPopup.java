/*
 * A full-width popup of playback controls built from one inflated layout. Callers fetch its
 * buttons, seek bar and time labels through the getters and wire them up. showAtAnchor runs the
 * base class setup, then places the window relative to the anchor's position on screen. dismiss
 * fades the window out.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldania.bstracker.R;

public class MediaControllerPopup extends PopupController {
	private final View controllerView;
	private final Context context;
	private final LayoutInflater inflater;

	public MediaControllerPopup(View anchor) {
		super(anchor);
		this.context = anchor.getContext();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so showAtAnchor sets its layout params explicitly.
		controllerView = (ViewGroup) inflater.inflate(R.layout.media_controller, null);

		this.setContentView(controllerView);

	}

	@Override
	public void dismiss() {
		// TouchDismissListener also reaches this method on an outside touch, because it overrides
		// the base dismiss.
		this.popupWindow.setAnimationStyle(R.anim.fading_out);
		popupWindow.dismiss();
	}

	public void hide() {
		dismiss();
	}

	public void showAtAnchor() {
		// Has to run first: it sets the size, background and focus, and it throws if no content
		// view is set.
		this.show();
		int[] location = new int[2];
		this.anchorView.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
				+ anchorView.getHeight());

		this.controllerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The y offset is minus the anchor's bottom edge plus 10, so an anchor ending at 500 px
		// gives -510.
		popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, -(anchorRect.bottom + 10));
		this.popupWindow.setAnimationStyle(R.anim.fading_in);

	}

	/**
	 * Each getter looks the view up again on every call. The inflated layout has to contain these
	 * ids, or findViewById returns null.
	 */
	public ImageButton getPlayButton() {
		return (ImageButton) this.controllerView.findViewById(R.id.imgMediaController);
	}

	public ImageButton getBackButton() {
		return (ImageButton) this.controllerView.findViewById(R.id.imgReturn);
	}

	public SeekBar getSeekBar() {
		return (SeekBar) this.controllerView.findViewById(R.id.seekBar);
	}

	public TextView getPlayedTimeView() {
		return (TextView) this.controllerView.findViewById(R.id.txtPlayedTime);
	}
	
	public TextView getRestTimeView() {
		return (TextView) this.controllerView.findViewById(R.id.txtRestTime);
	}

}
