/*
 * Downloads a file on a background thread. It opens the URL resolved by HttpUtils.serverUrl and
 * streams the body into a file under StorageUtils.getDataDir() named after the last path segment.
 * Progress is reported by writing fileSize, downloadedSize and pendingPath on
 * InformationListActivity and posting message codes to its handler. On success 114 is posted after
 * the path is stored with setPendingPath; any exception posts 145 instead, and both streams are
 * closed in the finally block either way.
 */
package com.soldania.bstracker.mobileoffice;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import unnamed.HttpUtils;
import unnamed.StorageUtils;

class FileDownloadThread extends Thread {
    final String url;
    final InformationListActivity activity;

    FileDownloadThread(InformationListActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            // Keeps the text after the last slash, e.g. "/docs/a.pdf" gives "a.pdf"; with no slash
            // lastIndexOf returns -1 and the whole URL is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            URL dest = new URL(HttpUtils.serverUrl(url));
            URLConnection con = dest.openConnection();
            con.connect();

            inputStream = con.getInputStream();
            activity.fileSize = con.getContentLength();

            // A content length of 0 or -1 (unknown) aborts before any file is created, because
            // progress is measured against fileSize.
            if (activity.fileSize <= 0)
                throw new RuntimeException("无法获知文件大小 ");

            if(inputStream == null){
                throw new RuntimeException("stream is null");
            }

            activity.pendingPath = StorageUtils.getDataDir() + fileName;
            outputStream = new FileOutputStream(activity.pendingPath);

            byte buf[] = new byte[1024];
            activity.downloadedSize = 0;

            // 116 is sent once before reading, then 113 after every chunk of up to 1024 bytes.
            // downloadedSize holds the bytes read so far against fileSize.
            activity.sendMessageWhat(activity.handler, 116);

            do {
                int numread = inputStream.read(buf);
                if (numread == -1) {
                    break;
                }
                outputStream.write(buf, 0, numread);

                activity.downloadedSize += numread;
                activity.sendMessageWhat(activity.handler, 113);
            } while (true);

            outputStream.flush();

            activity.setPendingPath(activity.pendingPath);
            activity.sendMessageWhat(activity.handler, 114);
        } catch (Exception e) {
            Log.e("tag", "error: " + e.getMessage(), e);
            activity.sendMessageWhat(activity.handler, 145);
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                Log.e(InformationListActivity.TAG, e.getLocalizedMessage(), e);
            }

        }
    }
}
