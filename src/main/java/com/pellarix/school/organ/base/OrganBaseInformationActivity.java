/*
 * Collects an organisation's basic details: shop name, category, real name, payee account, region,
 * street address and a logo. Region and address can be filled in three ways. The first is an AMap
 * location fix started in onCreate. The second is a province/city/county picker built from a
 * bundled asset. The third is a place chosen in OrgLocationActivity and returned through
 * onActivityResult. All three write the same province, city, area and address fields and the same
 * two views, so whichever runs last wins. The logo comes from the base class's picture picker and
 * is shown from its cropped path once onResultCall delivers it.
 */
package com.pellarix.school.organ.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.organ.OrgLocationActivity;
import com.pellarix.school.utils.GlideUtil;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.pellarix.school.widget.CommLogoSelectItemLayout;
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

public class OrganBaseInformationActivity extends BaseGainImageActivity {

    public static final int RESULT_SCHOOL_OFFICE = 100;
    /**
     * Used as the request code when OrgLocationActivity is started, and also as the result code
     * that onActivityResult expects that screen to return.
     */
    public static final int RESULT_LOCATION = 102;
    public static final int RESULT_TYPE = 103;

    private CommEditTextInputItemLayout store, category, name, account, addressInput;
    private CommTextSelectItemLayout region;
    private CommLogoSelectItemLayout organLogo;
    private AppCompatTextView nextBtn;
    /**
     * Province cache, filled once from the address.txt asset and handed straight to the picker on
     * later opens; it is only read or filled while the class lock is held.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * True from the moment the region picker starts loading until its stream completes or fails,
     * so repeated taps on the region row do not start parallel loads.
     */
    boolean hasShowing = false;
    /**
     * Written by the region picker, the map screen result and the location listener alike;
     * whichever of them runs last decides the values.
     */
    private String province, city, area, address;
    /**
     * The last place returned by the map screen; it is sent back as "pass_location" so the map
     * screen can reopen at that place.
     */
    private PoiItem currentPoiItem; // 当前的位置
    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_base_information);
        initView();
        initData();
        initListener();

        // Runs after initView because the location listener writes into addressInput and region,
        // which must already be bound.
        initLocation();

    }

    private void initView() {

        store = findViewById(R.id.store);
        store.setDate("店铺名称：", "请输入店铺名称", true);
        category = findViewById(R.id.category);
        category.setDate("机构类目：", "请输入机构类目", true);
        name = findViewById(R.id.name);
        name.setDate("真实姓名：", "请输入真实姓名", true);
        account = findViewById(R.id.account);
        account.setDate("收款账号：", "对公账户", true);
        region = findViewById(R.id.region);
        region.setDate("机构所在地区：", "请选择地区", true);
        addressInput = findViewById(R.id.address);
        addressInput.setDate("机构详细地址：", "请输入街道、楼牌号", true);
        organLogo = findViewById(R.id.organ_logo);
        organLogo.setDate("机构logo", false);

        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setSelected(false);

        createOrgPermisson();
    }

    private void initListener() {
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

        organLogo.setOnItemClikListener(new CommLogoSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                // Asks the base picker for a 300 by 300 pick; onResultCall then shows that image's
                // cut path in the logo row.
                selectPic(300, 300);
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

    private void initData() {
        TextView titleCenter = findViewById(R.id.title_center);
        titleCenter.setText("机构基础信息");
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }

    private void next() {


    }

    /**
     * Loads the province tree, or reuses the cache, and opens a CityPickerDialog; the chosen names
     * are written into the shared fields and the region row.
     */
    private void showAdress(){
        if (hasShowing){
            return;
        }
        hasShowing = true;
        // Parsing runs on the IO scheduler and the dialog is built on the main thread, because
        // subscribeOn and observeOn are chained below.
        Observable.create(new ObservableOnSubscribe<List<Province>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Province>> emitter) {
                // The class-wide lock means two loads can never append to provinces at the same
                // time, which would duplicate entries.
                synchronized (OrganBaseInformationActivity.class) {
                    // Cache hit: the list already parsed is emitted without touching the asset
                    // again.
                    if (provinces != null && provinces.size() > 0) {
                        emitter.onNext(provinces);
                        emitter.onComplete();
                    } else {
                        InputStream inputStream = null;
                        try {
                            inputStream = getResources().getAssets().open("address.txt");
                            // The buffer is sized from available() and filled by a single read,
                            // then decoded as UTF-8. Each element of the top-level JSON array is
                            // parsed by Gson into one Province.
                            int size = inputStream.available();
                            byte[] buffer = new byte[size];
                            inputStream.read(buffer);
                            String content = new String(buffer, "UTF-8");
                            JSONArray jsonArray = new JSONArray(content);
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                provinces.add(gson.fromJson(jsonArray.getString(i), Province.class));
                            }
                            emitter.onNext(provinces);
                        } catch (Exception e) {
                            // The finally block still calls onComplete after this, but an RxJava
                            // create emitter ignores signals after a terminal one, so the observer
                            // sees only onError.
                            emitter.onError(e);
                        } finally {
                            try {
                                if (inputStream != null)
                                    inputStream.close();
                            } catch (IOException e) {
                            }
                            emitter.onComplete();
                        }
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Province>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Province> provinceList) {
                        // Each argument after the province list is null, so the dialog gets no
                        // preset selection.
                        CityPickerDialog pickerDialog = new CityPickerDialog(OrganBaseInformationActivity.this, provinceList, null, null, null, new CityPickerDialog.onCityPickedListener() {
                            @Override
                            public void onPicked(Province province, City city, County county) {
                                // Builds the label from the non-null names, for example province
                                // "P", city "C", county "D" gives "P C D". A null level is skipped
                                // and leaves its earlier field value unchanged.
                                StringBuilder stringBuilder = new StringBuilder();
                                if (province != null && province.getAreaName() != null) {
                                    stringBuilder.append(province.getAreaName() + " ");
                                    OrganBaseInformationActivity.this.province = province.getAreaName();
                                }
                                if (city != null && city.getAreaName() != null) {
                                    stringBuilder.append(city.getAreaName() + " ");
                                    OrganBaseInformationActivity.this.city = city.getAreaName();
                                }
                                if (county != null && county.getAreaName() != null) {
                                    stringBuilder.append(county.getAreaName());
                                    OrganBaseInformationActivity.this.area = county.getAreaName();
                                }
                                region.setValue(stringBuilder.toString());
                            }
                        });
                        pickerDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MineApplication.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
                        hasShowing = false;
                    }

                    @Override
                    public void onComplete() {
                        // Runs right after onNext has shown the dialog, so the region row becomes
                        // clickable again at that point.
                        hasShowing = false;
                    }
                });
    }

    private void getMaplocation(){
        Intent intent = new Intent(this, OrgLocationActivity.class);
        if (currentPoiItem != null) {
            intent.putExtra("pass_location", currentPoiItem);
        }
        startActivityForResult(intent, RESULT_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code rather than the request code, so any screen returning
        // RESULT_LOCATION with a "real_location" extra is handled here.
        if (resultCode == RESULT_LOCATION) {
            if (data != null && data.hasExtra("real_location")) {
                PoiItem poiItem = data.getParcelableExtra("real_location");
                currentPoiItem = poiItem;
                province = poiItem.getProvinceName();
                city = poiItem.getCityName();
                area = poiItem.getAdName();
                address = poiItem.getSnippet();
                String snippet, regionStr;
                // When the province and city names are equal, the city is left out so the name
                // does not appear twice. For example, province "A", city "A", area "B" and address
                // "S" give the snippet "ABS" and the region "AB".
                if (province != null && province.equals(city)) {
                    snippet = province + area + address;
                    regionStr = province + area;
                } else {
                    snippet = province + city + area + address;
                    regionStr = province + city + area;
                }
                addressInput.setValue(snippet);
                region.setValue(regionStr);
            }
        }
    }


    /**
     * Stays null if construction in initLocation throws; onDestroy checks for that case before
     * releasing it.
     */
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private void createOrgPermisson() {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {

            }
        }, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
        );
    }

    void initLocation(){
        //初始化client
        try {
            // High-accuracy mode with a 2000 ms interval, so fixes keep arriving until the
            // listener stops the client.
            mlocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(mLocationListener);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            //开启定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 is the only case whose result is used; any other code is just
                // logged with its error info.
                if (aMapLocation.getErrorCode() == 0) {
                    // A fix with an empty address is ignored, and the next fix two seconds later
                    // gets another chance.
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        //解析定位结果
                        province = aMapLocation.getProvince();// 省
                        city = aMapLocation.getCity(); // 市
                        area = aMapLocation.getDistrict();
                        address = aMapLocation.getStreet() + aMapLocation.getStreetNum();
                        // Stops after the first usable fix, so this fills the form once and does
                        // not keep overwriting what the user picks later.
                        mlocationClient.stopLocation();
                        String regionStr;
                        if (province != null && province.equals(city)) {
                            regionStr = province + area;
                        } else {
                            regionStr = province + city + area;
                        }
                        // The address row gets AMap's full address string, while the address field
                        // keeps only street plus street number.
                        addressInput.setValue(aMapLocation.getAddress());
                        region.setValue(regionStr);
                    }
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapErr","定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onResultCall(List<LocalMedia> result, boolean isCut) {
        super.onResultCall(result, isCut);
        // Only the first picked item is used, loaded through its cut path; 8 is passed as
        // GlideUtil's last argument.
        if (result.size() > 0) {
            String path = result.get(0).getCutPath();
            GlideUtil.glideWith(this, organLogo.getImageView(), path, 8);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the AMap client created in initLocation, if one was created.
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
