/*
 * Decides whether to show a guide dialog that prompts the user to add a home-screen widget, based
 * on remote switches cached in WidgetSpUtil. prepare must run first: it registers an optional view
 * generator and, on Android O and later, fetches the config unless hasSavedToday reports it was
 * already fetched today. handleConfigResponse stores the result and marks loading done.
 * checkAndShowGuideConfirmDialog runs the check at once when loading is done, defers it while
 * loading, and throws if prepare was never called. The static initState and pendingAction carry
 * this hand-off between the two calls.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Description: 外部调用api
 */
public class WidgetApi {
    /**
     * Values for initState, which moves from NONE to PREPARING and then either straight to LOADED
     * or through LOADING to LOADED; only LOADED lets a dialog check run immediately.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_PREPARING = 0;//已调用prepare
    private static final int STATE_LOADING = 1;//正在获取
    private static final int STATE_LOADED = 2;//获取完成

    /**
     * Process-wide and static, starting at STATE_NONE, so any checkAndShowGuideConfirmDialog call
     * on Android O or later before prepare throws.
     */
    private static int initState = STATE_NONE;

    /**
     * Holds at most one deferred check: a second call while loading replaces the first, and
     * handleConfigResponse clears it after running it.
     */
    private static Runnable pendingAction;//需等待远程控制再执行

    /**
     * 设置点击空的Widget跳转的Activity
     *
     * @param context  上下文
     * @param activity 要跳转的Activity
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> activity) {
        // A null activity is ignored and the empty widget is not refreshed.
        if (activity != null) {
            EmptyWidget.refreshWidget(context, activity);
        }
    }

    //内部使用
    private static void doCheckAndShowGuideDialog(Context context, FragmentManager fragmentManager
            , @Nullable final CheckCallback callback, WidgetGuideDialog.Builder builder) {
        // All four switches are read from the same WidgetSpUtil store; the dialog's dismiss
        // callback or onSkipShow tells the caller which way the check went.
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        boolean flagSet = widgetSpUtil.isFlagSet();
        boolean enabledByDefault = widgetSpUtil.isEnabledByDefault();
        boolean flagOn = widgetSpUtil.isFlagOn();
        boolean savedToday = widgetSpUtil.isSavedToday();
        // The dialog shows only when all four hold. For example, flagSet false, enabledByDefault
        // true, flagOn false and savedToday false shows it; any single value flipped takes the
        // skip branch.
        if (!flagSet && enabledByDefault && !flagOn && !savedToday) {
            WidgetGuideDialog.show(fragmentManager, builder, callback);
            // After showing, a stats event is tracked and today's date is saved, so a second call
            // on the same day sees savedToday true and skips.
            AdStatsTracker.getInstance(context).trackTwoParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            //今日仅显示一次
            widgetSpUtil.saveTodayDate();
        } else {
            // The else-if chain logs only the first failing condition, in the same order as the
            // test above; onSkipShow is sent whichever one failed.
            if (flagSet) {
                Logger.logWarning(NewAppWidget.TAG,
                        StringDecoder.decode(""));
            } else if (!enabledByDefault) {
                Logger.logWarning(NewAppWidget.TAG,
                        StringDecoder.decode(""));
            } else if (flagOn) {
                Logger.logWarning(NewAppWidget.TAG,
                        StringDecoder.decode(""));
            } else if (savedToday) {
                Logger.logWarning(NewAppWidget.TAG,
                        StringDecoder.decode(""));
            }
            // In the skip branch no dialog exists, so onSkipShow is the caller's only signal; the
            // dismiss listener is never invoked here.
            if (callback != null)
                callback.onSkipShow();
        }
    }

    /**
     * 检测开关逻辑，并根据结果决定是否展示弹窗。弹窗中的数据均使用默认值。
     * 可多次调用。但是每天只会展示一次。
     *
     * @param context
     * @param fragmentManager
     * @param onDialogDismissed 弹窗dismiss回调
     * @see #checkAndShowGuideConfirmDialog(Context, FragmentManager, CheckCallback, WidgetGuideDialog.Builder)
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, @Nullable CheckCallback onDialogDismissed) {
        checkAndShowGuideConfirmDialog(context, fragmentManager, onDialogDismissed, null);
    }

    /**
     * 检测开关逻辑，并根据结果决定是否展示弹窗。
     * 可多次调用。但是每天只会展示一次。
     *
     * @param context
     * @param fragmentManager
     * @param onDialogDismissed 弹窗dismiss回调
     * @param builder           自定义弹窗属性
     * @see WidgetGuideDialog.Builder
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager,
                                                      @Nullable final CheckCallback onDialogDismissed, @Nullable WidgetGuideDialog.Builder builder) {
        // This runs before the initState switch, so below Android O the method reports a skip and
        // returns without throwing, even if prepare was never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logInfo(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            if (onDialogDismissed != null)
                onDialogDismissed.onSkipShow();
            return;
        }

        switch (initState){
            case STATE_LOADED:
                doCheckAndShowGuideDialog(context, fragmentManager, onDialogDismissed, builder);
                break;
            case STATE_NONE:
                // STATE_NONE means prepare has not run, so there is no config to check against.
                throw new IllegalStateException(StringDecoder.decode(""));
            default:
                // While preparing or loading, the check is captured with its arguments and later
                // run on the UI thread by handleConfigResponse.
                pendingAction = () -> doCheckAndShowGuideDialog(context, fragmentManager, onDialogDismissed, builder);
                break;
        }
    }

    /**
     * 准备：获取配置信息
     *
     * @param context             上下文
     * @param widgetViewGenerator 小部件视图生成器，没有自定义的特殊需求一般无需提供
     */
    public static void prepare(Context context, IWidgetViewGenerator widgetViewGenerator) {
        // setWidgetViewGenerator runs before the version check, so the generator is registered on
        // every Android version.
        initState = STATE_PREPARING;
        setWidgetViewGenerator(widgetViewGenerator);
        // Below Android O no config is fetched and the state goes straight to LOADED, since the
        // dialog path also skips these versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logInfo(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            initState = STATE_LOADED;
            return;
        }
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        // The config is fetched at most once per day; when it was already saved today, the cached
        // switches are used and loading counts as done.
        boolean savedToday = widgetSpUtil.hasSavedToday();
        if (!savedToday) {
            initState = STATE_LOADING;
            Logger.logWarning(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            WidgetNetController netController = new WidgetNetController(context);
            // Success and failure both go to handleConfigResponse, so either outcome moves
            // initState to LOADED and releases any pending check.
            netController.fetchConfig(response -> handleConfigResponse(context, true, response, null)
                    , error -> handleConfigResponse(context, false, null, error));
        } else {
            Logger.logWarning(NewAppWidget.TAG,
                    StringDecoder.decode(""));
            initState = STATE_LOADED;
        }
    }

