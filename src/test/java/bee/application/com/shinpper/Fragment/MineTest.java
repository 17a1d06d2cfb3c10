/*
 * Checks MineFragment's header logged out, then after logging in through LoginActivity_, then a
 * new avatar picked in MineInfoActivity and uploaded. Results pass back to MainActivity through
 * AppTest's `back`. A second case uploads after cookies are cleared and expects no uncaught
 * exception on any new thread.
 */
package bee.application.com.shinpper.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import bee.application.com.shinpper.Activity.LoginActivity_;
import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.AppTest;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.MineInfo.MineInfoActivity;
import bee.application.com.shinpper.MineInfo.MineInfoActivity_;
import bee.application.com.shinpper.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MineFragment's header before and after login; a new avatar through MineInfoActivity. */
public class MineTest extends AppTest {

    @Test
    public void headerBeforeAndAfterLoginThenNewAvatar() throws Exception {
        // Registers and then drops the session, so the account exists but the app starts logged
        // out.
        String phone = loggedIn();
        loggedOut();
        MainActivity main = start(MainActivity.class);
        // `tab` lets pending answers settle first, then opens the fifth tab.
        tab(4);
        assertEquals("未登录", text(main, R.id.user_name));
        // The logged-out header is expected to have asked for LoginActivity_ already.
        Activity login = next(main);
        assertEquals(LoginActivity_.class, login.getClass());
        type(login, R.id.login_account, phone);
        type(login, R.id.login_psw, "123456");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        back(main, login);
        // For example, 13900001001 gives 货主1001 and 139****1001.
        assertEquals("货主" + phone.substring(7), text(main, R.id.user_name));
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.user_phone));

        // The odd 37×23 size lets the last check tell this picture from any default.
        File photo = picture("avatar.png", 37, 23);
        main.findViewById(R.id.mine_user_info).performClick();
        Activity info = next(main);
        info.findViewById(R.id.mine_changeIcon).performClick();
        // Taps the file, then the confirm button, and hands the picker's result back to the info
        // screen.
        choose(info, PhotoPickerActivity.class, "avatar.png", "完成(1/1)");
        waitForImage(info.findViewById(R.id.profile_image));
        // the upload runs on the screen's own thread; the user waits for it before going back
        waitFor(() -> !ReflectionHelpers.<List<?>>getStaticField(MineInfoActivity.class, "photo_url").isEmpty());
        info.findViewById(R.id.llBack).performClick();
        waitForToast("头像保存成功");
        waitFor(info::isFinishing);
        back(main, info);
        // The server must store the exact bytes that were uploaded.
        try (InputStream in = new URL(SplashActivity.loginCallBack.getData().getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        ImageView avatar = main.findViewById(R.id.profile_image);
        waitForImage(avatar);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // Comparing one string shows both sizes when the check fails.
        assertEquals(37 + "x" + 23, shown.getWidth() + "x" + shown.getHeight());
    }

    /** The session has lapsed: the avatar upload is answered with an error, which crashes no thread; back just closes. */
    @Test
    public void avatarUploadAnsweredWithAnError() throws Exception {
        loggedIn();
        picture("avatar.png", 8, 8);
        Activity info = start(MineInfoActivity_.class);
        // Clearing the cookies after login ends the session, so the upload gets an error answer.
        OkHttpHelper.getInstance().ClearCookies();
        info.findViewById(R.id.mine_changeIcon).performClick();
        // `thrownBy` gathers the uncaught throws of the new "Thread-" threads; "[]" means there
        // were none.
        assertEquals("[]", thrownBy(() -> choose(info, PhotoPickerActivity.class, "avatar.png", "完成(1/1)")).toString());
        info.findViewById(R.id.llBack).performClick();
        assertTrue(info.isFinishing());
    }
}
