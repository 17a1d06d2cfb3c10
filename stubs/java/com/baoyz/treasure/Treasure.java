// Stand-in for the Treasure preferences library (not served): gives the preferences class that PreferencesFinder finds for an interface.
package com.baoyz.treasure;

import android.content.Context;

public class Treasure {
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Class<T> cls) {
        return (T) PreferencesFinder.get(context, cls, null, null);
    }
}
