package com.tencent.android.tpush.service.b;

import android.content.Context;

class i implements Runnable {
    final a c;
    Context b;
    int a_4;

    public i(a manager, Context context, int reportType) {
        this.c = manager;
        this.b = context;
        this.a_4 = reportType;
    }

    public void run() {
        // Type 1 passes null and type 2 passes -1L to the helpers on a; any other type is only
        // logged and does nothing.
        switch (this.a_4) {
            case 1:
                a.access$4800(this.c, this.b, null);
                return;
            case 2:
                a.access$5600(this.c, this.b, -1L);
                return;
            default:
                com.tencent.android.tpush.a.a.h("MessageManager", "unknown report type");
                return;
        }
    }
}
