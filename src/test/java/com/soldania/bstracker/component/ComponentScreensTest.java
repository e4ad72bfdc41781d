/*
 * Runs three input screens in Robolectric and checks what they return. SearchView returns the
 * entered text and keeps it in a history, RecordVoiceView returns its file path on finish or
 * deletes the file on cancel, and PreviewImageActivity shows a local image file. The search
 * history persists across instances, so the second SearchView reads what the first saved.
 */
package com.soldania.bstracker.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.soldania.bstracker.R;
import com.soldania.bstracker.input.PreviewImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class ComponentScreensTest {

	@Test
	public void searchKeepsAndClearsHistory() {
		SearchView search = Robolectric.buildActivity(SearchView.class).setup().get();
		Button searchButton = search.findViewById(R.id.btnSearch);
		searchButton.performClick();
		assertFalse("empty input keeps the screen open", search.isFinishing());

		((EditText) search.findViewById(R.id.textSearch)).setText("71路");
		searchButton.performClick();
		ShadowActivity shadow = shadowOf(search);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		// The result carries the text as entered, under search_text.
		assertEquals("71路", shadow.getResultIntent().getStringExtra("search_text"));

		SearchView again = Robolectric.buildActivity(SearchView.class).setup().get();
		ListView list = again.findViewById(R.id.historySearchTextList);
		// A fresh instance shows the entry, proving the text was stored when it was accepted.
		assertEquals(1, again.adapter.getCount());
		assertEquals("71路", again.adapter.getItem(0));
		// Position 1 lies past the single history item in the list's adapter; clicking it empties
		// both the adapter and the stored history.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, -1);
		assertEquals(0, again.adapter.getCount());
		assertEquals(0, again.loadHistory().size());
	}

	@Test
	public void recordVoiceReturnsItsFileOrDeletesIt() throws Exception {
		RecordVoiceView record = Robolectric.buildActivity(RecordVoiceView.class).setup().get();
		String path = record.outputFile;
		// The output path is fixed at creation, inside the voice folder, with a .3gp extension.
		assertTrue(path.startsWith(StorageUtils.getVoiceDir()) && path.endsWith(".3gp"));
		record.findViewById(R.id.btnRecordVoiceFinish).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
		assertEquals(path, shadowOf(record).getResultIntent().getStringExtra("voice_file_path"));

		RecordVoiceView cancelled = Robolectric.buildActivity(RecordVoiceView.class).setup().get();
		File file = new File(cancelled.outputFile);
		// Created by hand because no recording ran, so the cancel below has a file to delete.
		file.createNewFile();
		cancelled.findViewById(R.id.btnRecordVoiceCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertFalse(file.exists());
	}

	@Test
	public void previewShowsALocalImage() throws Exception {
		File image = new File(StorageUtils.getImageDir(), "preview.png");
		image.getParentFile().mkdirs();
		// 40 by 30 keeps the width check below from passing on the height by mistake.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The stream is closed before the activity reads the file, so the PNG is complete.
		try (FileOutputStream out = new FileOutputStream(image)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = new Intent().putExtra("ImagePath", image.getPath());
		PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) preview.findViewById(R.id.previewImage)).getDrawable();
		assertNotNull(shown);
		assertEquals(40, shown.getBitmap().getWidth());
		preview.findViewById(R.id.btnCancel).performClick();
		assertTrue(preview.isFinishing());

		Intent missing = new Intent().putExtra("ImagePath", image.getPath() + ".gone");
		PreviewImageActivity empty = Robolectric.buildActivity(PreviewImageActivity.class, missing).setup().get();
		// A missing file leaves the image view without a drawable, and the screen still starts.
		assertNull(((ImageView) empty.findViewById(R.id.previewImage)).getDrawable());
	}
}
