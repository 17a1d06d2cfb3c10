/*
 * An EditText usable from XML layouts, adding nothing to the stock EditText.
 */
package bee.application.com.shinpper.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索/输入框
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
