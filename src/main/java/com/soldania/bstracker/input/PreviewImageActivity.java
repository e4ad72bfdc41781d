/*
 * Full-screen image preview that picks its source from the launching intent in priority order. A
 * non-empty ImageId loads a bitmap from the media store. Otherwise a non-empty ImagePath is shown
 * by URI, and failing both, ImageUrl is loaded asynchronously by StorageUtils. The cancel button
 * finishes the activity through CancelClickListener. Only the media-store branch keeps a Bitmap
 * field, which onDestroy drops before requesting a garbage collection.
 */
package com.soldania.bstracker.input;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.soldania.bstracker.BaseActivity;
import com.soldania.bstracker.R;

import unnamed.StorageUtils;

public class PreviewImageActivity extends BaseActivity {
	Bitmap bitmap;
	ImageView previewImage;
	Button cancelButton;
	
	View.OnClickListener cancelListener = new CancelClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_image);
		
		previewImage = (ImageView) findViewById(R.id.previewImage);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(cancelListener);
		
		previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    // getExtras() is dereferenced directly, so the intent must carry at least one extra, while
	    // the two getStringExtra lookups simply return null when absent.
	    String id = this.getIntent().getExtras().getString("ImageId");
	    String path = this.getIntent().getStringExtra("ImagePath");
	    String url = this.getIntent().getStringExtra("ImageUrl");
	    
	    if(id!=null && id.length() > 0){
	       bitmap = StorageUtils.loadImageFromMediaStore(getBaseContext(), id);
	       previewImage.setImageBitmap(bitmap);
	    }else if(path!=null && path.length()>0){
	    	previewImage.setImageURI(Uri.parse(path));
	    }else{
	       StorageUtils.loadImageAsync(url, previewImage);
	    }
	}

	@Override
	protected void onDestroy() {
		bitmap = null;
		System.gc();
		super.onDestroy();
	}
	
}
