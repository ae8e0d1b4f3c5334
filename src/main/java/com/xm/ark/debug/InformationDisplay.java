/*
 * Builds a read-only debug page of device, user, channel and activation details, one copyable item
 * per value. buildDebugModel gathers the values, pairs each with a decoded label, and appends the
 * items to a DebugModel tied to the given activity. Items made through createItem capture their
 * value once, when the page is built. The inline ISettingCopy items compute their value each time
 * defaultValue is called. The activation bean is fetched once and shared by three of those inline
 * items.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import unnamed.DeviceIdManager;

/**
 * Package-private, so only code in this debug package can build the page.
 */
class InformationDisplay {
    /**
     * Every value below is read on the calling thread at the moment the page is built, except in
     * the inline items, which read theirs when asked.
     */
    static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem model11 = createItem(AdCoreFacade.getChannelValue(), StringDecoder.decode(""));
        // The label depends on whether the two Android ID lookups return equal strings, so the row
        // shows which of two decoded labels applies. This throws if getAndroidId returns null.
        String string2 = Machine.getAndroidId(AdCoreFacade.getApplication()).equals(Machine.getDeviceAndroidId(AdCoreFacade.getApplication())) ?
                StringDecoder.decode("") : StringDecoder.decode("");
        DebugModelItem model0 = createItem(Machine.getAndroidId(AdCoreFacade.getApplication()), string2);
        // User row, computed on each defaultValue call, so it follows the login state at display
        // time rather than at build time.
        DebugModelItem model4 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
                // With no login result, a decoded fallback text is shown instead of IP and city.
                if (userInfo == null) {
                    String value = StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return value;
                }
                // Joins IP and city on two lines of one item. A null field becomes the text "null"
                // through string concatenation.
                String value = userInfo.getCurrentIp() +
                        "\n" + userInfo.getCurrentCity();
                for (int i = 0; i < 10; i++) {}
                return value;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return title;
            }
        });
        DebugModelItem model7 = createItem(AdCoreFacade.getMdidInfo().getOaid(), StringDecoder.decode(""));
        DebugModelItem model8 = createItem(AdCoreFacade.getMdidInfo().getCdid(), StringDecoder.decode(""));

        DebugModelItem model9 = createItem(DeviceIdManager.getInstance().getDeviceId(), StringDecoder.decode(""));
        DebugModelItem model10 = createItem(AdCoreFacade.buildSecureHeader(activity), StringDecoder.decode(""));
        // Captured once and shared by the three items below. When no activation bean exists, each
        // item falls back to its own decoded text.
        final DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem model19 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                String value;
                if (deviceActivateBean == null) {
                    value = StringDecoder.decode("");
                } else {
                    // The boolean becomes "true" or "false".
                    value = String.valueOf(deviceActivateBean.isNatureChannel);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return value;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }

        });
        DebugModelItem model20 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                String value;
                if (deviceActivateBean == null) {
                    value = StringDecoder.decode("");
                } else {
                    // Returned as stored, so a null activityChannel reaches the item as null.
                    value = deviceActivateBean.activityChannel;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return value;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }
        });
        DebugModelItem model21 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                String value;
                if (deviceActivateBean == null) {
                    value = StringDecoder.decode("");
                } else {
                    value = deviceActivateBean.winningIdea;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return value;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return title;
            }
        });
        // String.valueOf turns the number into its decimal text.
        DebugModelItem model24 = createItem(String.valueOf(AdCoreFacade.getMustangUserNum()), StringDecoder.decode(""));
        DebugModelItem model25 = createItem(AdCoreFacade.transformString(AdCoreFacade.getProductId()), StringDecoder.decode(""));
        // Each boolean check is mapped to one of two decoded texts, so the row shows a word rather
        // than true or false.
        DebugModelItem model26 = createItem(NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem model27 = createItem(Machine.isOpenDevelopmentSettings(AdCoreFacade.getApplication()) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        DebugModelItem model28 = createItem(Machine.isOpenUsbDebug(AdCoreFacade.getApplication()) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
        // Either null or an array read as latitude and longitude at indexes 0 and 1.
        double[] locatioin = Machine.getLocation(AdCoreFacade.getApplication());
        String locationValue;
        if (locatioin != null) {
            // Joins the two coordinates with a decoded separator. For example, {30.5, 120.1} gives
            // "30.5", then the separator, then "120.1".
            locationValue = locatioin[0] + StringDecoder.decode("") + locatioin[1];
        } else {
            locationValue = StringDecoder.decode("");
        }

        DebugModelItem model29 = createItem(locationValue, StringDecoder.decode(""));


        // The append order sets the display order, which differs from the creation order. For
        // example, the channel item model11 comes after the device ID and before the secure
        // header.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(model0)
                .appendItem(model4)
                .appendItem(model7)
                .appendItem(model8)
                .appendItem(model9)
                .appendItem(model11)
                .appendItem(model10)
                .appendItem(model19)
                .appendItem(model20)
                .appendItem(model21)
                .appendItem(model24)
                .appendItem(model25)
                .appendItem(model26)
                .appendItem(model27)
                .appendItem(model28)
                .appendItem(model29);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return model;

    }

    /**
     * Both strings are captured when the item is created, so the item never refreshes. A new
     * factory is made for each item.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle) {
        DebugModelItem item = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                String value = defaultValue;
                for (int i = 0; i < 10; i++) {}
                return value;
            }

            @Override
            public String showTitle() {
                String title = showTitle;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return title;
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return item;
    }
}
