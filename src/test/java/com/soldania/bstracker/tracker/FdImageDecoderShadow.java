/*
 * Replaces ImageDecoder's descriptor-plus-length native with a call to the shadow's stream-based
 * native.
 */
package com.soldania.bstracker.tracker;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Test plumbing: Robolectric's legacy ImageDecoder shadow lacks the file-descriptor-with-length
 * native of SDK 31+, which ImageView.setImageURI(file) reaches; it decodes from a stream on the descriptor.
 */
@Implements(ImageDecoder.class)
public class FdImageDecoderShadow extends ShadowImageDecoder {

	@Implementation
	protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
			throws IOException {
		// The length argument is not passed on: the stream reads from the descriptor's current
		// position, with a 16384-byte array handed over as storage.
		return nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, src);
	}
}
