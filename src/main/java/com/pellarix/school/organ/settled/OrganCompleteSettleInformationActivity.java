/*
 * Collects the organisation's region and detailed address for the settlement step, filling the
 * same province, city, area and address fields from three sources. A region picker is fed from the
 * bundled address.txt asset, parsed once on an IO thread into a cached Province list and shown on
 * the main thread. A map screen started for a result returns a PoiItem that overwrites all four
 * fields and both rows. An AMap location client started in onCreate fills the fields from the
 * first fix that has an address, then stops itself. Whichever source reports last sets the values,
 * and onDestroy releases the location client.
 */
package com.pellarix.school.organ.settled;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.organ.OrgLocationActivity;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.pellarix.school.widget.CommTextSelectItemLayout;
import com.yang.picker.CityPickerDialog;
import com.yang.picker.address.City;
import com.yang.picker.address.County;
import com.yang.picker.address.Province;
import com.yanzhenjie.permission.Action;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 机构入驻
 * 完善入驻信息
 */
public class OrganCompleteSettleInformationActivity extends BaseGainImageActivity {
    private CommTextSelectItemLayout region;
    private CommEditTextInputItemLayout addressInput;
    private AppCompatTextView nextBtn;
    /**
     * Cache of the parsed asset; once it is non-empty the loader emits it again instead of
     * re-reading the file.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * True while an address load is in flight; set in showAdress and cleared in onComplete or
     * onError, so taps during loading are ignored.
     */
    boolean hasShowing = false;

    /**
     * Used as the request code for the map screen and also compared against the result code in
     * onActivityResult, so the returning screen must finish with result code 102 for its location
     * to be applied.
     */
    public static final int RESULT_LOCATION =  102;//定位
    public static final int RESULT_SCHOOL_OFFICE = 100;
    public static final int RESULT_TYPE =  103;//选择类型

    //省 市 区 街道
    private String province;
    private String city;
    private String area;
    private String address;

