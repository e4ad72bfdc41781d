/*
 * Reads the app's version name and version code from the PackageManager entry for
 * AppConstants.packageName. Each method does its own lookup, and a failed lookup is logged and
 * answered with a fixed default instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.soldania.bstracker.AppConstants;

public class AppInfoUtils {

    public static String getVersionName(Context context) {
        // Returned unchanged when the package lookup throws.
        String versionName = "1.0.0.0";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppConstants.packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(AppInfoUtils.class.getName(), e.getMessage(), e);
        }

        return versionName;
    }

    /**
     * 获取当前应用的版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // -1 is returned when the package cannot be found, so callers can tell a failed lookup
        // apart from a real code.
        int versionCode = -1;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppConstants.packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(AppInfoUtils.class.getName(), e.getMessage(), e);
        }

        return versionCode;
    }
}
