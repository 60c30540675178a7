/*
 * Reacts to a broadcast by asking ConnectivityManager for the mobile and WiFi network state, and
 * shows a toast only when neither is connected. Only these two network types are checked, so a
 * device connected through some other type still gets the toast.
 */
package dfcx.elearning.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络监听类
 */

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a missing or disconnected network leads to a toast; when a network comes back,
        // nothing is shown.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 设备可能没有移动网络或WiFi模块，此时返回null
        if ((mobNetInfo == null || !mobNetInfo.isConnected())
                && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            Utils.setToast(context, "网络不可以用");
        }
    }
}
