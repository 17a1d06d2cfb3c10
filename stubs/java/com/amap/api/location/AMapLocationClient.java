// Stand-in for the AMap location SDK's AMapLocationClient (a location device, not rebuilt): reports, on the main thread, the province and city that the system properties "amap.province" and "amap.city" give, or an error code when they are not set.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    /**
     * The context is ignored, unlike the real client, which needs it to reach location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        String province = System.getProperty("amap.province");
        String city = System.getProperty("amap.city");
        AMapLocation location = new AMapLocation("amap");
        location.setTime(System.currentTimeMillis());
        if (province == null || city == null) {
            location.errorCode = AMapLocation.ERROR_NO_POSITION;
            location.errorInfo = "no position: system properties amap.province and amap.city are not set";
        } else if (option.needAddress) {
            location.province = province;
            location.city = city;
        }
        return location;
    }
}
