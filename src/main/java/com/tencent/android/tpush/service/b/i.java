/*
 * Wraps one of two manager report calls in a Runnable so it can run later or on another thread;
 * the report type fixed at construction picks the call.
 */
package com.tencent.android.tpush.service.b;

import android.content.Context;

class i implements Runnable {
    final a manager;
    Context context;
    int reportType;

    public i(a manager, Context context, int reportType) {
        this.manager = manager;
        this.context = context;
        this.reportType = reportType;
    }

    public void run() {
        // Type 1 passes null as the extra argument and type 2 passes -1L; any other type only logs
        // and makes no call.
        switch (this.reportType) {
            case 1:
                a.access$4800(this.manager, this.context, null);
                return;
            case 2:
                a.access$5600(this.manager, this.context, -1L);
                return;
            default:
                com.tencent.android.tpush.a.a.h("MessageManager", "unknown report type");
                return;
        }
    }
}
