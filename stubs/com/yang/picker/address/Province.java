// Stand-in for com.yang.picker.address.Province of the picker library (not served by any registry):
// a province of assets/address.txt, read with Gson, holding its cities.
package com.yang.picker.address;

import java.util.List;

public class Province {
    private String areaId;  // in the data; no caller reads it
    private String areaName;
    private List<City> cities;

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
