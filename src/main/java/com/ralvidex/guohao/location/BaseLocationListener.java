/*
 * Records the longitude and latitude of each Baidu location fix in public fields for other code to
 * read.
 */
package com.ralvidex.guohao.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * Keeps the coordinates of the last fix.
 */
public class BaseLocationListener extends BDAbstractLocationListener {
    /**
     * Both stay 0.0 until the first fix arrives.
     */
    public double longitude;
    public double latitude;

    @Override
    public void onReceiveLocation(BDLocation location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
    }
}
