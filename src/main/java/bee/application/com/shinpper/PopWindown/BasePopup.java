/*
 * Requires each popup to supply its root popup view and its anima view.
 */
package bee.application.com.shinpper.PopWindown;

import android.view.View;

public interface BasePopup {

    View getPopupView();

    View getAnimaView();

}
