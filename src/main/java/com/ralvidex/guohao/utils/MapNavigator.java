package com.ralvidex.guohao.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a route to an installed map app (a geo: link to the end point); says so when there is none.
 */
public class MapNavigator {

    public void startNavigation(Context context, LocationInfo end, LocationInfo start) {
        Uri uri = Uri.parse("geo:" + start.getLatitude() + "," + start.getLongitude() + "?q="
                + end.getLatitude() + "," + end.getLongitude() + "(" + Uri.encode(end.getAddress()) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有安装地图应用");
        }
    }
}
