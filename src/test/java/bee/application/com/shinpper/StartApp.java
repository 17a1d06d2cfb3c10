/*
 * Starts the app the way the launcher would. The manifest's launch intent names the first
 * activity, which must hand on to the main screen. Once the home page shows 重货, the main looper
 * runs on so loading settles. Then the window is drawn into target/start.png and its texts are
 * printed.
 */
package bee.application.com.shinpper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -q test -Dtest=StartApp`. Robolectric is the host: the backend stand-in runs here,
 * the manifest's launcher activity starts and hands on to the main screen, whose picture goes to
 * target/start.png and whose texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException, ClassNotFoundException, InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the intent rather than named, so the test follows
        // whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Activity splash = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        Activity main = next(splash);
        View screen = main.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("重货"));
        // Twenty rounds of 100 ms advance Robolectric's main-looper clock by 2 s in all, and the
        // short real sleeps give background threads time to post their results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The bitmap takes the decor view's laid-out size; the w360dp-h640dp-xhdpi qualifiers make
        // that screen 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + main.getClass().getName() + " (target/start.png) ==\n" + texts(screen));
    }
}
