// Stand-in for com.yang.picker.wheel.OnWheelChangedListener of the picker library (not served by any
// registry): told when a WheelView's current item changes.
package com.yang.picker.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
