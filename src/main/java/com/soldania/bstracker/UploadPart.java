/*
 * Immutable value for one file in a multipart upload: the name sent for the file, the file on
 * disk, the form field name and the content type, all set once in the constructor.
 */
package com.soldania.bstracker;

import java.io.File;

/** A file to upload, sent as a multipart part under its field name. */
public class UploadPart {

	private final String fileName;
	private final File file;
	private final String fieldName;
	private final String contentType;

	public UploadPart(String fileName, File file, String fieldName, String contentType) {
		this.fileName = fileName;
		this.file = file;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}

	public String getFileName() {
		return fileName;
	}

	public File getFile() {
		return file;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getContentType() {
		return contentType;
	}
}
