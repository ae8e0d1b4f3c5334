/*
 * Shows the results of CheckManager checks, plus StandardChecker's summary, as four copyable items
 * on a debug page. The constructor runs the checks against the given activity, so results exist
 * before showItems builds the page. Each item formats its list into text when it is asked for its
 * value. Error results are split by their code between two items, so every error appears in
 * exactly one of them.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.debug.check.CheckManager;
import com.xm.ark.debug.check.CheckResult;
import com.xm.ark.debugtools.DebugToolsManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardChecker;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 检测结果相关的调试项
 */
class CheckShowDebug {

    /**
     * Shared singleton; the lists read in showItems come from the execute call made in the
     * constructor.
     */
    private final CheckManager checker = CheckManager.getInstance();

    public CheckShowDebug(Activity activity) {
        this.checker.execute(activity);
    }

    /**
     * Builds the four items and opens the page; call it only after construction has run the
     * checks.
     */
    void showItems() {
        DebugModelItem normal = new DebugModelItemCopyFac()
            .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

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
                    // Each result becomes its own line: just the value when the name is empty,
                    // otherwise the name, a separator from StringDecoder, and the value. For
                    // results (name "a", value "1") and (empty name, value "2") the builder holds
                    // "\na<sep>1\n2", which trim turns into "a<sep>1\n2". An empty list yields "".
                    List<CheckResult> infos = checker.getInfos();

                    StringBuilder sb = new StringBuilder();
                    for (CheckResult info : infos) {
                        if (TextUtils.isEmpty(info.name)) {
                            sb.append('\n')
                                .append(info.value);
                        } else {
                            sb.append('\n')
                                .append(info.name)
                                .append(StringDecoder.decode(""))
                                .append(info.value);
                        }
                    }
                    String trim = sb.toString()
                        .trim();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return trim;
                }
            });

        DebugModelItem debugModelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                // Passes StandardChecker's text through unchanged.
                String standardInfo = StandardChecker.getCheckInfo();


                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return standardInfo;
            }

            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }

                return decode;
            }
        });



        DebugModelItem error = new DebugModelItemCopyFac()
            .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                @Override
                public String showTitle() {
                    String decode = StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {

                    }
                    return decode;
                }

                @Override
                public String defaultValue() {
                    List<CheckResult> infos = checker.getErrors();
                    StringBuilder sb = new StringBuilder();
                    for (CheckResult info : infos) {
                        // Keeps only errors whose code equals Integer.MIN_VALUE. codeErrorItem
                        // below takes every other code, so the two items never list the same
                        // error.
                        if (info.code != Integer.MIN_VALUE) {
                            continue;
                        }
                        if (TextUtils.isEmpty(info.name)) {
                            sb.append('\n')
                                .append(info.value);
                        } else {
                            sb.append('\n')
                                .append(info.name)
                                .append(StringDecoder.decode(""))
                                .append(info.value);
                        }
                    }
                    String trim = sb.toString()
                        .trim();

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return trim;
                }
            });

        DebugModelItem codeErrorItem = new DebugModelItemCopyFac()
            .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                @Override
                public String showTitle() {
                    String decode = StringDecoder.decode("");
                    if (Build.BRAND.equals("")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    return decode;
                }

                @Override
                public String defaultValue() {
                    List<CheckResult> infos = checker.getErrors();
                    StringBuilder sb = new StringBuilder();
                    for (CheckResult info : infos) {
                        // The complementary filter: it skips Integer.MIN_VALUE entries and formats
                        // the rest with the same line rules as the items above.
                        if (info.code == Integer.MIN_VALUE) {
                            continue;
                        }
                        if (TextUtils.isEmpty(info.name)) {
                            sb.append('\n')
                                .append(info.value);
                        } else {
                            sb.append('\n')
                                .append(info.name)
                                .append(StringDecoder.decode(""))
                                .append(info.value);
                        }
                    }
                    String trim = sb.toString()
                        .trim();


                    for (int i = 0; i < 10; i++) {

                    }
                    return trim;
                }
            });

        // Display order: normal results, standard info, Integer.MIN_VALUE errors, then all other
        // errors.
        DebugModel debugModel = DebugModel
            .newDebugModel(Utils.getApp(), StringDecoder.decode(""))
            .appendItem(normal)
            .appendItem(debugModelItem)
            .appendItem(error)
            .appendItem(codeErrorItem);


        DebugToolsManager.getInstance(Utils.getApp())
            .addModel(debugModel)
            .show();

        for (int i = 0; i < 10; i++) {

        }
    }

}
