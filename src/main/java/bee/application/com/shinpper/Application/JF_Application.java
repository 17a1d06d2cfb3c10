/*
 * Initializes the Fresco image library once, when the app process starts and before any activity
 * is created.
 */
package bee.application.com.shinpper.Application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class JF_Application extends  Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
