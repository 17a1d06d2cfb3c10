/*
 * Shows the logged-in user's masked phone, name and avatar, and lets them replace the avatar with
 * one picked photo. mine_changeIcon opens the picker, onActivityResult keeps only the newest local
 * path, rebuilds the list and calls file(), and file() uploads it on a background thread into the
 * static photo_url. Leaving through llBack or the back key checks photo_url: if empty it just
 * finishes, otherwise it posts the first uploaded path as the avatar, logs in again with
 * LoginActivity's account and password, stores the new LoginCallBack in SplashActivity and
 * finishes with RESULT_OK. If the upload has not finished when the user leaves, photo_url is still
 * empty and nothing is submitted.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import bee.application.com.shinpper.Activity.LoginActivity;
import bee.application.com.shinpper.Activity.SplashActivity;
import bee.application.com.shinpper.Adapter.MineCircleAdapter;
import bee.application.com.shinpper.Bean.InputResult;
import bee.application.com.shinpper.Bean.LoginCallBack;
import bee.application.com.shinpper.Bean.UpdateIconBean;
import bee.application.com.shinpper.Contants;
import bee.application.com.shinpper.Http.OkHttpHelper;
import bee.application.com.shinpper.Http.SpotsCallBack;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;
import bee.application.com.shinpper.Utils.ToastUtils;
import bee.application.com.shinpper.Utils.UploadUtil;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_info)
public class MineInfoActivity extends Activity {

    @ViewById
    TextView etUserName;
    @ViewById
    TextView etmyPhone;
    @ViewById
    RecyclerView mine_icon;
    private MineCircleAdapter adapter;
    /**
     * Local file paths of picked photos; onActivityResult trims it so it holds at most one path.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Sent with the picker intent and checked in onActivityResult, so the two values must stay
     * equal.
     */
    private int REQUEST_CODE = 10;
    private OkHttpHelper helper;
    public static String Icon_Url;
    /**
     * Server paths of uploaded photos, written by the upload thread in file() and read on the UI
     * thread by both exit paths.
     */
    private static List<String> photo_url;

    @Click
    void llBack() {

        //有新上传的头像时先提交头像，再重新登录更换token
        if (photo_url.size() != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("avatar", photo_url.get(0));
            // First request saves the uploaded path as the avatar; the login request is only sent
            // from its onSuccess, so a failed avatar call leaves the activity open with no
            // message.
            helper.post(Contants.Get_Mine_Pic, params, new SpotsCallBack<UpdateIconBean>(this) {
                @Override
                public void onSuccess(Response response, UpdateIconBean updateIconBean) {
                    ToastUtils.show(MineInfoActivity.this, updateIconBean.getDesc());

                    Map<String, String> params = new HashMap<>();
                    params.put("phone", LoginActivity.account);
                    params.put("password", LoginActivity.password);
                    // Logs in again with the stored credentials; only a successful answer replaces
                    // SplashActivity.loginCallBack and closes the screen, and errors leave it
                    // open.
                    helper.post(Contants.Login, params, new SpotsCallBack<LoginCallBack>(MineInfoActivity.this) {
                        @Override
                        public void onSuccess(Response response, LoginCallBack callBack) {

                            //重新登录成功，更换token
                            SplashActivity.loginCallBack = callBack;
                            // Reports RESULT_OK to whichever activity started this one for a
                            // result, and only after both requests succeeded.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {

                        }

                        @Override
                        public void onTokenError(Response response, int code) {

                        }
                    });
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }

                @Override
                public void onTokenError(Response response, int code) {

                }
            });
        } else {
            finish();
        }

    }

    @Click
    void mine_changeIcon() {
        //调用照相机图库
        PhotoPickerIntent intent = new PhotoPickerIntent(MineInfoActivity.this);
        // Limits the picker to a single photo, matching onActivityResult, which only reads the
        // first entry.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @AfterViews
    void init() {

        ChangeUi.Changes(this, R.color.no_color);
        // A fresh empty list means the exit paths see no upload until file() runs.
        photo_url = new ArrayList<>();
        helper = OkHttpHelper.getInstance();
        String phone = SplashActivity.loginCallBack.getData().getPhone();
        // The prefix length is phone.length() minus the length after index 3, which is 3, so the
        // first three digits, four stars, then everything from index 7 are kept; for example
        // 13812345678 becomes 138****5678. A phone shorter than 7 characters makes substring(7)
        // throw.
        String newPhone = phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
        etmyPhone.setText(newPhone);
        etUserName.setText(SplashActivity.loginCallBack.getData().getName());
        //加载网络头像
        adapter = new MineCircleAdapter(this, photoPaths, SplashActivity.loginCallBack.getData().getAvatar());
        mine_icon.setLayoutManager(new LinearLayoutManager(this));
        mine_icon.setAdapter(adapter);

    }


    private void file(final List<String> photopath) {
        // Each call swaps in a new list, dropping paths from earlier uploads; the copy-on-write
        // list lets the UI thread read it while the upload thread adds to it.
        final List<String> urls = photo_url = new CopyOnWriteArrayList<>();
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < photopath.size(); i++) {
                    File file = new File(photopath.get(i));
                    if (file != null) {
                        // uploadFile blocks on the network, which is why this runs on its own
                        // thread; its reply is parsed as InputResult to get the server source
                        // path.
                        String request = UploadUtil.uploadFile(file, Contants.Save_File);
                        InputResult result = new Gson().fromJson(request, InputResult.class);
                        // A null parse result, or an error answer without data, is skipped.
                        if (result != null && result.getData() != null) {
                            urls.add(result.getData().getSource_path());
                        }
                    }
                }
            }
        });
        t1.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts empty so that, when data is null, nothing is added below.
        List<String> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Adds the new path and then drops the oldest, so a list [a] with pick b becomes [a,
            // b] and then [b].
            if (photos != null && !photos.isEmpty()) photoPaths.add(photos.get(0));
            if (photoPaths.size() > 1) {
                photoPaths.remove(0);
            }

            //加载网络头像
            adapter = new MineCircleAdapter(this, photoPaths, SplashActivity.loginCallBack.getData().getAvatar());
            mine_icon.setLayoutManager(new LinearLayoutManager(this));
            mine_icon.setAdapter(adapter);
            // 上传图片
            file(photoPaths);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same submit-then-relogin sequence as llBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //有新上传的头像时先提交头像，再重新登录更换token
            if (photo_url.size() != 0) {
                Map<String, String> params = new HashMap<>();
                params.put("avatar", photo_url.get(0));
                helper.post(Contants.Get_Mine_Pic, params, new SpotsCallBack<UpdateIconBean>(this) {
                    @Override
                    public void onSuccess(Response response, UpdateIconBean updateIconBean) {
                        ToastUtils.show(MineInfoActivity.this, updateIconBean.getDesc());

                        Map<String, String> params = new HashMap<>();
                        params.put("phone", LoginActivity.account);
                        params.put("password", LoginActivity.password);
                        helper.post(Contants.Login, params, new SpotsCallBack<LoginCallBack>(MineInfoActivity.this) {
                            @Override
                            public void onSuccess(Response response, LoginCallBack callBack) {

                                //重新登录成功，更换token
                                SplashActivity.loginCallBack = callBack;
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {

                            }

                            @Override
                            public void onTokenError(Response response, int code) {

                            }
                        });
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onTokenError(Response response, int code) {

                    }
                });
            } else {
                finish();
            }
        }
        // Every key returns false and super.onKeyDown is never called, so back is handled only by
        // the branch above.
        return false;
    }
}
