/*
 * Compound view that inflates the download dialog layout into itself and binds its progress bar
 * and open-file button. It sets no listeners and no progress itself, so same-package code must
 * drive those fields.
 */
package com.soldania.bstracker.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.soldania.bstracker.R;

public class DownloadFileDialog extends LinearLayout {

	ProgressBar progressBar;

	Button openFileButton;

	public DownloadFileDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.download_file_dialog, this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		openFileButton = (Button) findViewById(R.id.btnOpenFile);
	}
}
