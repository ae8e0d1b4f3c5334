/*
 * Forwards broadcasts for one action to a callback. register builds a filter from a decoded action
 * name, lazily creates one shared static receiver and registers it with the given Context;
 * onReceive then calls the listener's onNetworkChanged for each delivery. unregister detaches the
 * shared receiver and clears it, so the next register builds a new one with its own listener.
 */
package com.quavafen.charge.module.networkDataUsage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public class NetworkStateReceiver extends BroadcastReceiver {

    public interface Listener2 {
        void onNetworkChanged();
    }

    private static NetworkStateReceiver instance;
    private Listener2 listener;

    public NetworkStateReceiver(Listener2 listener) {
        this.listener = listener;
    }

    public static void register(Context context, Listener2 listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        
        // While a receiver already exists, the listener passed here is ignored and the existing
        // receiver, with its original listener, is registered again.
        if (instance == null) {
            instance = new NetworkStateReceiver(listener);
        }
        context.registerReceiver(instance, filter);
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("i am a java");
}
    }

    public static void unregister(Context context) {
        if (instance != null) {
            context.unregisterReceiver(instance);
            instance = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (listener != null) {
            listener.onNetworkChanged();
        }
        if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
    }
}