    /**
     * Last point returned from the map; sent back as pass_location on the next map launch.
     */
    private PoiItem currentPoiItem;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_complete_settle_information);
        initView();
        initData();
        initListener();
        // Location starts as soon as the screen is created, after initView has already issued the
        // permission request.
        initLocation();
    }

    private void initView() {
        region = findViewById(R.id.region);
        region.setDate("机构所在地区：","请选择地区",true);

        addressInput = findViewById(R.id.address);
        addressInput.setDate("机构详细地址：","请输入街道、楼牌号",false);

        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setSelected(false);

        createOrgPermisson();
    }

    private void initListener(){
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                back();
            }
        });

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               next();
            }
        });

        findViewById(R.id.maplocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getMaplocation();
            }
        });

        region.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                showAdress();
            }
        });
    }

    private void initData(){
        ((TextView)findViewById(R.id.title_center)).setText("机构基础信息");
    }

    private void back(){
        MineApplication.getInstance().removeALLActivity_();
    }

    private void next(){

    }

    private void showAdress(){
        // Guards against starting a second load while one is still running.
        if (hasShowing){
            return;
        }
        hasShowing =true;
        Observable.create(new ObservableOnSubscribe<List<Province>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Province>> emitter) {
                // Locking on the class keeps two concurrent loads from both appending to
                // provinces, which would duplicate every entry.
                synchronized (OrganCompleteSettleInformationActivity.class){
                    if (provinces != null && provinces.size()>0){

                        emitter.onNext(provinces);
                        emitter.onComplete();
                    }else{
                        InputStream is = null;
                        try {
                            is = getResources().getAssets().open("address.txt");
                            // The whole asset is read into a buffer sized by available() and
                            // decoded as UTF-8 into the text of a JSON array.
                            byte[] buffer = new byte[is.available()];
                            is.read(buffer);
                            String result = new String(buffer, "UTF-8");
                            JSONArray array = new JSONArray(result);

                            Gson gson = new Gson();
                            for (int i = 0;i<array.length();i++){
                                // Each array element is taken back as a string and mapped by Gson
                                // onto a Province.
                                Province province = gson.fromJson(array.getString(i),Province.class);
                                provinces.add(province);
                            }
                            emitter.onNext(provinces);
                        } catch (Exception e) {
                            // After onError the emitter is terminated, so the onComplete in
                            // finally has no effect and only the error reaches the observer.
                            emitter.onError(e);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            emitter.onComplete();
                        }
                    }
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Province>>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(final List<Province> provinces) {
                                   // Built on the main thread from the emitted list, which shadows
                                   // the provinces field and is that same cached list.
                                   CityPickerDialog cityPickerDialog = new CityPickerDialog(OrganCompleteSettleInformationActivity.this, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
                                       @Override
                                       public void onPicked(Province selectedProvince, City selectedCity, County selectedCounty) {
                                           StringBuilder builder = new StringBuilder();
                                           // Each level is appended and stored only when present,
                                           // so a pick with no county gives "Province City " with
                                           // the trailing space kept and leaves area at its old
                                           // value; the detailed address is not touched here.
                                           if (selectedProvince!=null && selectedProvince.getAreaName()!=null) {
                                               builder.append(selectedProvince.getAreaName() + " ");
                                               province = selectedProvince.getAreaName();
                                           }
                                           if (selectedCity!=null && selectedCity.getAreaName()!=null){
                                               builder.append(selectedCity.getAreaName() + " ");
                                               city = selectedCity.getAreaName();
                                           }
                                           if (selectedCounty!=null && selectedCounty.getAreaName()!=null) {
                                               builder.append(selectedCounty.getAreaName());
                                               area = selectedCounty.getAreaName();
                                           }
                                           region.setValue(builder.toString());
                                       }
                                   });
                                   cityPickerDialog.show();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Shows the exception message and clears the guard so the user
                                   // can tap again.
                                   Toast.makeText(MineApplication.getInstance(),e.getMessage(),Toast.LENGTH_LONG).show();
                                   hasShowing = false;
                               }

                               @Override
                               public void onComplete() {
                                    // Runs right after onNext has shown the dialog, so the guard
                                    // covers only the loading, not the time the dialog stays open.
                                    hasShowing = false;
                               }
                           }
                );

    }

    /**
     * 地图定位
     */

    private void getMaplocation() {
        Intent intent = new Intent(this, OrgLocationActivity.class);
        if (currentPoiItem!=null){
            // Lets the map screen receive the previous choice when the user opens it again.
            intent.putExtra("pass_location",currentPoiItem);
        }
        startActivityForResult(intent, RESULT_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_LOCATION) {
            // A null intent, or one without real_location, leaves all fields unchanged.
            if (data == null) {
                return;
            }
            if (data.hasExtra("real_location")) {
                currentPoiItem = data.getParcelableExtra("real_location");
                // All four fields are overwritten from the returned PoiItem, with its snippet used
                // as the street-level address.
                province = currentPoiItem.getProvinceName();
                city = currentPoiItem.getCityName();
                area = currentPoiItem.getAdName();
                address = currentPoiItem.getSnippet();
                System.out.println("currentPoiItem.getLatLonPoint().getLatitude()=======" + currentPoiItem.getLatLonPoint().getLatitude());
                System.out.println("currentPoiItem.getLatLonPoint().getLongitude()========" + currentPoiItem.getLatLonPoint().getLongitude());
                // Parts are joined without separators. When province equals city, the city is
                // dropped: province 北京市, city 北京市 and area 朝阳区 give region 北京市朝阳区, not 北京市北京市朝阳区.
                String value = province + city + area + address;
                String regin = province + city + area;
                if (province!=null && province.equals(city)) {
                     value = province + area + address;
                     regin = province + area;
                }
                // The address row shows the full joined text, and the region row shows it without
                // the snippet.
                addressInput.setValue(value);
                region.setValue(regin);
            }

        }
    }

    //动态权限申请
    private void createOrgPermisson() {
        // The callback is empty; the call only triggers the request for network, location, storage
        // and Wi-Fi permissions.
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {

            }
        }, android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.CHANGE_WIFI_STATE);
    }

    /***********  定位 **********/

    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationListener回调，在定位结果回调中为其赋值
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 is AMap's success code; any other code is logged with its info and
                // leaves the fields unchanged.
                if (amapLocation.getErrorCode() == 0) {
                    // A fix without an address string is skipped and location keeps running, so
                    // the next fix gets another chance.
                    if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                        province =amapLocation.getProvince();
                        city = amapLocation.getCity();
                        area = amapLocation.getDistrict();
                        // The address field holds street plus street number, while the address row
                        // below shows the full getAddress text.
                        address = amapLocation.getStreet() + amapLocation.getStreetNum();
                        // Stopping after the first fix with an address keeps later fixes from
                        // overwriting a region or address the user sets afterwards.
                        mlocationClient.stopLocation();
                        // Same rule as the map result: when province equals city, the city is left
                        // out of the region text.
                        String regin = province + city + area;
                        if (province!=null && province.equals(city)) {
                             regin = province + area;
                        }
                        addressInput.setValue(amapLocation.getAddress());
                        region.setValue(regin);
                    }

                } else {
                    Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                }
            }
        }
    };


    /**
     * 初始化定位参数配置
     *
     */

    void initLocation() {
        // Any failure while creating or starting the client is only printed; mlocationClient may
        // then stay null, which onDestroy checks for.
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(this.getApplicationContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(mLocationListener);
            //设置定位模式为高精度模式 GPS或者网络定位
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位时间间隔
            mLocationOption.setInterval(2000); //设置定位间隔(单位:毫秒)
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client created in initLocation; skipped when creation failed before
        // assignment.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
