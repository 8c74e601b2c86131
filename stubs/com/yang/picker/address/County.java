// Stand-in for com.yang.picker.address.County of the picker library (not served by any registry):
// a county (district) of assets/address.txt, read with Gson.
package com.yang.picker.address;

public class County {
    private String areaId;  // in the data; no caller reads it
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
