// Stand-in for the AMap location SDK's AMapLocationListener (a location device, not rebuilt): told each position the client reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
