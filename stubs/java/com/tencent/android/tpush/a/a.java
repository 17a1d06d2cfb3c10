// Stand-in for the XG push SDK's logger com.tencent.android.tpush.a.a (push service, not rebuilt): h writes to the Android log.
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {
    public static void h(String tag, String msg) {
        Log.i(tag, msg);
    }
}
