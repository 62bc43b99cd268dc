// Stand-in for JPush (not served; native jcore, needs the JPush server): no device is ever registered here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The id the JPush server gave this device; empty, as nothing registers without the server. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
