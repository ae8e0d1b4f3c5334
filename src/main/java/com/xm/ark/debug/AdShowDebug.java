/*
 * Builds an ad-debugging page with four items: one opens a splash test screen, one opens a feed
 * test screen, one loads and shows an ad for the value entered in it, and one displays the log of
 * the last such request. The ad-request item and the log item share the adWorker field. The
 * request callbacks refresh the log item, and the log item reads adWorker.getLog() when it builds
 * its value. The constructor only creates the items; show3 must be called to register them with
 * DebugToolsManager and open the page.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugToolsManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告加载与展示的调试项
 */
class AdShowDebug {

    // 当前请求的实例
    private AdWorker adWorker;
    /**
     * Used as the Toast context in the request callbacks and as the launch context for the feed
     * test screen.
     */
    private Activity activity;

    /**
     * Edit items: each one's onChangeValue acts on the entered value and returns true when the
     * action starts without an exception, false otherwise.
     */
    private DebugModelItem splashItem;
    private DebugModelItem adRequestItem;
    private DebugModelItem feedItem;
    /**
     * Assigned once in the constructor. The request callbacks call its update listener so the page
     * can show the log after each outcome.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem;


    /**
     * adRequestItem's callbacks refer to adInfoItem, which is assigned later in this constructor.
     * This works because those callbacks only fire after a request is started from the open page,
     * and by then the constructor has finished.
     */
    AdShowDebug(Activity activity) {
        this.activity = activity;

        splashItem = new DebugModelItemEditFac()
            .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String showTitle() {
                    String decode = StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return decode;
                }

                @Override
                public String defaultValue() {
                    String decode = StringDecoder.decode("");

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return decode;
                }

                @Override
                public boolean onChangeValue(Context context, String value) {
                    try {
                        SplashTestActivity.start(context, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Build.BRAND.equals("noah")){
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        return false;
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                }
            });


        adRequestItem = new DebugModelItemEditFac()
            .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String defaultValue() {
                    String decode = StringDecoder.decode("");
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return decode;
                }

                @Override
                public boolean onChangeValue(Context context, String value) {
                    try {
                        adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value),
                                null, new RenderListener() {
                                @Override
                                public void onAdFailed(String message) {
                                    // Shows a short toast made of a prefix from StringDecoder
                                    // followed by the failure message. It then refreshes the log
                                    // item so the failure appears on the page.
                                    super.onAdFailed(message);
                                    Toast.makeText(activity, StringDecoder.decode("") + message,
                                            Toast.LENGTH_SHORT).show();
                                    adInfoItem.getUpdateListener().update();
                                    for (int i = 0; i < 10; i++) {

                                    }
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Reads adWorker at callback time and shows the ad on whatever
                                    // activity is topmost then. That activity can differ from the
                                    // one passed to the constructor.
                                    adWorker.showAdWithDefaults(ActivityUtils.getTopActivity());

                                    adInfoItem.getUpdateListener().update();
                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                }

                                @Override
                                public void onAdShowFailed() {
                                    super.onAdShowFailed();
                                    // Unlike the failure and loaded callbacks, a show failure only
                                    // toasts and does not refresh the log item.
                                    Toast.makeText(activity, StringDecoder.decode(""),
                                            Toast.LENGTH_SHORT)
                                        .show();
                                    if (Build.BRAND.equals("noah")){
                                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                            System.out.println("code to eat roast chicken");
                                        }
                                    }
                                }
                            });

                        // Starts the load; the result comes back through the listener above, not
                        // as a return value.
                        adWorker.refreshAd();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return false;
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return true;
                }

                @Override
                public String showTitle() {
                    String decode = StringDecoder.decode("");
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return decode;
                }
            });


        feedItem = new DebugModelItemEditFac()
            .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                @Override
                public String showTitle() {
                    String decode = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return decode;
                }

                @Override
                public String defaultValue() {
                    String decode = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return decode;
                }

                @Override
                public boolean onChangeValue(Context context, String value) {
                    try {
                        FeedTestDialogActivity.start(activity, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Build.BRAND.equals("noah")){
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        return false;
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            });

        adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy)new DebugModelItemCopyFac()
            .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                @Override
                public String showTitle() {
                    String decode = StringDecoder.decode("");
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return decode;
                }

                @Override
                public String defaultValue() {
                    if (null != adWorker) {
                        String log = adWorker.getLog();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return log;
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return "";
                }
            });
    }

    /**
     * 显示调试页面及其所有调试项
     */
    public void show3() {
        // Builds a new model from the same item instances on each call. The items are appended in
        // display order: splash, feed, ad request, ad info.
        DebugToolsManager.getInstance(Utils.getApp())
            .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                    .appendItem(splashItem)
                    .appendItem(feedItem)
                    .appendItem(adRequestItem)
                    .appendItem(adInfoItem))
            .show();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
