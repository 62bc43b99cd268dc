/*
 * Lets the user confirm their current location as a place. initViews starts a LocationHelper with
 * a listener, and each fix is handled on the UI thread, where a fix with an address is stored and
 * shown and one without shows a failure text. The title bar's right text returns the last stored
 * fix, and onDestroy unregisters the listener and stops location.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import javax.inject.Inject;

/**
 * Picks a place: shows the located address; 确定 returns it as the extras log, lat, address,
 * province, city and district.
 */
public class MapLocalActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {
    @Inject
    HttpService httpService;
    private TextView tvAddress;
    private LocationHelper locationHelper;
    /**
     * Holds the latest fix that had an address; a later fix without one keeps the old value.
     */
    private BDLocation location;
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation l) {
            // Both the text and location are set inside runOnUiThread, so location is written only
            // on the UI thread, where onRightTextClick reads it.
            runOnUiThread(() -> {
                if (l.getAddrStr() == null) {
                    tvAddress.setText("定位失败");
                } else {
                    location = l;
                    // Shows the address without its first two characters, and this same text is
                    // what 确定 returns as address.
                    tvAddress.setText(l.getAddrStr().substring(2));
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_map_local;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvAddress = findViewById(R.id.tv_address);
        initTitleBar();
        titleBar.setCenterTitle("选择位置");
        titleBar.setRightText("确定");
        titleBar.setOnTitleRightTextClickListener(this);
        locationHelper = new LocationHelper(this);
        locationHelper.registerListener(locationListener);
        locationHelper.start();
    }

    @Override
    public void onRightTextClick() {
        if (location == null) {
            showToast("定位失败");
            return;
        }
        // Longitude goes out as log, and the intent also carries street.
        setResult(RESULT_OK, new Intent().putExtra("log", location.getLongitude())
                .putExtra("lat", location.getLatitude()).putExtra("address", tvAddress.getText().toString())
                .putExtra("province", location.getProvince()).putExtra("city", location.getCity())
                .putExtra("district", location.getDistrict()).putExtra("street", location.getStreet()));
        finish();
    }

    @Override
    protected void onDestroy() {
        locationHelper.unregisterListener(locationListener);
        locationHelper.stop();
        super.onDestroy();
    }
}
