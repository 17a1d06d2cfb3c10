/*
 * A LinearLayoutManager, vertical by default, with no behaviour of its own added.
 */
package bee.application.com.shinpper.Widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class JF_LinearLayoutManager extends LinearLayoutManager {

    public JF_LinearLayoutManager(Context context) {
        super(context);
    }
}
