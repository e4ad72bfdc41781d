/*
 * Helpers over the Apache DefaultHttpClient for the app's server calls. Each method builds a fresh
 * client and routes its URL through serverUrl, so one system property can redirect every request.
 * The response body is then saved to a file, handed back as a raw stream or read as a UTF-8
 * string. Downloads, uploads and form posts use POST; only get and getWithParams use GET. No state
 * is shared between calls, and every method blocks until the server answers.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

import com.soldania.bstracker.UploadPart;

public class HttpUtils {

	/**
	 * The system property bstracker.server ("scheme://host[:port]"), when set, takes the place
	 * of every URL's own scheme, host and port; path and query stay. Unset, the URL is kept.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("bstracker.server");
		if (server == null || url == null) {
			return url;
		}
		int hostStart = url.indexOf("://");
		if (hostStart < 0) {
			return url;
		}
		// The search starts just past "://" so the scheme's own slashes are not taken as the start
		// of the path.
		int pathStart = url.indexOf('/', hostStart + 3);
		return server + (pathStart < 0 ? "" : url.substring(pathStart));
	}
	
	/**
	 * 下载文件到本地
	 * @param url
	 * @param saveFile
	 * @return 下载到本地的文件
	 */
	public static File downloadFile(String url, String saveFile) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		FileOutputStream fos = null;
		File file = null;
		try {

			HttpPost httpPost = new HttpPost(serverUrl(url));
			HttpEntity entity = httpClient.execute(httpPost).getEntity();
			// With no response entity nothing is written and null is returned.
			if (entity != null) {
				file = new File(saveFile);
				fos = new FileOutputStream(file);
				// The whole body is copied into the file, replacing any earlier content of
				// saveFile.
				entity.writeTo(fos);
				Log.d("HTTPUTILS.downloadFile", "下载文件， 位置 ["+saveFile+"]");
				fos.flush();
			}
		} finally {
			if (fos  != null) {
				fos.close();
			}
		}
		
		return file;
	}
	
	/**
	 * The caller owns the returned stream and must close it; BitmapDownloadTask does so in its
	 * finally block.
	 */
	public static InputStream openStream(String url) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpPost httpPost = new HttpPost(serverUrl(url));
		HttpEntity entity = httpClient.execute(httpPost).getEntity();
		return entity.getContent();
	}
	
	public static String uploadMultipart(String url,
			Map stringParts,
			List filesParts) throws IOException {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(serverUrl(url));
			MultipartEntity builder = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			if (stringParts != null) {
				// Each string part is sent as UTF-8. A part that cannot be built is logged by its
				// key and left out, while the rest are still sent.
				for (Map.Entry entry : (Set<Map.Entry>) stringParts.entrySet()) {
					try {
						builder.addPart((String) entry.getKey(), new StringBody((String) entry.getValue(), Charset.forName("UTF-8")));
					} catch(Exception e) {
						Log.e("local", (String)entry.getKey());
					}
				}
			}
			if (filesParts != null) {
				for(Object part : filesParts) {
					// Every element of filesParts must be an UploadPart, or the cast throws and
					// the whole upload fails.
					UploadPart  uploadPart = (UploadPart)part;
					builder.addPart(uploadPart.getFieldName(), new FileBody(uploadPart.getFile(), uploadPart.getContentType()));
				}
			}

			post.setEntity(builder);
			HttpResponse res = client.execute(post);

			return EntityUtils.toString(res.getEntity(), "UTF-8");
		} catch(Exception e) {
			Log.e("Http Upload", e.getLocalizedMessage(), e);
			throw e;
		}
	}

	public static String postForm(String url, Map params) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Both timeouts are in milliseconds: 10 seconds for connecting and 10 seconds for waiting
		// on data.
		httpClient.getParams().setParameter("http.connection.timeout", 10000);
		httpClient.getParams().setParameter("http.socket.timeout", 10000);
		httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");
		httpClient.addRequestInterceptor(new RequestHeaderInterceptor());
		httpClient.addResponseInterceptor(new ResponseDecodeInterceptor());
		HttpPost httpPost = new HttpPost(serverUrl(url));
		List formparams = new ArrayList();
		if (params != null) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry en = (Map.Entry) it.next();
				formparams.add(new BasicNameValuePair((String) en.getKey(),
						(String) en.getValue()));
			}
		}
		// Asks the server for a compressed reply. The response interceptor added above processes
		// that reply before the body is read as text.
		httpPost.setHeader("Accept-Encoding", "gzip, deflate");

		// Keys and values are form-encoded as UTF-8; a null params map yields an empty body.
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,
				"UTF-8");
		httpPost.setEntity(entity);
		HttpResponse response = httpClient.execute(httpPost);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
	
	public static File downloadToUpdateDir(String apkUri, String apkName) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			HttpPost httpPost = new HttpPost(serverUrl(apkUri));
			HttpResponse res = httpClient.execute(httpPost);
			HttpEntity entity = res.getEntity();
			is = entity.getContent();
			if (is != null) {
				File updateDir = new File(Environment.getExternalStorageDirectory() +
						"/APEP/bstracker/update/");
				File apk = new File(updateDir, apkName);
				// Canonical paths are compared so that an apkName such as "../x.apk" resolving
				// outside the update directory is rejected before any file is opened.
				if (!apk.getCanonicalPath().startsWith(updateDir.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid file name [" + apkName + "]");
				}
				fos = new FileOutputStream(apk);
				byte[] buf = new byte[1024];
				int ch = -1;
				int count = 0;
				// Copies in 1 KB chunks; read returns -1 only at the end of the stream.
				while ((ch = is.read(buf)) != -1) {
					fos.write(buf, 0, ch);
					count += ch;
				}
				fos.flush();
				return apk;
			}
			
			// Reached only when the entity gives no content stream.
			return null;
		} finally {
			// Both streams are closed even when the name check or the copy throws.
			if (fos  != null) {
				fos.close();
			}
			if (is  != null) {
				is.close();
			}
		}
	}
	
	public static String getWithParams(String url,Map params){
		try {
			return get(url, params);
		} catch (Exception e) {
			// Every failure, including a timeout, is printed and turned into null, so callers must
			// check for null.
			e.printStackTrace();
		}
		return null;
	}

	/** As getWithParams, but I/O errors reach the caller. */
	public static String get(String url, Map params) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter("http.connection.timeout", 10000);
		httpClient.getParams().setParameter("http.socket.timeout", 10000);
		
		StringBuffer urlWithParams = new StringBuffer();
		
		// If url already has a query, the pairs follow it directly; otherwise "?" starts the
		// query.
		if (url.indexOf("?") != -1 ) {
			urlWithParams.append(url);
		} else {
			urlWithParams.append(url).append("?");
		}
		
		if (params != null) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry en = (Map.Entry) it.next();
				// Keys and values go in as given, each pair followed by "&". For example, "/list"
				// with start "0" gives "/list?start=0&".
				urlWithParams.append((String) en.getKey()).append("=").append((String) en.getValue())
						.append("&");
			}
		}
		
		// serverUrl runs on the finished URL, so the query string survives the host swap.
		HttpGet request = new HttpGet(serverUrl(urlWithParams.toString()));
		HttpResponse response = httpClient.execute(request);
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
