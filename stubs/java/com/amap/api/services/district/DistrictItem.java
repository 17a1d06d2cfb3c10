// Stand-in for the AMap search SDK's DistrictItem (a map service, not rebuilt): a district with its name.
package com.amap.api.services.district;

public class DistrictItem {
    private final String name;

    public DistrictItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
