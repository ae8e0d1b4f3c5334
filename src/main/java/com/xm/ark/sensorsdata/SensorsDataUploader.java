/*
 * Singleton that forwards analytics payloads to one SensorsDataUploadNetController. It is created
 * lazily with double-checked locking. The controller is built from AdCoreFacade's application, so
 * that application must be available before the first getInstance call. Each of the three upload
 * methods maps to one controller sender. The listeners passed along do not act on the response or
 * the error, so callers get no result back and a failed upload is not reported.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreFacade;

import org.json.JSONObject;

/**
 * 统计数据上传相关接口类
 */
class SensorsDataUploader {

    private SensorsDataUploadNetController netController;

    /**
     * Declared volatile so that a thread seeing a non-null reference also sees the fully
     * constructed object, which the unlocked first check depends on.
     */
    private static volatile SensorsDataUploader instance;

    public static SensorsDataUploader getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (SensorsDataUploader.class) {
                if (instance == null) {
                    instance = new SensorsDataUploader();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    private SensorsDataUploader() {
        Context context;
        context = AdCoreFacade.getApplication();
        // This single controller serves every upload made through the singleton.
        netController = new SensorsDataUploadNetController(context);
    }

    /**
     * 上传属性数据
     *
     * @param properties a {@link org.json.JSONObject} object.
     */
    public void upload(JSONObject properties) {
        // Sends plain properties. The success handler ignores the response body.
        netController.sendPlainData(properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onSuccess(response);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            private void onSuccess(JSONObject response) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上传属性数据（附带标记）
     *
     * @param properties a {@link org.json.JSONObject} object.
     */
    public void uploadWithFlag(JSONObject properties) {
        // Forwards to the flagged sender. Apart from that, it behaves the same as upload.
        netController.sendFlaggedData(properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onSuccess(response);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            private void onSuccess(JSONObject response) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 上传埋点事件，事件属性加密后发送
     *
     * @param eventName 埋点事件名
     * @param event 埋点事件属性
     */
    public void uploadEvent(String eventName, JSONObject event) {
        // Encryption happens inside the controller. A null event sends only the name.
        netController.sendEncryptedEvent(eventName, event, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onSuccess(response);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            private void onSuccess(JSONObject response) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
