/*
 * A ScrollView usable from XML layouts, behaving exactly like the stock one.
 */
package bee.application.com.shinpper.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class JF_Scrollview extends ScrollView {

    public JF_Scrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
