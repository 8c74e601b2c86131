/*
 * Lists points of interest within SEARCH_RADIUS metres of a centre, using AMap search and
 * location. When the passed PoiItem has coordinates, onCreate searches around it at once.
 * Otherwise initLocation takes one high-accuracy fix, and mLocationListener stops the client and
 * searches around that fix. onPoiSearched copies the results, puts the passed place first if the
 * search missed it, and hands the rows and the passed place to the adapter. A tapped row ends the
 * screen with that item as the result.
 */
package com.pellarix.school.organ;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pellarix.school.R;
import com.pellarix.school.adapter.OrgLocationAdapter;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.base.listener.OnRecyclerViewClickListem;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图定位
 * Places near the passed place (extra "pass_location") or, without one, near the current
 * location. A tap hands the place back under "real_location" with the result code 102.
 */
public class OrgLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Set together with the chosen place. It differs from RESULT_OK, so callers must compare
     * against this value.
     */
    public static final int RESULT_LOCATION = 102;
    /**
     * 周边搜索半径（米）
     */
    private static final int SEARCH_RADIUS = 1000;
    /**
     * Category filter for the nearby search, with categories separated by |.
     */
    private static final String SEARCH_TYPES = "商务住宅|科教文化服务|公司企业|地名地址信息";

    private RecyclerView recyclerView;
    private OrgLocationAdapter adapter;
    private PoiItem passPoiItem;
    /**
     * Created only when no usable place was passed in.
     */
    public AMapLocationClient mlocationClient = null;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, which reads the flag when it applies the status-bar
        // mode.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_location);
        // Null when the caller passes no place.
        passPoiItem = getIntent().getParcelableExtra("pass_location");
        initView();
        initListener();
        // A passed place without coordinates gives no centre to search around, so the device is
        // located instead.
        if (passPoiItem != null && passPoiItem.getLatLonPoint() != null) {
            searchNearby(passPoiItem.getLatLonPoint(), passPoiItem.getCityCode());
        } else {
            initLocation();
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_center)).setText("选择位置");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrgLocationAdapter(this, new OnRecyclerViewClickListem<PoiItem>() {
            @Override
            public void onClick(PoiItem poiItem) {
                Intent data = new Intent();
                data.putExtra("real_location", poiItem);
                setResult(RESULT_LOCATION, data);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void searchNearby(LatLonPoint point, String cityCode) {
        try {
            // An empty keyword searches by category alone. A null city code is sent as an empty
            // string.
            PoiSearch.Query query = new PoiSearch.Query("", SEARCH_TYPES, cityCode == null ? "" : cityCode);
            // Only one page of at most 20 results is requested; no later page is ever asked for.
            query.setPageSize(20);
            query.setPageNum(0);
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setBound(new PoiSearch.SearchBound(point, SEARCH_RADIUS));
            poiSearch.setOnPoiSearchListener(this);
            // Asynchronous: the result arrives later in onPoiSearched.
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // On failure the AMap result code appears in a toast, and the list keeps whatever it
        // showed before.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            Toast.makeText(this, "搜索失败," + rCode, Toast.LENGTH_SHORT).show();
            return;
        }
        List<PoiItem> pois = new ArrayList<>();
        // Copying into a fresh list lets the passed place be inserted without touching the result
        // object.
        if (poiResult.getPois() != null) {
            pois.addAll(poiResult.getPois());
        }
        // The passed place heads the list when the search did not return it, so it can be ticked.
        if (passPoiItem != null && !pois.contains(passPoiItem)) {
            pois.add(0, passPoiItem);
        }
        // The list is empty only when both the search and the caller gave no place.
        if (pois.isEmpty()) {
            Toast.makeText(this, "附近没有找到地点", Toast.LENGTH_SHORT).show();
            return;
        }
        // After a location fix, passPoiItem is null; the adapter decides how the passed place is
        // marked.
        adapter.setData(pois, passPoiItem);
    }

    /**
     * Only area searches are made here, so the single-item callback is left empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    void initLocation() {
        try {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix only, and the listener also calls stopLocation after the first success.
            option.setOnceLocation(true);
            mlocationClient.setLocationListener(mLocationListener);
            mlocationClient.setLocationOption(option);
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) {
                return;
            }
            // Zero means success. Any other code is only logged, no search follows, and the list
            // stays empty.
            if (aMapLocation.getErrorCode() == 0) {
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                }
                searchNearby(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                        aMapLocation.getCityCode());
            } else {
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            // Releases the client's resources. This is skipped when a passed place meant no client
            // was made.
            mlocationClient.onDestroy();
        }
    }
}
