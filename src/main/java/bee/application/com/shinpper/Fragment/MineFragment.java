/*
 * Profile screen fragment that shows the logged-in user's name, masked phone and avatar, and opens
 * the account-related screens on click. Login state is read from SplashActivity.loginCallBack:
 * when it has no user data, init starts the login screen instead of filling the views.
 * onActivityResult then fills the profile, calls MainActivity.Index() or reloads the avatar,
 * depending on the request code and the result.
 */
package bee.application.com.shinpper.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.ContactActivity_;
import bee.application.com.shinpper.Activity.LoginActivity_;
import bee.application.com.shinpper.Activity.MainActivity;
import bee.application.com.shinpper.Activity.MessageActivity_;
import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.MineInfo.AboutActivity_;
import bee.application.com.shinpper.MineInfo.AccountSafeActivity_;
import bee.application.com.shinpper.MineInfo.FeedBackActivity_;
import bee.application.com.shinpper.MineInfo.MineInfoActivity_;
import bee.application.com.shinpper.MineInfo.ReviewListActivity_;
import bee.application.com.shinpper.MineInfo.ServerActivity_;
import bee.application.com.shinpper.MineInfo.SettingActivity_;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Widget.CircleImageView;

import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 个人中心
 */

@EFragment(R.layout.fragnment_mine)
public class MineFragment extends Fragment {
    private Intent intent;
    /**
     * Custom result code, checked only together with the Request code; that pair leads to
     * MainActivity.Index().
     */
    private static final int UnWantToLogin = 999;

    /**
     * Request code for the profile-info screen; on RESULT_OK only the avatar is reloaded.
     */
    private static final int Change_Icon = 1005;

    @ViewById
    CircleImageView profile_image;

    @ViewById
    TextView user_name;

    @ViewById
    TextView user_phone;

    @Click
    void mine_setting() {
        intent = new Intent(getActivity(), SettingActivity_.class);
        startActivity(intent);
    }

    @Click
    void mine_user_info() {
        intent = new Intent(getActivity(), MineInfoActivity_.class);
        startActivityForResult(intent, Change_Icon);
    }

    @Click
    void mine_account() {
        intent = new Intent(getActivity(), AccountSafeActivity_.class);
        // If this screen returns RESULT_OK under ExistLogin, onActivityResult calls
        // MainActivity.Index().
        startActivityForResult(intent, ExistLogin);
    }

    @Click
    void mine_message() {
        intent = new Intent(getActivity(), MessageActivity_.class);
        startActivity(intent);
    }

    @Click
    void mine_server() {
        intent = new Intent(getActivity(), ServerActivity_.class);
        startActivity(intent);
    }

    @Click
    void mine_help() {
        intent = new Intent(getActivity(), FeedBackActivity_.class);
        startActivity(intent);
    }

    @Click
    void mine_about() {
        intent = new Intent(getActivity(), AboutActivity_.class);
        startActivity(intent);
    }

    @Click
    void mine_review() {
        intent = new Intent(getActivity(), ReviewListActivity_.class);
        startActivity(intent);
    }

    @Click
    void mine_address() {
        intent = new Intent(getActivity(), ContactActivity_.class);
        Bundle bundle = new Bundle();
        bundle.getString("flag");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @AfterViews
    void init() {

        // A null data object means no logged-in user, so the login screen opens under the Request
        // code.
        if (SplashActivity.loginCallBack.getData() == null) {
            intent = new Intent(getActivity(), LoginActivity_.class);
            startActivityForResult(intent, Request);
        } else {
            user_name.setText(SplashActivity.loginCallBack.getData().getName());
            String show = SplashActivity.loginCallBack.getData().getPhone();
            // The prefix length works out to 3, so characters 4 to 7 are masked: 13812345678
            // becomes 138****5678. The phone must have at least 7 characters.
            show = show.substring(0, show.length() - show.substring(3).length()) + "****" + show.substring(7);
            user_phone.setText(show);
            // Without an avatar URL the app logo is shown instead.
            if (SplashActivity.loginCallBack.getData().getAvatar() != null) {
                Picasso.with(getActivity())
                        .load(SplashActivity.loginCallBack.getData().getAvatar())
                        .into(profile_image);
            } else {
                profile_image.setImageResource(R.mipmap.about_logo);
            }
        }
    }

    /**
     * Request code for the login screen, used by both init and login().
     */
    private static final int Request = 1003;
    private static final int ExistLogin = 1004;

    /**
     * Same login check as init, but public and without filling the views.
     */
    public void login() {
        if (SplashActivity.loginCallBack.getData() == null) {
            intent = new Intent(getActivity(), LoginActivity_.class);
            startActivityForResult(intent, Request);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Request && resultCode == UnWantToLogin) {
            MainActivity.Index();
        } else if (requestCode == Request && resultCode == getActivity().RESULT_OK) {
            // Fills the views the same way init does, from the login data as it stands after the
            // login screen returns RESULT_OK.
            user_name.setText(SplashActivity.loginCallBack.getData().getName());
            String show = SplashActivity.loginCallBack.getData().getPhone();
            show = show.substring(0, show.length() - show.substring(3).length()) + "****" + show.substring(7);
            user_phone.setText(show);
            if (SplashActivity.loginCallBack.getData().getAvatar() != null) {
                Picasso.with(getActivity())
                        .load(SplashActivity.loginCallBack.getData().getAvatar())
                        .into(profile_image);
            } else {
                profile_image.setImageResource(R.mipmap.about_logo);
            }
        } else if (requestCode == ExistLogin && resultCode == getActivity().RESULT_OK) {
            MainActivity.Index();
        } else if (requestCode == Change_Icon && resultCode == getActivity().RESULT_OK) {
            // Only the avatar is refreshed, from the current login data.
            Picasso.with(getActivity())
                    .load(SplashActivity.loginCallBack.getData().getAvatar())
                    .into(profile_image);
        }
    }
}
