/*
 * Shows the activity_server layout and calls ChangeUi.Changes with the no_color colour once views
 * are bound, with no other behaviour.
 */
package bee.application.com.shinpper.MineInfo;

import android.app.Activity;

import bee.application.com.shinpper.R;
import bee.application.com.shinpper.Utils.ChangeUi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_server)
public class ServerActivity extends Activity{

    @AfterViews
    void init() {

        ChangeUi.Changes(this,R.color.no_color);
    }
}
