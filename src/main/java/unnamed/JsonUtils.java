/*
 * Null-tolerant readers for org.json values. Each opt method starts from a default and replaces it
 * only when the object is non-null and the typed getter succeeds, swallowing any exception.
 * toJsonObject and toJsonArray parse text the same way and fall back to the shared EMPTY_OBJECT or
 * EMPTY_ARRAY.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    private static final String TAG = JsonUtils.class.getName();
    /**
     * One instance is returned by every failed parse, so anything a caller adds to it is seen by
     * all later callers of toJsonObject.
     */
    public static final JSONObject EMPTY_OBJECT = new JSONObject();
    public static final JSONArray EMPTY_ARRAY = new JSONArray();

    public static double optDouble(JSONObject obj, String key, double defVal) {
        double d = defVal;
        if (obj != null) {
            try {
                // getDouble also converts numeric strings, so "2.5" yields 2.5; a missing key or a
                // non-number keeps defVal.
                d = obj.getDouble(key);
            } catch (Exception e) {

            }
        }

        return d;
    }

    public static boolean optBoolean(JSONObject obj, String key) {
        return optBoolean(obj, key, false);
    }

    public static boolean optBoolean(JSONObject obj, String key, boolean defVal) {
        boolean b = defVal;
        if (obj != null) {
            try {
                b = obj.getBoolean(key);
            } catch (Exception e) {

            }
        }

        return b;
    }

    public static int optInt(JSONObject obj, String key) {
        return optInt(obj, key, 0);
    }

    public static int optInt(JSONObject obj, String key, int defVal) {
        int i = defVal;
        if (obj != null) {
            try {
                i = obj.getInt(key);
            } catch (Exception e) {

            }
        }

        return i;
    }

    public static String optString(JSONObject obj, String key) {
        return optString(obj, key, "");
    }

    public static String optString(JSONObject obj, String key, String defVal) {
        String s = defVal;
        if (obj != null) {
            try {
                s = obj.getString(key);

                // An empty string counts as missing, so a value of "" also yields defVal.
                if (TextUtils.isEmpty(s))
                    s = defVal;
            } catch (Exception e) {

            }
        }

        return s;
    }

    public static JSONObject toJsonObject(String s) {
        try {
            return new JSONObject(s);
        } catch (Exception e) {

        }

        return EMPTY_OBJECT;
    }

    public static JSONArray toJsonArray(String s) {
        try {
            return new JSONArray(s);
        } catch (Exception e) {

        }

        return EMPTY_ARRAY;
    }
}
