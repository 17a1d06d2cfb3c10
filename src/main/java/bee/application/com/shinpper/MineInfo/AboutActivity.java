/*
 * Shows the about screen and fills the phone field with the hotline from the static
 * IndexFragment.systemConfig, which must already be loaded when this screen opens. Tapping the
 * share row opens the share screen, and the back row closes this one.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import bee.application.com.shinpper.Fragment.IndexFragment;
import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends Activity {
    @ViewById
    TextView phone;

    /**
     * Bound by id to the rlShared view and opens the generated ShareActivity_ subclass, which
     * carries the injected layout.
     */
    @Click
    void rlShared() {
        Intent intent = new Intent(AboutActivity.this, ShareActivity_.class);
        startActivity(intent);
    }

    //返回
    @Click
    void llBack() {
        finish();
    }

    @AfterViews
    void init() {
        ChangeUi.Changes(this, R.color.no_color);
        // Reads the hotline from the static IndexFragment.systemConfig each time the views are
        // bound; it is not cached here.
        phone.setText(IndexFragment.systemConfig.getData().getBoil_tel_hotline());
    }

}
