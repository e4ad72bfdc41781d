/*
 * Keeps received SMS notices as a JSON array in one file under external storage. getNoticeFile
 * finds or creates that file. appendNotice reads the whole array, adds one object and writes the
 * whole array back, so every append rewrites the file.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储短息通知内容的本地文件
 * 
 */
public class NoticeFileStore {
	/**
	 * A 32-character uppercase hex name made from a random UUID with its dashes removed. It is
	 * chosen once per class load, so each process start gets a different name.
	 */
	static String  fileName = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
	/** 短信通知消息存放位置 */
	public static final String NOTICE_FILE_PATH = Environment.getExternalStorageDirectory()
			+ "/APEP/bstracker/notice/"+fileName;

	/**
	 * 获取存放短信通知的本地配置文件 默认放在{NOTICE_FILE_PATH}位置
	 * 
	 * @throws IOException
	 * @throws JSONException
	 */
	public static File getNoticeFile() throws IOException, JSONException {
		File noticeFileDir = new File(Environment.getExternalStorageDirectory()
				+ "/APEP/bstracker/notice/");

		if (!noticeFileDir.isDirectory()) {
			noticeFileDir.mkdir();
		}

		JSONArray notices = new JSONArray("[]");

		File noticeFile;
		File[] names = noticeFileDir.listFiles();
		// listFiles returns null when the path is not a readable directory. That case and an empty
		// directory both create a fresh file that holds "[]".
		if (names == null) {
			noticeFile = new File(NOTICE_FILE_PATH);
			noticeFile.createNewFile();
			StorageUtils.writeJsonToFile(notices, noticeFile);
		} else if (names.length == 0) {
			noticeFile = new File(NOTICE_FILE_PATH);
			noticeFile.createNewFile();
			StorageUtils.writeJsonToFile(notices, noticeFile);
		} else {
			// Otherwise the first listed entry is reused whatever its name, so the random name
			// matters only when the directory holds no files.
			noticeFile = names[0];
		}

		return noticeFile;
	}

	public static void appendNotice(String displayTime, long millis, String body, String phone) throws IOException, JSONException {
		File noticeFile = getNoticeFile();

		JSONArray notices = StorageUtils.readJsonFromFile(noticeFile);
		JSONObject notice = new JSONObject();

		// Each notice stores its time twice: as epoch milliseconds and as the caller's display
		// string.
		notice.put("create_time", millis);
		notice.put("create_time_display", displayTime);
		notice.put("msg_body", body);
		notice.put("phone", phone);
		notices.put(notice);
		StorageUtils.writeJsonToFile(notices, noticeFile);
	}
}
