package br.com.quaneren.posmp_api.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.quaneren.posmp_api.log.Logger2;
import br.com.quaneren.posmp_api.AppRuntime;

public class StatisticsRequestReceiver extends BroadcastReceiver {
    
    private static final String TAG = "StatsRequestReceiver";
    
    public static final String ACTION_REQUEST_STATISTICS = "br.com.quaneren.statistics.action.REQUEST_STATISTICS";
    
    public StatisticsRequestReceiver() {
        super();
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug(TAG, "onReceive: " + intent);
        if (intent != null && intent.getAction() != null) {
            final String action = intent.getAction();
            if (action != null && action.equals(ACTION_REQUEST_STATISTICS) && AppRuntime.getInstance() != null) {
                AppStatusUtils.sendInfo(context, AppRuntime.getInstance().getAppStatus());
            } else {
                Logger2.debug(TAG, "faulty intent");
            }
        }

    }
}
