/*
 * Wraps one Baidu LocationClient made on the application context. A new option stops a running
 * client and takes effect on the next start. start and stop check isStarted first, so repeated
 * calls change nothing.
 */
package com.ralvidex.guohao.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The one location client of the app: screens register a listener, start and stop it.
 */
public class LocationHelper {
    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationHelper(Context context) {
        // The application context keeps the client from holding on to an activity.
        client = new LocationClient(context.getApplicationContext());
    }

    /**
     * A null listener registers nothing and returns false.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // The client is stopped here but not restarted; callers must call start again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    public LocationClientOption getDefaultOption() {
        // Made once and cached, so later calls return the same object; it reaches the client only
        // through setLocationOption.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
        }
        return defaultOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
