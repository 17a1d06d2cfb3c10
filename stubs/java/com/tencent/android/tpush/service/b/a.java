// Stand-in for the XG push SDK's message manager com.tencent.android.tpush.service.b.a (push service, not rebuilt): the two report helpers that i.java calls only log.
package com.tencent.android.tpush.service.b;

import android.content.Context;
import android.util.Log;

class a {
    static void access$4800(a manager, Context context, Object data) {
        Log.i("MessageManager", "report type 1: " + data);
    }

    static void access$5600(a manager, Context context, long time) {
        Log.i("MessageManager", "report type 2: " + time);
    }
}
