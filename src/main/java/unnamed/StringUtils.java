/*
 * Small string helpers: left padding, two-decimal formatting, empty checks and whole-string regex
 * tests for route names and word characters.
 */
package unnamed;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * @description 左补齐，长度不足 n 位时在左边补上指定字符
     **/
    public static String padLeft(String s, int n, char pad) {
        if (s == null) {
            // Null is treated as empty, giving n pad characters, so padLeft(null, 3, '0') is
            // "000".
            s = padLeft("", n, pad);
        } else {
            while (s.length() < n) {
                s = pad + s;
            }
        }

        return s;
    }

    public static String formatTwoDecimals(double v) {
        return String.format("%.2f", v);
    }

    public static boolean isEmpty(String s) {
        return (s == null || s.length() == 0);
    }

    public static boolean isNumberRoad(String road) {
        if (road == null)
            return false;

        // Whole-string match, so "12路" passes but "12路快线" and "路" do not.
        final Pattern pattern = Pattern.compile("\\d+路");
        return pattern.matcher(road).matches();
    }

    /**
     * @description 字符串是否纯由字母、数字和下划线组成
     */
    public static boolean isWordOnly(CharSequence s) {
        if (s == null) return false;
        final Pattern pattern = Pattern.compile("\\w+");
        return pattern.matcher(s).matches();
    }
}
