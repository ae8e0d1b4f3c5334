/*
 * Builds activity PendingIntents for widget clicks, aimed either at a named activity or at the
 * app's launch intent. Each uses FLAG_ACTIVITY_NEW_TASK and FLAG_UPDATE_CURRENT, with a request
 * code chosen by widget type. Every creation is wrapped by analytics hook calls before and after
 * PendingIntent.getActivity.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 封装PendingIntent创建代码
 */
@SuppressWarnings("WeakerAccess")
class WidgetPendingIntentUtil {
    //只分不同类型即可可以 只有type不同，requestCode会不同
    private static int getRequestCode(final String type) {
        // A type equal to the decoded constant gets 0x02 and every other type gets 0x03. Equal
        // intents with the same code resolve to one PendingIntent, which FLAG_UPDATE_CURRENT
        // updates in place, so distinct codes keep the two types apart.
        return StringDecoder.decode("").equals(type) ? 0x02 : 0x03;
    }

    static PendingIntent createComponentPendingIntent(Context context, @IntentType String type, String targetActivityName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, targetActivityName));
        // A new task is needed because the start comes from a widget, outside any activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    static PendingIntent createLaunchPendingIntent(Context context, @IntentType String type) {
        // The package's own launch intent is used, so the click opens the app's entry activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringDecoder.decode(""));
        int requestCode = getRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Source retention: the annotation only documents the allowed type strings at compile time and
     * is not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }
}
