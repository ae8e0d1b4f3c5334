/*
 * Turns JSON command objects into app actions: screen navigation through ARouter, EventBus posts,
 * writes to shared flags and preferences, analytics reports and replies posted through
 * AdCoreFacade. The caller passes an object holding an action type string and an optional payload
 * object, and dispatch compares the type against a fixed chain of decoded names, running only the
 * first branch that matches. Several branches hand the payload's fields straight to a router build
 * or an event, filling in defaults for missing fields. Any exception inside the chain is logged
 * and swallowed, so a bad command never reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.event.CountEvent;
import com.quavafen.stepaward.business.event.LogoutEvent;
import com.quavafen.stepaward.business.event.PayloadEvent;
import com.quavafen.stepaward.business.event.RefreshEvent;
import com.quavafen.stepaward.business.event.StatusEvent;
import com.quavafen.stepaward.business.event.SyncEvent;
import com.quavafen.stepaward.business.event.TabSelectEvent;
import com.quavafen.stepaward.business.event.ToggleEvent;
import com.quavafen.stepaward.business.utils.LogUtils;
import com.quavafen.stepaward.business.utils.PrefsUtils;
import com.quavafen.stepaward.business.utils.TabStateHolder;
import com.quavafen.stepaward.business.web.RouterHelper;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandRouter {
    /**
     * Tag passed to LogUtils for the info and error lines written by dispatch.
     */
    private static final String logTag = StringDecoder.decode("");

    /**
     * Opens one fixed route with the channel attached as a string extra. The context argument is
     * not read here, because ARouter's singleton does the navigation.
     */
    public static void openRoute(Context context, String Channel) {
        // TextUtils.isEmpty is true for both null and "", so a null channel is sent as "" rather
        // than as a missing extra.
        if (TextUtils.isEmpty(Channel)) {
            Channel = "";
        }

        String finalChannel = Channel;
        ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), finalChannel).navigation();

        if((long) 2<<25 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs the action named in data. The branches are tried top to bottom and the first match
     * wins, so a later branch with an equal decoded name would never run. Each branch reads only
     * the payload fields it needs.
     */
    public static void dispatch(final Context context, JSONObject data) {
        try {
            // optString gives "" when the type key is absent or null, and an empty type ends the
            // call with no action and no log line.
            String actionType = data.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(actionType)) {
                return;
            }

            // optJSONObject gives null when the payload is absent or is not an object. Branches
            // that read it without a check then throw a NullPointerException, which the outer
            // catch logs. A few branches test for null first.
            JSONObject payload = data.optJSONObject(StringDecoder.decode(""));
            if (actionType.equals(StringDecoder.decode(""))) {
                // A missing channel becomes "", which openRoute also treats as an empty channel.
                String channel = payload.optString(StringDecoder.decode(""), "");

                CommandRouter.openRoute(context, channel);
            } else if (actionType.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode("")).navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // optInt gives 0 when the field is missing, so the first tab index is posted by
                // default.
                EventBus.getDefault().post(new TabSelectEvent(payload.optInt(StringDecoder.decode(""))));
            } else if (actionType.equals(StringDecoder.decode("")) && payload != null) {
                // Missing ints are sent as 0, a missing boolean as false and a missing string as
                // "".
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), payload.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), payload.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), payload.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), payload.optInt(StringDecoder.decode("")))
                        .withBoolean(StringDecoder.decode(""), payload.optBoolean(StringDecoder.decode("")))
                        .withString(StringDecoder.decode(""), payload.optString(StringDecoder.decode(""))).navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // A missing length becomes Integer.MAX_VALUE and a missing progress stays null, so
                // the receiving screen can tell an absent field from a real value.
                final int length = payload.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                final String progress = payload.optString(StringDecoder.decode(""), null);
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), length)
                        .withString(StringDecoder.decode(""), progress).navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // Nothing in this dispatcher sets this flag back to false.
                AppFlags.setFlag(true);
            } else if (actionType.equals(StringDecoder.decode("")) && payload != null) {
                boolean flag = payload.optBoolean(StringDecoder.decode(""));
                ToggleEvent event = new ToggleEvent();
                // The posted flag is the inverse of the payload value: true in the payload posts
                // false, and a missing or false value posts true.
                event.setFlag(!flag);
                EventBus.getDefault().post(event);
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // The reset runs unless the payload field is explicitly false, because a missing
                // field defaults to true. active is cleared in both cases.
                if (payload.optBoolean(StringDecoder.decode(""), true)) {
                    TabStateHolder.reset();
                }
                TabStateHolder.active = false;
            } else if (actionType.equals(StringDecoder.decode(""))) {
                PayloadEvent event = new PayloadEvent();
                // The event carries the action string itself as its type, along with the raw
                // payload, which may be null here.
                event.setType(actionType);
                event.setData(payload);
                EventBus.getDefault().post(event);
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // A missing field is sent as "".
                ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), payload.optString(StringDecoder.decode(""), "")).navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // Missing ints are sent as -1 rather than 0, and missing strings as "".
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), payload.optInt(StringDecoder.decode(""), -1))
                        .withInt(StringDecoder.decode(""), payload.optInt(StringDecoder.decode(""), -1))
                        .withString(StringDecoder.decode(""), payload.optString(StringDecoder.decode(""), ""))
                        .withString(StringDecoder.decode(""), payload.optString(StringDecoder.decode(""), ""))
                        .navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), payload.optString(StringDecoder.decode(""), ""))
                        .navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // A missing value is sent as 0L.
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withLong(StringDecoder.decode(""), payload.optLong(StringDecoder.decode(""), 0))
                        .navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), payload.optString(StringDecoder.decode(""), ""))
                        .navigation();
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // A StatusEvent is posted only for a positive count. Zero, negative or missing
                // counts post nothing.
                int count = payload.optInt(StringDecoder.decode(""), 0);
                if (count > 0) {
                    StatusEvent event = new StatusEvent();
                    event.setCount(count);
                    EventBus.getDefault().post(event);
                }
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // The count in the event is always the constant 1 and ignores the payload.
                CountEvent event = new CountEvent(1);
                EventBus.getDefault().post(event);
            } else if (actionType.equals(StringDecoder.decode(""))) {
                String eventName = payload.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventName)) {
                    // The properties field is a JSON string parsed into an object. If it is
                    // missing, optString gives "", and new JSONObject("") throws a JSONException,
                    // so the outer catch logs it and no report is sent.
                    JSONObject properties = new JSONObject(payload.optString(StringDecoder.decode("")));
                    SensorsEventReporter.sendToSensors(eventName, properties);
                }
            } else if (actionType.equals(StringDecoder.decode(""))) {
                String eventName = payload.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventName)) {
                    JSONObject properties = new JSONObject(payload.optString(StringDecoder.decode("")));
                    if (properties.has(StringDecoder.decode(""))) {
                        // The stored start time is read only when the properties hold the
                        // timestamp key. A start time of 0 means none was recorded, so 0 is
                        // written instead of a difference.
                        long startTime = StartTimeHolder.getStartTime();
                        if (startTime == 0) {
                            properties.put(StringDecoder.decode(""), 0L);
                        } else {
                            // abs keeps the result positive whichever time is later. For a
                            // timestamp of 12,500 and a start time of 10,000, the difference is
                            // 2,500 ms, and integer division turns it into 2 seconds, with the
                            // fraction dropped.
                            long timeDiff = Math.abs(properties.getLong(StringDecoder.decode("")) - startTime);
                            long timeDiffSeconds = (long) (timeDiff / 1000);
                            properties.put(StringDecoder.decode(""), timeDiffSeconds);
                        }
                    }
                    SensorsEventReporter.sendToSensors(eventName, properties);
                }
            } else if (actionType.equals(StringDecoder.decode(""))) {
                FlagSwitch.setEnabled(true);
            } else if (actionType.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new RefreshEvent());
            } else if (actionType.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new SyncEvent());
            } else if (actionType.equals(StringDecoder.decode(""))) {
                ModuleProvider.getInstance().getServiceI().setSensorsEnabled(true);
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // Gives false when the payload is null or lacks the field, so a bare command hides
                // rather than shows.
                boolean enableState = (payload != null && payload.has(StringDecoder.decode("")))
                        ? payload.optBoolean(StringDecoder.decode("")) :
                        false;
                ModuleProvider.getInstance().getServiceI().setVisible(context, enableState);
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // getInt throws when the field is missing, so the command is logged and dropped
                // instead of defaulting to a type.
                int dialogType = payload.getInt(StringDecoder.decode(""));
                if (dialogType == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, GeneralWinningDialog.class);
                    intent.putExtra(StringDecoder.decode(""), payload.optString(StringDecoder.decode("")));
                    // The context may not be an Activity, and starting an activity from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type 1 opens the dialog activity directly. Every other type goes through a
                    // router path with the same payload string.
                    AppUtils.startActivitySafely(context, intent);
                } else {
                    ARouter.getInstance().build(StringDecoder.decode(""))
                            .withString(StringDecoder.decode(""), payload.optString(StringDecoder.decode("")))
                            .navigation();
                }
            } else if (actionType.equals(StringDecoder.decode(""))) {
                // nothing to do for this action
            }else if (actionType.equals(StringDecoder.decode(""))) {
                RouterHelper.openDefaultRoute();
            }else if (actionType.equals(StringDecoder.decode(""))) {
                ModuleProvider.getInstance().getServiceJ().activate(context);
            }else if (actionType.equals(StringDecoder.decode(""))) {
                ModuleProvider.getInstance().getServiceJ().fetchChannel(context);
            }else if (actionType.equals(StringDecoder.decode(""))) {
                ModuleProvider.getInstance().getServiceL().addDrop(context);
            }else if (actionType.equals(StringDecoder.decode(""))) {
                // A missing task id is sent as 0, and the int extra is always the fixed 1.
                long taskId = payload.optLong(StringDecoder.decode(""), 0);
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 1)
                        .withLong(StringDecoder.decode(""), taskId)
                        .navigation();
            }else if (actionType.equals(StringDecoder.decode(""))) {
                // A missing field makes getInt throw before the stored total is read, so the
                // preference is left unchanged.
                int value = payload.getInt(StringDecoder.decode(""));
                int original = PrefsUtils.getInt(StringDecoder.decode(""), 0);
                // Adds to the running total: a stored 3 and a value of 2 save 5. This is plain int
                // addition, so it wraps past Integer.MAX_VALUE.
                PrefsUtils.putInt(StringDecoder.decode(""), original + value);
                LogUtils.info(logTag, StringDecoder.decode("") + value);
            }else if (actionType.equals(StringDecoder.decode(""))) {
                // Reports the stored total, which is 0 if it was never written, as a one-field
                // JSON message.
                int count = PrefsUtils.getInt(StringDecoder.decode(""), 0);
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(""), count);
                AdCoreFacade.postEventMessage(StringDecoder.decode(""), object.toString());
                LogUtils.info(logTag, StringDecoder.decode("") + count);
            }else if (actionType.equals(StringDecoder.decode(""))) {
                // Both fields are required, because getString and getBoolean throw when a field is
                // missing.
                SessionHelper.setFlag(payload.getString(StringDecoder.decode("")), payload.getBoolean(StringDecoder.decode("")));
            }else if(actionType.equals(StringDecoder.decode(""))) {
                final String key = payload.getString(StringDecoder.decode(""));
                // sync defaults to false when the field is absent, so setValue is used unless the
                // payload asks for the flagged write.
                final boolean sync = payload.has(StringDecoder.decode("")) ?
                        payload.getBoolean(StringDecoder.decode("")) : false;
                if (sync) {
                    SessionHelper.setFlagWithValue(key, true);
                } else {
                    SessionHelper.setValue(key);
                }
            }else if(actionType.equals(StringDecoder.decode(""))) {
                SessionHelper.setCache(payload.getString(StringDecoder.decode("")));
            }else if(actionType.equals(StringDecoder.decode(""))) {
                SessionHelper.setToken(payload.getString(StringDecoder.decode("")));
            }else if(actionType.equals(StringDecoder.decode(""))) {
                // Opens the route with the fixed int 23 as its only extra.
                ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), 23).navigation();
            }else if(actionType.equals(StringDecoder.decode(""))) {
                // Missing fields turn detection off and set a threshold of 0.
                ShakeDetector.setActive(payload.optBoolean(StringDecoder.decode(""), false));
            }else if(actionType.equals(StringDecoder.decode(""))) {
                ShakeDetector.setShakeThreshold(payload.optInt(StringDecoder.decode(""), 0));
            }else if(actionType.equals(StringDecoder.decode(""))) {
                // Sends two cached user values as one JSON message and ignores the payload.
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(""), UserPrefs.getCacheTwo());
                params.put(StringDecoder.decode(""), UserPrefs.getCacheThree());
                AdCoreFacade.postEventMessage(StringDecoder.decode(""),params.toString());
            }else if(actionType.equals(StringDecoder.decode(""))) {
                // The url is required and getString throws without it. title and id default to "",
                // and the route also gets a fixed decoded string extra.
                final String url = payload.getString(StringDecoder.decode(""));
                final String title = payload.has(StringDecoder.decode("")) ? payload.getString(StringDecoder.decode("")) : "";
                final String id = payload.has(StringDecoder.decode("")) ? payload.getString(StringDecoder.decode("")) : "";
                ARouter.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), url)
                        .withString(StringDecoder.decode(""), title)
                        .withString(StringDecoder.decode(""), id)
                        .navigation();
            }else if(actionType.equals(StringDecoder.decode(""))) {
                // The result comes back through the callback, and each outcome is answered with
                // its own AdCoreFacade message.
                DataRequester.request(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object params) {
                        // The cast assumes the success value is a JSONObject.
                        handleResponse((JSONObject) params);
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    private void handleResponse(JSONObject params) {
                        AdCoreFacade.postEventMessage(StringDecoder.decode(""), params.toString());
                        if((long) 2<<25 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        // The failure reply pairs a fixed status value with the error text. Its
                        // JSONException is caught here, so onFail never throws.
                        JSONObject params = new JSONObject();
                        try {
                            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            params.put(StringDecoder.decode(""), error);
                            AdCoreFacade.postEventMessage(StringDecoder.decode(""),params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if((long) 2<<25 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                });
            }else if(actionType.equals(StringDecoder.decode(""))) {
                // Uses the application context from CommonApp rather than the context passed in,
                // then reports one of two fixed values depending on whether Alipay is installed.
                boolean hasInstalled = AppUtils.isInstallAlipay(CommonApp.getInstance().getContext());
                JSONObject params = new JSONObject();
                try {
                    if(hasInstalled) {
                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    AdCoreFacade.postEventMessage(StringDecoder.decode(""),params.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(actionType.equals(StringDecoder.decode(""))) {
                // Carries no data. Receivers act only on the event's arrival.
                EventBus.getDefault().post(new LogoutEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(logTag, StringDecoder.decode("") + e.toString());
        }
        if((long) 2<<25 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
