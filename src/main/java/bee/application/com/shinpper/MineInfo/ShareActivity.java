/*
 * Shows the activity_share layout, calls ChangeUi.Changes with the no_color colour once views are
 * bound, and finishes when the llBack view is clicked.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;

import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_share)
public class ShareActivity extends Activity{

    @Click
    void llBack() {

        finish();
    }

    @AfterViews
    void init() {

        ChangeUi.Changes(this,R.color.no_color);
    }
}
