// Stand-in for the JCore Android SDK (cn.jiguang.sdk:jcore, not served here), written for this app.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app declares for the push core. With no push service here it does no work: it
 * binds nothing and stops itself when started.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
