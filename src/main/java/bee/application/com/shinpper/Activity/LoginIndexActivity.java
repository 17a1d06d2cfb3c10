/*
 * Fades the hidden button group in from fully transparent to opaque over three seconds as soon as
 * the views are bound.
 */
package bee.application.com.shinpper.Activity;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *
 * 登录首页
 */

@EActivity(R.layout.login_index_activity)
public class LoginIndexActivity extends Activity {
    @ViewById
    LinearLayout bee_login_buttongroup_hide;
    /**
     * Alpha runs from 0 to 1; the single animation object is configured and started once in init.
     */
    final AlphaAnimation animation = new AlphaAnimation(0, 1);

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.order_title);
        animation.setDuration(3000);
        bee_login_buttongroup_hide.setAnimation(animation);
        animation.startNow();
    }
}
