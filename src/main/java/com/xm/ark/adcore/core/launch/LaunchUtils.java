/*
 * Routes a launch string to whatever can act on it, and builds or attaches the launch data carried
 * by intents. dispatchLaunchJson first applies side effects from an optional nested JSON object.
 * It then offers the string to two methods looked up by reflection at class load, and falls back
 * to LaunchChain only if neither reports it handled. The other helpers put a launch type and
 * value, or one JSON field, into intent extras, or pack a type and a JSON value into one JSON
 * string.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchUtils {

    /**
     * Both are static methods taking (Context, String) and returning a boolean, resolved once
     * below. Each stays null if its class or method cannot be found, and dispatchLaunchJson then
     * skips it.
     */
    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    static {

        try {
            primaryLaunchMethod = Class.forName(StringDecoder.decode(""))
                    .getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
            //ignore
        }
        try {
            secondaryLaunchMethod = Class.forName(StringDecoder.decode(""))
                    .getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void putLaunchExtras(Intent intent, String launchType, String launchValue) {
        // A null intent or empty type leaves the intent untouched. The value is added only when it
        // is non-empty, so an empty value writes just the type extra.
        if (intent == null || TextUtils.isEmpty(launchType)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(""), launchType);
        if (!TextUtils.isEmpty(launchValue)) {
            intent.putExtra(StringDecoder.decode(""), launchValue);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动分发
     */
    public static void dispatchLaunchJson(Context context, String launchStr) {
        // Any parse or launch failure in this block is swallowed and dispatch continues to the
        // handlers below, so a string that is not JSON is still offered to them.
        try {
            JSONObject launchObject = new JSONObject(launchStr);
            JSONObject webObject = launchObject.optJSONObject(StringDecoder.decode(""));
            if (webObject != null) {
                String url = webObject.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(url)) {
                    AdCoreFacade.setCachedValue(url);
                }

                // optString returns an empty string when the key is missing, so the pending source
                // is overwritten with empty rather than left as it was.
                String pendingSource = webObject.optString(StringDecoder.decode(""));
                AdStatsTracker.setPendingSource(pendingSource);

                boolean needOpenMain = webObject.optBoolean(StringDecoder.decode(""), false);
                if (needOpenMain && AdCoreFacade.getSceneParams() != null
                        && AdCoreFacade.getSceneParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreFacade.getSceneParams().getMainActivityClass());
                    // NEW_TASK is needed because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            //ignore
        }

        boolean handled = false;
        try{
            // The result is unboxed. A null return or any exception from invoke leaves handled
            // false, so the next handler is tried.
            handled = primaryLaunchMethod != null && (boolean)primaryLaunchMethod.invoke(null,context,launchStr);
        }catch (Exception e) {
            //ignore
        }
        if(!handled){
            try{
                handled = secondaryLaunchMethod != null && (boolean)secondaryLaunchMethod.invoke(null,context,launchStr);
            }catch (Exception e) {
                //ignore
            }
        }
        if(!handled){
            LaunchChain.launch(context, launchStr);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void putJsonExtra(Intent it, JSONObject json) {
        if (it == null || json == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Copies one string field of json into one extra. A missing field is written as an empty
        // string rather than skipped.
        it.putExtra(StringDecoder.decode(""), json.optString(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String buildLaunchJson(String launchType, String launchValue) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(""), launchType);
            // launchValue must be JSON object text. If it is not, the exception is caught after
            // the type was already put, so the returned string holds only the type.
            json.put(StringDecoder.decode(""), new JSONObject(launchValue));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ret = json.toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ret;
    }
}
