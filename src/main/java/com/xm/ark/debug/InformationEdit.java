/*
 * Builds an editable debug page whose items can override identifiers used by the ad core. Each
 * item supplies its current value, a title, button and dialog texts, and an onChangeValue handler.
 * The handler receives the entered text and returns true to accept it or false to reject it. Two
 * jump items, both seeded with the current Android ID, pass a chosen ID to LogWriter.appendLog.
 * The other three items edit the channel, the product ID and the in-app purchase user ID.
 * buildEditModel appends all five items in a fixed order to a DebugModel for the given activity.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

public class InformationEdit {
    public static DebugModel buildEditModel(Activity activity) {
        // Read once and used as the starting value of both jump items.
        String androidId = Machine.getAndroidId(AdCoreFacade.getApplication());
        // Jump item: input equal to a decoded sentinel is replaced by the device's own Android ID
        // from ctx, and any other input is logged verbatim. The item then toasts and always
        // returns true, so every input is accepted, including empty input.
        DebugModelItem model2 = DebugModelItemEditFac.createJump(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context ctx, String value) {
                LogWriter.appendLog(StringDecoder.decode("").equals(value) ? Machine.getDeviceAndroidId(ctx) : value);
                ToastUtils.showShort(StringDecoder.decode(""));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        });
        // Second jump item with a three-way choice, checked in this order. The sentinel gives the
        // device Android ID. Empty or null input gives a decoded prefix followed by the current
        // epoch milliseconds, for example the prefix plus 1234567890123. Anything else is used as
        // typed. The result is logged and the edit is always accepted.
        DebugModelItem model21 = DebugModelItemEditFac.createJump(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context ctx, String value) {
                String setUserId;
                if (StringDecoder.decode("").equals(value)) {
                    setUserId = Machine.getDeviceAndroidId(ctx);
                } else if (TextUtils.isEmpty(value)) {
                    setUserId = StringDecoder.decode("") + System.currentTimeMillis();
                } else {
                    setUserId = value;
                }
                LogWriter.appendLog(setUserId);
                ToastUtils.showShort(StringDecoder.decode(""));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        });
        // Channel item: the current value comes from AdCoreFacade.getChannelValue each time it is
        // asked for.
        DebugModelItem model3 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                String value = AdCoreFacade.getChannelValue();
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

            @Override
            public String rightButtonShow() {
                String text = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return text;
            }

            @Override
            public String editDialogTitleShow() {
                String title = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return title;
            }

            @Override
            public boolean onChangeValue(Context ctx, String value) {

                try {
                    // The parse result is discarded. It is a validation step, so the text must be
                    // a decimal int. Non-numeric text or an out-of-range value such as
                    // "3000000000" throws NumberFormatException, and the catch below rejects the
                    // edit.
                    Integer.parseInt(value);
                    if (TextUtils.isEmpty(value)) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }
                    // Input equal to the decoded sentinel is stored as an empty string. Any other
                    // accepted input is stored as typed.
                    String newValue =  StringDecoder.decode("").equals(value) ? "" : value;
                    String key = StringDecoder.decode("");
                    // Writes to the PropertyStore singleton under a decoded key. The channel
                    // getter above does not read this store directly.
                    PropertyStore.getInstance().putProperty(key, newValue);
                    ToastUtils.showShort(StringDecoder.decode(""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        });
        // Product item: shows the product ID after AdCoreFacade.transformString.
        DebugModelItem model4 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                String value = AdCoreFacade.transformString(AdCoreFacade.getProductId());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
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

            @Override
            public String rightButtonShow() {
                String text = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return text;
            }
            @Override
            public String editDialogTitleShow() {
                String title = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return title;
            }

            @Override
            public boolean onChangeValue(Context ctx, String value) {
                try {
                    // The entered text is run through transformString, and the result is shown in
                    // a toast. Nothing is stored here.
                    String currentProduct = AdCoreFacade.transformString(value);
                    ToastUtils.showShort(StringDecoder.decode("") + currentProduct);

                    String message = StringDecoder.decode("") + value
                            + StringDecoder.decode("") + currentProduct;
                } catch (NumberFormatException e) {
                    // A NumberFormatException from transformString is reported with a toast, and
                    // the edit is rejected.
                    ToastUtils.showShort(StringDecoder.decode(""));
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
        });

        DebugModelItem model5 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // Shows the purchase service's user ID. When that is empty or null, it falls back
                // to the device Android ID.
                String result = AdCoreFacade.getInnerBuyService().getUserId();
                if (TextUtils.isEmpty(result)) {
                    String deviceAndroidId = Machine.getDeviceAndroidId(AdCoreFacade.getApplication());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return deviceAndroidId;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            }

            @Override
            public String showTitle() {
                String title = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return title;
            }

            @Override
            public String rightButtonShow() {
                String text = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return text;
            }
            @Override
            public String editDialogTitleShow() {
                String title = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return title;
            }

            @Override
            public boolean onChangeValue(Context ctx, String value) {
                // Only non-empty input is passed to setUserId and accepted. Empty or null input
                // shows a toast and returns false, leaving the stored ID unchanged.
                if (!TextUtils.isEmpty(value)) {
                    AdCoreFacade.getInnerBuyService().setUserId(value);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
        });


        // The display order is the append order: both jump items first, then channel, product and
        // purchase user ID.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(model2)
                .appendItem(model21)
                .appendItem(model3)
                .appendItem(model4)
                .appendItem(model5);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return model;


    }

}
