/*
 * Checks that accept null: null counts as empty, and two nulls count as equal.
 */
package bee.application.com.shinpper.Utils;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
