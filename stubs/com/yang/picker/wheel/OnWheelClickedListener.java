// Stand-in for com.yang.picker.wheel.OnWheelClickedListener of the picker library (not served by any
// registry): told when an item of a WheelView is tapped.
package com.yang.picker.wheel;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
