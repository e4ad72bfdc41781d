/*
 * Shows an operation form for a tracker: a comment box, three photo slots, one button per option
 * text from the launching intent, and a cancel button last. Photos live in the photos list as
 * bitmap and path pairs, and refreshPhotos redraws the slots from that list after each add or
 * delete. A captured photo returns as request 153, is compressed into the image directory and
 * added; a long press on a filled slot opens a menu whose delete item removes the entry at
 * selectedIndex.
 */
package com.soldania.bstracker.tracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;
import com.soldania.bstracker.component.TrackerTakePhotoView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ImageUtils;
import unnamed.StorageUtils;

public class TrackerOperateView extends BaseActivity {

	private static final String TAG = TrackerOperateView.class.getName();

	EditText commentInput;
	LinearLayout contentLayout;
	ArrayList optionTexts;
	ArrayList optionIds;

	TrackerTakePhotoView photoView1;
	TrackerTakePhotoView photoView2;
	TrackerTakePhotoView photoView3;

	/**
	 * Each entry is an Object array of a Bitmap and its saved file path; list order matches slot
	 * order.
	 */
	ArrayList photos = new ArrayList();

	View.OnClickListener optionClickListener = new OperateConfirmListener(this);
	View.OnClickListener takePhotoListener = new TakePhotoClickListener(this);
	/**
	 * Slot index of the photo whose context menu was opened; -1 until one has been.
	 */
	int selectedIndex = -1;

	/**
	 * Clears all three slots, then gives each photo, in list order, to the first slot whose
	 * setPhoto accepts it. Entries without a bitmap are skipped, and a photo refused by all three
	 * slots is not shown.
	 */
	private void refreshPhotos() {

		photoView1.resetToPlaceholder();
		photoView2.resetToPlaceholder();
		photoView3.resetToPlaceholder();

		for (Object[] params : (ArrayList<Object[]>) photos) {
			if (params[0] != null) {
				if (!photoView1.setPhoto((Bitmap) params[0],
						(String) params[1])) {
					if (!photoView2.setPhoto((Bitmap) params[0],
							(String) params[1])) {
						photoView3.setPhoto((Bitmap) params[0],
								(String) params[1]);
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {

			String[] projection = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media._ID };

			switch (requestCode) {
			case 153:
				Log.d(TAG, "take photo");
				Uri photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				// The camera wrote to the shared temporary capture path; the compressed copy goes
				// to a new timestamped file, so the temp file can be deleted afterwards.
				String origFile = StorageUtils.getTempCaptureFilePath();

				String targetFile = StorageUtils.getImageDir()
						+ StorageUtils.getCompactTimestamp() + ".jpeg";

				Bitmap bitmap = ImageUtils
						.compressImageFile(origFile, 320, targetFile);
				// If compression returns null nothing is added, yet the slots are still redrawn
				// and the temp file still deleted.
				if (bitmap != null) {
					photos.add(new Object[] { bitmap, targetFile });
				}
				refreshPhotos();

				StorageUtils.deleteRecursive(new File(StorageUtils
						.getTempCaptureFilePath()));
				break;

			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 1:

			// selectedIndex is a slot index; slots fill in list order, so it is the list index too.
			photos.remove(selectedIndex);
			refreshPhotos();

			break;
		}
		// Returning false lets normal menu processing continue; item 2, cancel, needs no action.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature must come before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.operate_tracker);

		commentInput = (EditText) findViewById(R.id.textComment);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		Log.d(TAG, "content width = " + commentInput.getLayoutParams().width);

		photoView1 = (TrackerTakePhotoView) findViewById(R.id.img1);
		photoView1.setTakePhotoClick(takePhotoListener);

		// Slot indexes 0 to 2 are what onCreateContextMenu stores in selectedIndex.
		photoView1.setIndex(0);
		photoView1.resetToPlaceholder();
		registerForContextMenu(photoView1);

		photoView2 = (TrackerTakePhotoView) findViewById(R.id.img2);
		photoView2.setTakePhotoClick(takePhotoListener);
		photoView2.setIndex(1);
		photoView2.resetToPlaceholder();
		registerForContextMenu(photoView2);

		photoView3 = (TrackerTakePhotoView) findViewById(R.id.img3);
		photoView3.setTakePhotoClick(takePhotoListener);
		photoView3.setIndex(2);
		photoView3.resetToPlaceholder();
		registerForContextMenu(photoView3);

		Intent intent = getIntent();

		optionTexts = intent.getStringArrayListExtra("opt_str");

		optionIds = intent.getIntegerArrayListExtra("opt_ids");

		if (optionTexts != null) {
			for (String optionText : ((ArrayList<String>) optionTexts)) {

				Button btn = new Button(this);
				btn.setText(optionText);
				btn.setBackgroundResource(R.drawable.button);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 30;
				params.rightMargin = 30;
				params.topMargin = 10;
				params.bottomMargin = 10;

				contentLayout.addView(btn, params);
				btn.setPadding(5, 5, 5, 5);
				// All option buttons share one listener, which has to tell them apart itself.
				btn.setOnClickListener(optionClickListener);
			}
		}

		Button btn = new Button(this);
		btn.setText(R.string.text_cancel);
		btn.setBackgroundResource(R.drawable.button);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 30;
		params.rightMargin = 30;
		params.topMargin = 10;
		params.bottomMargin = 10;

		contentLayout.addView(btn, params);
		// The cancel button is added after the loop, so it is always last, even with no options.
		btn.setOnClickListener(new OperateCancelListener(this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		if (v instanceof TrackerTakePhotoView) {

			TrackerTakePhotoView view = (TrackerTakePhotoView) v;

			// Empty slots get no menu items, so selectedIndex changes only for slots showing a
			// photo.
			if (view.hasImage()) {

				selectedIndex = view.getIndex();
				menu.add(0, 1, 0, R.string.context_menu_del);
				menu.add(0, 2, 0,
						R.string.context_menu_cancel);
			}
		}
	}
}
