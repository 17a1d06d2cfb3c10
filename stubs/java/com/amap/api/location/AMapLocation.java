// Stand-in for the AMap location SDK's AMapLocation (a location device, not rebuilt): a position with its error code and the province and city of its address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** This stand-in's error code for "no position set". */
    public static final int ERROR_NO_POSITION = 1;
    /** This stand-in's location type: the position comes from the settings. */
    public static final int LOCATION_TYPE_SETTING = 0;

    int errorCode;
    String errorInfo = "success";
    String province;
    String city;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return LOCATION_TYPE_SETTING;
    }

    /**
     * This gives only province plus city, while the SDK gives the full street address.
     */
    public String getAddress() {
        return province == null ? "" : province + city;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }
}
