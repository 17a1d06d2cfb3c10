// Stand-in for HTextView's HTextViewType (not served): the kinds of text animation named by the code.
package com.hanks.htextview;

public enum HTextViewType {
    SCALE
}
