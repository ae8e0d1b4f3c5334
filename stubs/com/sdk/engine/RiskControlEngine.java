/* Stand-in for the AID risk-control SDK (com.sdk.engine, not served): called members only. */
package com.sdk.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** Gives the app an AID: made once per install (with the OAID when there is one) and kept, as the engine does. */
public class RiskControlEngine {
    public static final int NEW = 2;
    public static final int CACHED = 1;
    public static final int ERROR_NOT_INIT = -1;
    private static SharedPreferences store;
    private static AIDParams params;

    public static int init(Context context, AIDParams aidParams) {
        store = context.getSharedPreferences("risk_control_engine", Context.MODE_PRIVATE);
        params = aidParams;
        return 0;
    }

    public static int getUUID(AIDCallBack callBack) {
        if (store == null) {
            return ERROR_NOT_INIT;
        }
        String aid = store.getString("aid", null);
        int code = CACHED;
        if (aid == null) {
            String oaid = params != null && params.idParams != null ? params.idParams.getOaid() : null;
            aid = oaid != null ? UUID.nameUUIDFromBytes(oaid.getBytes()).toString() : UUID.randomUUID().toString();
            store.edit().putString("aid", aid).apply();
            code = NEW;
        }
        String result = aid;
        int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFinish(result, resultCode));
        return 0;
    }
}
