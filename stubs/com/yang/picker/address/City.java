// Stand-in for com.yang.picker.address.City of the picker library (not served by any registry):
// a city of assets/address.txt, read with Gson, holding its counties.
package com.yang.picker.address;

import java.util.List;

public class City {
    private String areaId;  // in the data; no caller reads it
    private String areaName;
    private List<County> counties;

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
