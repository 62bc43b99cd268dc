// Stand-in for JPush (not served; native jcore, needs the JPush server): the keep-alive service, which has nothing to keep alive here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
