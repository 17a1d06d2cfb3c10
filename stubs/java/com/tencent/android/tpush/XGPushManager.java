// Stand-in for the XG push SDK's XGPushManager (push service, not rebuilt): registering only logs the account; nothing is sent.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
    public static void registerPush(Context context, String account) {
        Log.i("XGPushManager", "registerPush " + account);
    }
}
