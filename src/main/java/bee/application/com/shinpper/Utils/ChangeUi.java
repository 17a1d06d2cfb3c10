/*
 * On API 19 and newer, makes the status bar translucent so the window draws beneath it, then shows
 * a tint view coloured with the given resource in the bar's place; on older versions the call does
 * nothing at all.
 */
package bee.application.com.shinpper.Utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import bee.application.com.shinpper.Widget.SystemBarTintManager;

/**
 * 沉浸式状态栏：状态栏透明，再用指定颜色着色
 */
public class ChangeUi {

    public static void Changes(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorResId);
        }
    }
}
