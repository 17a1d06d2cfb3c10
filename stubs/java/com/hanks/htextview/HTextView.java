// Stand-in for HTextView (not served): a TextView whose animateText shows the new text at once, without animation.
package com.hanks.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {
    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This ignores the type; the library animates text with it.
     */
    public void setAnimateType(HTextViewType type) {
    }

    public void animateText(CharSequence text) {
        setText(text);
    }
}
