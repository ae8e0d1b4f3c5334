/*
 * Sends privacy dialog analytics through SensorsTracker. Each method builds a JSONObject of
 * integer properties and tracks it under a decoded event name. Page ids identify the dialog, while
 * button and link ids tell which control was used.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyTracker {

    /**
     * Records one show of the dialog identified by pageId; PrivacyAgreementDialog passes 1.
     */
    public static void trackDialogShow(int pageId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), pageId);
        } catch (JSONException e) {
            // A JSONException is only printed, and the event is still sent with whatever
            // properties were added before it.
            e.printStackTrace();
        }
        SensorsTracker.getInstance()
                .trackEvent(StringDecoder.decode(""), properties);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void trackButtonClick(int pageId, int buttonId) {
        JSONObject properties = new JSONObject();
        try {
            // The button id is written before the page id, so a failure on this first put leaves
            // both ids out of the event.
            properties.put(StringDecoder.decode(""), buttonId);
            properties.put(StringDecoder.decode(""), pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance()
                .trackEvent(StringDecoder.decode(""), properties);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same shape as trackButtonClick, with the link id in place of the button id; the dialog sends
     * 1 for the agreement link and 2 for the policy link.
     */
    public static void trackLinkClick(int pageId, int linkId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), linkId);
            properties.put(StringDecoder.decode(""), pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance()
                .trackEvent(StringDecoder.decode(""), properties);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
