package bee.application.com.shinpper.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.LoginActivity_;
import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.MineInfo.MineInfoActivity;
import bee.application.com.shinpper.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: MineFragment's header before and after login; a new avatar through MineInfoActivity. */
public class MineTest extends AppTest {

    @Test
    public void headerBeforeAndAfterLoginThenNewAvatar() throws Exception {
        String phone = loggedIn();
        loggedOut();
        MainActivity main = start(MainActivity.class);
        MainActivity.mTabHost.getTabWidget().getChildTabViewAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = main.findViewById(R.id.user_name);
        assertEquals("未登录", name.getText().toString());
        Intent toLogin = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity login = next(main);
        assertEquals(LoginActivity_.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_psw)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        assertEquals("货主" + phone.substring(7), name.getText().toString());
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) main.findViewById(R.id.user_phone)).getText().toString());

        // a picture on the device for the picker stand-in to list
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "avatar.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", photo);
        main.findViewById(R.id.mine_user_info).performClick();
        Intent toInfo = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity info = next(main);
        info.findViewById(R.id.mine_changeIcon).performClick();
        Intent toPicker = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity picker = next(info);
        withText(picker, "avatar.png").performClick();
        withText(picker, "完成(1/1)").performClick();
        shadowOf(info).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the upload runs on the screen's own thread; the user waits for it before going back
        Field uploaded = MineInfoActivity.class.getDeclaredField("photo_url");
        uploaded.setAccessible(true);
        waitFor(() -> !((List<?>) get(uploaded)).isEmpty());
        info.findViewById(R.id.llBack).performClick();
        waitForToast("头像保存成功");
        waitFor(info::isFinishing);
        shadowOf(main).receiveResult(toInfo, shadowOf(info).getResultCode(), null);
        try (InputStream in = new URL(SplashActivity.loginCallBack.getData().getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        ImageView avatar = main.findViewById(R.id.profile_image);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return avatar.getDrawable() != null;
        });
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(37 + "x" + 23, shown.getWidth() + "x" + shown.getHeight());
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
