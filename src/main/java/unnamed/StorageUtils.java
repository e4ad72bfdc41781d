/*
 * Device helpers: a fixed folder tree under external storage, date formatting, preference reads,
 * network state, image loading and JSON file round trips. Every directory getter builds its path
 * from the external storage root and ends it with a slash, so callers append file names directly.
 * The cache, data and image helpers assume createAppDirectories has already made those folders.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import com.soldania.bstracker.dial.DialContactStore;

public class StorageUtils {
    public static final String[] DATA_PROJECTION = {MediaStore.Images.Media.DATA};

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // densityDpi over 160 is the dp-to-px scale, so 10dp at 480dpi is 30px, rounded to the
        // nearest pixel.
        return Math.round(dp * (displayMetrics.densityDpi / 160f));
    }

    public static Bitmap loadImageFromMediaStore(Context context, String imageId) {
        ContentResolver resolver = context.getContentResolver();
        // Builds a content URI from the media id and reads only the DATA column, the file path,
        // from the first row, then decodes that file at full size.
        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + imageId);
        Cursor cursor = resolver.query(uri, DATA_PROJECTION, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(0);
        cursor.close();

        return BitmapFactory.decodeFile(filePath);
    }

    public static String formatDate(long milliseconds, String format) {
        Date date = new Date();
        date.setTime(milliseconds);
        return DateFormat.format(format, date).toString();
    }

    public static boolean isAuthorizedUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);

        int authorized;
        // The key may hold an int or a boolean. getInt on a boolean throws ClassCastException, and
        // that branch converts the value to 1 or 0 and writes it back as an int, so later reads
        // take the first path. A missing key reads -1, which is not authorized.
        try {
            authorized = prefs.getInt("isoauser", -1);
        } catch (ClassCastException e) {
            boolean auth = prefs.getBoolean("isoauser", false);
            authorized = auth ? 1 : 0;
            prefs.edit().putInt("isoauser", authorized).commit();
        }

        return authorized == 1;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }

    public static String buildLoginUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        String username = prefs.getString("phoneNum", null);
        String password = prefs.getString("password", null);

        //参数值做 URL 编码
        try {
            // Each stored value is encoded for a query string, so a space becomes + and & becomes
            // %26. A missing value stays null and is appended as the text null.
            if (username != null) {
                username = URLEncoder.encode(username, "UTF-8");
            }
            if (password != null) {
                password = URLEncoder.encode(password, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            //UTF-8 总是受支持
        }

        StringBuffer sb = new StringBuffer();
        sb.append("http://203.0.113.4/MYcubo/Control?login=true")
                .append("&").append("username").append("=").append(username)
                .append("&").append("password").append("=").append(password);
        return sb.toString();
    }

    public static String getFileName(String imageUrl) {
        if (imageUrl == null)
            return null;

        // Everything after the last slash. With no slash, lastIndexOf gives -1 and the whole
        // string is returned; a trailing slash gives an empty name.
        return imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
    }

    public static void createAppDirectories() {
        File sdCardDir = Environment.getExternalStorageDirectory();

        //应用目录
        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP");
        // Parents come before children because createDirIfNotExists uses mkdir, which makes one
        // level only and fails when the parent is absent.
        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP/bstracker");

        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP/bstracker/images/");//用于存放照片
        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP/bstracker/voices/");//用于存放录音记录
        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP/bstracker/update/");//用于应用版本更新
        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP/bstracker/notice/");//用于公告信息
        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP/bstracker/data/");//用于存放数据
        createDirIfNotExists(sdCardDir.getAbsolutePath() + "/APEP/bstracker/cache/");//用于存放缓存文件
    }

    public static String getTempCaptureFilePath() {
        return getCacheDir() + "temp_capature.jpg";
    }

    /**
     * The trailing slash lets isCacheFileExists and ImageUtils append cache file names straight
     * onto this path.
     */
    public static String getCacheDir() {
        return Environment.getExternalStorageDirectory() + "/APEP/bstracker/cache/";
    }

    public static String getDataFilePath() {
        return getDataDir() + "C6A6D38B3ABC47499E71B4D56884054C";
    }

    public static String getDataDir() {
        return Environment.getExternalStorageDirectory() + "/APEP/bstracker/data/";
    }

    public static String getImageDir() {
        return Environment.getExternalStorageDirectory() + "/APEP/bstracker/images/";
    }

    public static String getVoiceDir() {
        return Environment.getExternalStorageDirectory() + "/APEP/bstracker/voices/";
    }

    public static String getNoticeDir() {
        return Environment.getExternalStorageDirectory() + "/APEP/bstracker/notice/";
    }

    /**
     * Children are deleted before the folder itself, since File.delete fails on a non-empty
     * directory; a missing path is ignored.
     */
    public static void deleteRecursive(File f) {
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else {
                for (File fi : f.listFiles()) {
                    deleteRecursive(fi);
                }
                f.delete();
            }
        }
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Like deleteRecursive but keeps the directory and only empties it; a plain file is deleted
     * outright.
     */
    public static void clearDirectory(File dirFile) {
        if (dirFile.exists()) {
            if (dirFile.isFile()) {
                dirFile.delete();
            } else {
                for (File f : dirFile.listFiles()) {
                    deleteRecursive(f);
                }
            }
        }
    }

    public static CharSequence getCompactTimestamp() {
        // Fourteen digits, year first down to seconds, so such stamps sort in time order as plain
        // text.
        return DateFormat.format("yyyyMMddkkmmss", new Date());
    }

    public static String getDateTimeString() {
        return DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date()).toString();
    }

    public static CharSequence getChineseDateString() {
        return DateFormat.format("yy年M月d日 k时m分", new Date());
    }

    public static boolean isCacheFileExists(String fileName) {
        File file = new File(getCacheDir() + fileName);
        return file.exists();
    }

    private static void createDirIfNotExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * 异步加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadImageAsync(String url, ImageView imageView) {
        BitmapDownloadTask task = new BitmapDownloadTask(imageView);
        imageView.setDrawingCacheEnabled(true);
        task.execute(url);
    }

    /**
     * 将Json保存到本地文件
     *
     * @param json
     * @param file
     * @throws IOException
     */
    public static void writeJsonToFile(JSONArray json, File file) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);

            // Both this and readJsonFromFile use the platform default charset, so text written
            // here reads back unchanged on the same device.
            String s = json.toString();
            out.write(s.getBytes());
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    public static JSONArray readJsonFromFile(File file) throws IOException, JSONException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);

            // The buffer is sized by available(), taken as the whole file length, and filled by a
            // single read.
            int available = in.available();

            byte[] data = new byte[available];
            in.read(data);

            String s = new String(data);

            return new JSONArray(s);

        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * 根据拨出号码判断是否是拦截号码
     *
     * @param number
     * @return
     */
    public static boolean isInterceptNumber(Context context, String number) {
        // Each stored number must equal the dialled string exactly, so the same number written
        // differently, for example with spaces, is not matched.
        ArrayList<String> contacts = (ArrayList<String>) DialContactStore.getContacts();

        for (String contact : contacts) {
            if (contact.equals(number)) {
                Log.d("PhoneUtils.interceptor", number + "是拦截号码.");
                return true;
            }
        }

        Log.d("PhoneUtils.interceptor", number + "不是拦截号码.");
        return false;
    }

    public static boolean isExternalStorageMounted() {
        // Only the mounted read-write state counts; read-only media returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
