/*
 * Shows the splash layout, then immediately opens MainActivity and closes itself, so pressing back
 * from the main screen does not return here.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.R;

/**
 * 启动页
 */
public class SplashActivity extends Activity {
    /**
     * 当前登录信息，未登录时 getData() 为 null
     */
    public static LoginCallBack loginCallBack = new LoginCallBack();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
