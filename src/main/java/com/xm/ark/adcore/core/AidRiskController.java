/*
 * Runs a device-identifier (aid) risk-control flow and uploads the resulting aid for the logged-in
 * user. startAidRiskManagement checks that the scene params enable the feature, initializes
 * RiskControlEngine with an OAID supplier, and only when init returns 0 goes on to
 * runAidRiskCheck, which asks the engine for a UUID. The engine's onFinish callback reports aid or
 * code changes to the caller's listener, stores the aid in pendingAid and calls bindUuid. bindUuid
 * uploads it through IUserService only when shouldBindUuid passes, and on success writes the aid
 * into MMKV. The fields pendingAid, lastAid and lastCode are shared between that callback and
 * bindUuid.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.UuidCallback;

/**
 * AID 风控管理
 */
final class AidRiskController {
    private static final String LOG_TAG = StringDecoder.decode("");

    private static final String UUID_KEY = StringDecoder.decode("");

    /**
     * Latest aid delivered by the engine callback and read by bindUuid; it is null until the first
     * callback, and shouldBindUuid rejects an empty value, so an earlier bindUuid call does
     * nothing.
     */
    private String pendingAid;
    /**
     * Last aid and code forwarded to the listener, kept to drop repeats: after ("x", 1), a second
     * ("x", 1) is not forwarded but ("x", 2) is. They change only when a listener exists.
     */
    private String lastAid;
    private int lastCode;

    /**
     * 初始化风控
     */
    private int initRiskControl(Context context) {
        // The OAID is fetched from AdCoreFacade each time the engine asks for it, not captured
        // once here.
        IDParams idParams = new IDParams() {
            @Override
            public String getOaid() {
                String oaid = AdCoreFacade.getMdidInfo().getOaid();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return oaid;
            }
        };
        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(idParams);
        // The engine's init status is passed back as is; startAidRiskManagement treats 0 as
        // success and anything else as failure.
        int ret = RiskControlEngine.init(context, aidParams);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * Three checks in order: a non-empty aid, a user service whose getWxUserInfo is non-null, and
     * an aid different from the value cached under UUID_KEY. Only if all pass does it return true.
     */
    private boolean shouldBindUuid(String aid) {
        if (TextUtils.isEmpty(aid)) {
            // 空的跳过
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // 用户已登录且与本地保存的 uuid 不同时才绑定
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null || userService.getWxUserInfo() == null) {
            // 未登录跳过
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        // 根据本地的uuid 判断是否需要上传
        String cloudUuid = MmkvHelper.getMmkv(StringDecoder.decode("")).getString(UUID_KEY, null);
        // TextUtils.equals is null-safe, so on first use the cached value is null, differs from
        // any non-empty aid, and the bind goes ahead.
        if (TextUtils.equals(cloudUuid, aid)) {
            // 相同跳过
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * 申请 UUID
     *
     * @param sceneAdParams SceneAdParams, 可空
     */
    private int requestUuid(final SceneAdParams sceneAdParams) {
        // getUUID returns a status code straight away; the aid itself arrives through onFinish.
        int ret = RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String aid, int code) {
                // 当code变化或aid变化立即回调给开发者， 不受其他策略影响
                UuidCallback callback = sceneAdParams == null ? null : sceneAdParams.getAidListener();
                if (callback != null && (TextUtils.isEmpty(lastAid)|| !TextUtils.equals(lastAid,aid) || lastCode != code)){
                    lastCode = code;
                    lastAid = aid;
                    callback.onSdkEvent(code,aid);
                }

                // 立即尝试绑定
                pendingAid = aid;
                bindUuid();
                if (LogUtils.isLogEnable()) {
                    // Code 2 and code 1 each select their own log message, and any other code
                    // selects a third; this only affects the log text.
                    String msg = code == 2 ? StringDecoder.decode("")
                            : (code == 1 ? StringDecoder.decode("")
                            : StringDecoder.decode(""));
                    StringDecoder.decode("");
                    String line = StringDecoder.decode("") + aid + StringDecoder.decode("") + msg;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    void runAidRiskCheck(SceneAdParams sceneAdParams) {
        // The enable check is repeated here, so this method can also be called on its own without
        // startAidRiskManagement.
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            // 未开启
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        int ret = requestUuid(sceneAdParams);
        if (LogUtils.isLogEnable()) {
            String msg = StringDecoder.decode("");
            // Return values 0, 1, -1 and -2 each select a message; any other value keeps the
            // default. This only affects the log text.
            if (ret == 0) {
                msg = StringDecoder.decode("");
            } else if (ret == 1) {
                msg = StringDecoder.decode("");
            } else if (ret == -1) {
                msg = StringDecoder.decode("");
            } else if (ret == -2) {
                msg = StringDecoder.decode("");
            }
            String line = StringDecoder.decode("") + msg;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 启动 AID 风控流程
     */
    void startAidRiskManagement(Context context, SceneAdParams sceneAdParams) {
        // A null context ends the flow silently, before the enable flag is even checked.
        if (context == null) {
            return;
        }
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            // 未开启
            StringDecoder.decode("");
            return;
        } else {
            // 初始化
            int ret = initRiskControl(context);
            if (ret == 0) {
                StringDecoder.decode("");
                runAidRiskCheck(sceneAdParams);
            } else {
                StringDecoder.decode("");
            }
        }

    }

    /**
     * 绑定Uuid
     */
    void bindUuid() {
        // Each call re-reads pendingAid and the login state, so a later call can succeed where an
        // earlier one was skipped.
        if (!shouldBindUuid(pendingAid)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        StringDecoder.decode("");
        // Copied into a final local so the success handler stores the aid that was actually
        // uploaded, even if pendingAid changes before the response.
        final String aid = pendingAid;

        IUserService userService = ModuleService.getService(IUserService.class);
        // The service is looked up again here even though shouldBindUuid already required it to be
        // non-null.
        if (userService == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // On success the aid is written to MMKV. On error nothing is stored, so a later bindUuid
        // call with the same aid will try again.
        userService.bindUuidFormAid(aid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MmkvHelper.getMmkv(StringDecoder.decode("")).putString(StringDecoder.decode(""), aid);
                StringDecoder.decode("");
                String line = StringDecoder.decode("") + aid;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String line = StringDecoder.decode("") + (error == null ? StringDecoder.decode("") : error.getMessage());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}

    }
}
