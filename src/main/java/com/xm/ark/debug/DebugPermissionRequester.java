/*
 * Asks for a runtime permission through PermissionUtils and, once it is granted, builds and shows
 * a debug menu. The menu holds five entries: a log page, an information display model, an
 * information edit model, an ad-show page and a check page. The rationale callback always asks
 * again, the theme callback puts the permission screen into full screen, and a denial only shows a
 * toast. Nothing is requested until showDebugMenu runs the chain's final request().
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.DebugMenu;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 调试菜单权限
 */
public class DebugPermissionRequester {
    /**
     * Assigned only inside onGranted, so it stays null until the permission has been granted at
     * least once.
     */
    private DebugMenu debugMenu;
    private final Activity activity;

    /**
     * The stored activity is the context for the permission toast, the menu models and every debug
     * page opened from the menu.
     */
    public DebugPermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * 申请权限，然后显示调试菜单
     */
    public void showDebugMenu() {
        // The permission name is decoded at runtime. The rationale lambda's activity parameter
        // shadows the field, and its again(true) call re-requests the permission without any extra
        // prompt.
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((activity, shouldRequest) -> {
                    // 再次请求权限
                    shouldRequest.again(true);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    // Runs on the main flow only after the permission is granted. Here activity
                    // again means the outer field, because only the lambda parameters shadow it.
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Both models are built before the menu chain, so each page reads the
                        // activity's state at grant time rather than when it is opened.
                        DebugModel debugModelInfo = InformationDisplay.buildDebugModel(activity);
                        DebugModel debugModelEdit = InformationEdit.buildEditModel(activity);
                        // The menu is created on the application context from AdCoreFacade. Each
                        // plain entry gets a lambda that calls one of this callback's private
                        // helpers, so a page is only built when its entry is clicked.
                        debugMenu
                                = DebugTools.create(AdCoreFacade.getApplication())
                                .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> openLogPageDebug()))
                                .addDebugModel(debugModelInfo)
                                .addDebugModel(debugModelEdit)
                                .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> openAdShowDebug()))
                                .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> openCheckDebug()));
                        // Showing happens after all five models are added; the field keeps the
                        // menu for later use.
                        debugMenu.show();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // Covers both permanent and one-time denials the same way: no menu is created
                    // and the user only sees the toast.
                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // A new AdShowDebug is built on every click, so no page state carries over
                    // between openings.
                    private void openAdShowDebug() {
                        AdShowDebug adShowDebug = new AdShowDebug(activity);
                        //打开广告展示的调试页面
                        adShowDebug.show3();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // Also builds a fresh ADLogPageDebug each time, despite the local variable's
                    // name.
                    private void openLogPageDebug() {
                        ADLogPageDebug drawVideoDebug = new ADLogPageDebug(activity);
                        drawVideoDebug.showDebugPage();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // As with the other entries, a fresh CheckShowDebug is created per click
                    // before its items are shown.
                    private void openCheckDebug() {
                        CheckShowDebug checkShowDebug = new CheckShowDebug(activity);
                        checkShowDebug.showItems();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }


                })
                .theme(activity -> {
                    // Here activity is the permission request screen handed in by PermissionUtils,
                    // not the field.
                    ScreenUtils.setFullScreen(activity);
                })
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
