package dfcx.elearning.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dfcx.elearning.entity.NetCheckEvent;
import dfcx.elearning.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Connectivity-change receiver registered by MainActivity. Posts a NetCheckEvent whose isBreak
 * is true when no network is left, false when one is available, so the tabs show or remove their
 * no-network overlay.
 */
public class SystemReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isBreak = NetUtil.getNetWorkState(context) == -1;
        EventBus.getDefault().post(new NetCheckEvent(isBreak));
    }
}
