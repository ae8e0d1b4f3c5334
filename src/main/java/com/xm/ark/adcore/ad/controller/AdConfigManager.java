/*
 * Process-wide holder for commercial configuration: it forwards config fetches to a
 * CommerceNetController and reads and writes an enabled state in SharePrefenceUtils storage. The
 * instance is created lazily on first getInstance call, using that call's context; later contexts
 * are ignored. isEnabled and saveState open the same named store through AdCoreFacade's
 * application each time, so state survives restarts and is shared by all callers.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AdConfigManager {

    /**
     * Created once with the application context, so the singleton never keeps an Activity alive.
     */
    private final CommerceNetController configNetController;

    private static volatile AdConfigManager instance;
    private static final String funName = StringDecoder.decode("");

    private AdConfigManager(Context context) {
        this.configNetController = new CommerceNetController(context.getApplicationContext());
    }
    
    /**
     * Double-checked locking on the volatile field ensures concurrent first calls construct only
     * one instance.
     */
    public static AdConfigManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(context);
                }
            }
        }
        AdConfigManager manager = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manager;
    }
    
    /**
     * Results arrive only through the two listeners; nothing is returned or cached here.
     */
    public void requestConfig(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        configNetController.fetchCommerceConfig(success, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports false when no value has been stored yet.
     */
    public boolean isEnabled() {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        boolean enabled = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enabled;
    }

    /**
     * Writes three separate entries: the enabled flag, the forbidden flag and the given timestamp.
     */
    public void saveState(boolean enabled, boolean hasForbidden, long timeStamp) {
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), enabled);
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), hasForbidden);
        sharePrefenceUtils.putLong( StringDecoder.decode(""), timeStamp);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
