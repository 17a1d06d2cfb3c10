/*
 * Returns this app's installed version name, throwing NameNotFoundException if the package manager
 * cannot find the package, and formats epoch milliseconds as month, day, hour and minute in the
 * default time zone.
 */
package bee.application.com.shinpper.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    // 当前应用的版本名
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    // 物流轨迹的时间，如 06-01 14:30
    public static String DateTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
