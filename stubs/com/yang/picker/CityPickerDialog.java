// Stand-in for com.yang.picker.CityPickerDialog of the picker library (not served by any registry):
// three linked wheels (province, city, county) on dialog_city_picker. A new province refreshes the
// cities and counties, a new city the counties; 确定 hands the current three to the listener.
package com.yang.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yang.picker.address.City;
import com.yang.picker.address.County;
import com.yang.picker.address.Province;
import com.yang.picker.wheel.OnWheelChangedListener;
import com.yang.picker.wheel.OnWheelClickedListener;
import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {

    public interface onCityPickedListener {
        void onPicked(Province province, City city, County county);
    }

    private static final int DEFAULT_ITEMS = 5;

    private Activity mContext;
    private List<Province> mProvinces;
    private List<City> mCities = new ArrayList<>();
    private List<County> mCounties = new ArrayList<>();

    WheelView provinceWheel;
    WheelView citiesWheel;
    WheelView countiesWheel;

    /**
     * The wheels open on selectedProvince, selectedCity and selectedCounty when they are items of
     * the lists, else on the first items.
     */
    public CityPickerDialog(Activity context, List<Province> provinces, Province selectedProvince,
                            City selectedCity, County selectedCounty, final onCityPickedListener listener) {
        super(context);
        mContext = context;
        mProvinces = provinces;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View view = getLayoutInflater().inflate(R.layout.dialog_city_picker, null);
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        provinceWheel = initWheel(R.id.provinceWheel, new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mProvinces.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mProvinces.get(index).getAreaName();
            }
        });
        citiesWheel = initWheel(R.id.citiesWheel, new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCities.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCities.get(index).getAreaName();
            }
        });
        countiesWheel = initWheel(R.id.countiesWheel, new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCounties.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCounties.get(index).getAreaName();
            }
        });

        provinceWheel.setCurrentItem(Math.max(0, mProvinces.indexOf(selectedProvince)), false);
        updateCities();
        citiesWheel.setCurrentItem(Math.max(0, mCities.indexOf(selectedCity)), false);
        updateCounties();
        countiesWheel.setCurrentItem(Math.max(0, mCounties.indexOf(selectedCounty)), false);

        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        citiesWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCounties();
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicked(selected(mProvinces, provinceWheel), selected(mCities, citiesWheel),
                            selected(mCounties, countiesWheel));
                }
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private WheelView initWheel(int id, AbstractWheelTextAdapter adapter) {
        WheelView wheel = findViewById(id);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(false);
        wheel.setVisibleItems(DEFAULT_ITEMS);
        wheel.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        });
        return wheel;
    }

    /** The cities of the current province; the city wheel goes back to the first. */
    private void updateCities() {
        Province province = selected(mProvinces, provinceWheel);
        mCities.clear();
        if (province != null && province.getCities() != null) {
            mCities.addAll(province.getCities());
        }
        citiesWheel.invalidateWheel(true);
        citiesWheel.setCurrentItem(0, false);
        updateCounties();
    }

    /** The counties of the current city; the county wheel goes back to the first. */
    private void updateCounties() {
        City city = selected(mCities, citiesWheel);
        mCounties.clear();
        if (city != null && city.getCounties() != null) {
            mCounties.addAll(city.getCounties());
        }
        countiesWheel.invalidateWheel(true);
        countiesWheel.setCurrentItem(0, false);
    }

    private static <T> T selected(List<T> items, WheelView wheel) {
        return items.isEmpty() ? null : items.get(wheel.getCurrentItem());
    }
}