    /**
     * On success it records the day and stores both booleans from the response; on failure the
     * stored values stay as they were. In both cases it then finishes loading.
     */
    private static void handleConfigResponse(Context context, boolean isSuccess, JSONObject response, VolleyError error) {
        if (isSuccess) {
            WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
            // Recording the day makes the next prepare on the same day take the cached branch and
            // skip the network.
            widgetSpUtil.recordDay();
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode("") + response);
            // org.json's optBoolean returns false when a key is missing or not a boolean, so an
            // empty response stores false for both switches.
            boolean isEnable = response.optBoolean(
                    StringDecoder.decode(""));
            boolean isFlogSet = response.optBoolean(StringDecoder.decode
                    (""));
            widgetSpUtil.setEnabled(isEnable);
            widgetSpUtil.setFlag(isFlogSet);
        } else {
            error.printStackTrace();
        }
        // The state is set before the pending check is posted, so a caller arriving now runs
        // directly instead of overwriting pendingAction.
        initState = STATE_LOADED;
        if (pendingAction != null) {
            // Posted to the UI thread because the check may show a dialog fragment; pendingAction
            // is cleared inside the same runnable, after it has run.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
            });
        }
    }

    /**
     * 设置小部件视图生成器，没有自定义的特殊需求一般无需提供
     *
     * @param generator
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // A null generator is ignored, and any listener registered earlier stays in place.
        if (generator != null) {
            // An adapter that forwards each NewAppWidget lifecycle callback unchanged to the
            // generator, with the widget type passed through.
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onEnable(Context context, int widgetType) {
                    generator.onEnable(context, widgetType);
                }

                @Override
                public void onDisable(Context context, int widgetType) {
                    generator.onDisable(context, widgetType);
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, widgetType);
                }

                @Override
                public void onReceive(Context context, Intent intent, int widgetType) {
                    generator.onReceive(context, intent, widgetType);
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    //渲染widget并返回layout
                    return generator.generateWidgetView(context);
                }
            });
            // The same generator is also handed to EmptyWidget, so both widget classes use one
            // source.
            EmptyWidget.setWidgetCallback(generator);
        }
    }

    /**
     * Widget弹窗回调
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {
        /**
         * 不展示回调
         */
        void onSkipShow();
    }
}
