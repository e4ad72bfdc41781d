/*
 * Downloads one file on a worker thread into the app data directory and reports through the
 * activity's handler. It writes the shared activity fields fileSize, downloadPath and
 * downloadedSize. The handler reads these when it receives 116 before the copy, 113 after each
 * chunk and 114 at the end. Any exception sends 145 instead. openFile is called only after the
 * whole body has been written and flushed.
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

class MeetingDetailDownloadThread extends Thread{
	final MeetingDetailActivity activity;
	final String url;
	
	MeetingDetailDownloadThread(MeetingDetailActivity activity,String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
        String fileName;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            // The file name is everything after the last slash, so ".../docs/a.pdf" gives "a.pdf";
            // with no slash, lastIndexOf gives -1 and the whole string is kept.
            fileName = url.substring(url.lastIndexOf("/") + 1);

            // ---------获取文件的大小
            URL connUrl = new URL(HttpUtils.serverUrl(url));
            URLConnection uConn = connUrl.openConnection();
            uConn.connect();
            is = uConn.getInputStream();
            activity.fileSize = uConn.getContentLength();
            // A missing or zero Content-Length aborts the download, because the handler uses
            // fileSize as the progress bar's maximum.
            if(activity.fileSize <= 0){
                throw new RuntimeException("无法获知文件大小 ");
            }
            if (is == null) {
                throw new RuntimeException("stream is null");
            }

            // -----------下载文件至相应目录
            activity.downloadPath = StorageUtils.getDataDir() + fileName;
            fos = new FileOutputStream(activity.downloadPath);
            byte buf[] = new byte[1024];
            activity.downloadedSize = 0;

            // -----------通知界面开始下载了
            activity.sendMessageWhat(activity.handler, 116);
            do {
                // -----------按批次读取数据
                int numread = is.read(buf);
                if (numread == -1) {
                    break;
                }
                fos.write(buf, 0, numread);
                activity.downloadedSize = activity.downloadedSize + numread;
                // One message per chunk of at most 1024 bytes, each carrying no data; the handler
                // reads downloadedSize itself.
                activity.sendMessageWhat(activity.handler, 113);
            } while (true);

            // -----------通知界面下载结束，完成操作
            fos.flush();
            activity.openFile(activity.downloadPath);
            activity.sendMessageWhat(activity.handler, 114);
        } catch (Exception e) {
            Log.e("tag", "error: " + e.getMessage(), e);
            activity.sendMessageWhat(activity.handler, 145);
        } finally {
            // Both streams are closed whether the copy succeeded or failed; an error while closing
            // is only logged.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException ex) {
                Log.e(MeetingDetailActivity.TAG, ex.getLocalizedMessage(), ex);
            }

        }
	}
	
}
