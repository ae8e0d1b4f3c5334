/*
 * Sorts a PermissionRequest's permissions into groups, reports them to its
 * PermissionResultCallback, and asks the system only for those still worth requesting. Permissions
 * missing from the manifest are denied up front. Below Android 6 the declared permissions count as
 * granted at once. Otherwise each ungranted permission is waiting out a recent refusal,
 * permanently denied, or requested through PermissionX, whose answer reaches onFinished. When a
 * rationale is set and the requested set qualifies, a guide activity opens 200 ms later.
 */
package com.xm.wifi.permission;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.permissionx.guolindev.PermissionX;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionGuideOverrideActivity extends PermissionGuideActivity {

    /**
     * Intent extra key that carries the rationale text to the guide activity.
     */
    private static final String extraKey = StringDecoder.decode("");

    public static void start(FragmentActivity activity, PermissionRequest request) {
        // A finishing or destroyed activity cannot host the PermissionX request or start the
        // guide, so the call ends with no callback at all.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        List<String> requestOkPermission = new ArrayList<>();
        List<String> alreadyGrantedPermission = new ArrayList<>();
        List<String> needRequestPermission = new ArrayList<>();
        List<String> needWaitingPermission = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedPermanent = new ArrayList<>();
        PermissionResultCallback callback = request.callback;
        long timeout = request.timeout;

        // PermissionUtils.getPermissions() lists the permissions declared in the manifest. The
        // system refuses undeclared ones, so they go straight to denied.
        List<String> canRequestList = PermissionUtils.getPermissions();
        for (String permission : request.permissions) {
            boolean requestStatus = canRequestList.contains(permission);
            if (requestStatus) {
                requestOkPermission.add(permission);
            }
            if (!requestStatus) {
                denied.add(permission);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + permission
                        + StringDecoder.decode("");
            }
        }


        // Before Android 6, permissions are granted at install, so no runtime request is made.
        // allGranted is true only when every requested permission was declared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            granted.addAll(requestOkPermission);
            if (callback != null) {
                callback.onFinished(denied.size() == 0, granted, denied, deniedPermanent);
            }
            return;
        }


        // A timeout of zero or less turns off the recent-refusal check. Refused permissions then
        // fall to the permanent-denial test or are requested again.
        boolean hasTimeout = timeout > 0;


        // The timeout test comes first. For example, CAMERA granted, LOCATION refused within the
        // timeout and STORAGE in neither state yield alreadyGranted [CAMERA], needWaiting
        // [LOCATION] and needRequest [STORAGE].
        for (String permission : requestOkPermission) {
            if (!PermissionX.isGranted(CommonApp.getInstance().getContext(), permission)) {
                if (hasTimeout && PermissionHelper.isDeniedWithinTimeout(permission, timeout)) {
                    needWaitingPermission.add(permission);
                } else if (PermissionHelper.isPermanentlyDenied(Collections.singletonList(permission))) {
                    deniedPermanent.add(permission);
                } else {
                    needRequestPermission.add(permission);
                }
            } else {
                alreadyGrantedPermission.add(permission);
            }
        }
        // 通知权限状态
        List<String> deniedList = new ArrayList<>();
        // Collects undeclared, waiting and permanently denied permissions, in that order.
        // deniedPermanent is also passed on separately.
        deniedList.addAll(denied);
        deniedList.addAll(needWaitingPermission);
        deniedList.addAll(deniedPermanent);
        List<String> emptyList = new ArrayList<>();
        // If something is already granted and nothing is left to request, onFinished fires only
        // when some permission was refused. When every permission was already granted, the
        // callback gets onAlreadyGranted and no onFinished.
        if (alreadyGrantedPermission.size() > 0) {
            if (callback != null) {
                callback.onAlreadyGranted(alreadyGrantedPermission);
            }
            if (needRequestPermission.size() == 0) {
                if (deniedList.size() > 0 && callback != null) {
                    callback.onFinished(false, emptyList, deniedList, deniedPermanent);
                }
                return;
            }
        }
        // 显示权限被拒绝提示
        if (needWaitingPermission.size() > 0) {
            if (callback != null) {
                callback.onShowRationale(needWaitingPermission);
            }
            if (needRequestPermission.size() == 0) {
                if (callback != null) {
                    callback.onFinished(false, emptyList, deniedList, deniedPermanent);
                }
                return;
            }
        }
        // Asking again for permanently denied permissions would show no system dialog. So when
        // only they remain, the flow ends here.
        if (deniedPermanent.size() > 0) {
            if (needRequestPermission.size() == 0) {
                if (callback != null) {
                    callback.onFinished(false, emptyList, deniedList, deniedPermanent);
                }
                return;
            }
        }
        // 通知 需要请求权限
        if (callback != null && needRequestPermission.size() > 0) {
            callback.onNeedRequest(needRequestPermission);
        }

        // 执行权限申请
        PermissionX.init(activity)
                .permissions(needRequestPermission)
                .request((allGranted, localGranted, localDenied) -> {
                    // PermissionX reports only on needRequestPermission. Permissions that were
                    // already granted, undeclared, waiting or permanently denied are absent from
                    // this onFinished and reach the caller only through the earlier callbacks.
                    if (callback != null) {
                        List<String> localPermanent = new ArrayList<>();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            for (String permission : localDenied) {
                                // After a refusal, a false result means the user chose not to be
                                // asked again, so the permission goes to the don't-ask list.
                                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                                    localPermanent.add(permission);
                                }
                            }
                        }
                        callback.onFinished(allGranted, localGranted, localDenied, localPermanent);
                    }
                });


        // 显示说明界面
        String rationale = request.rationale;
        String message = StringDecoder.decode("")
                + rationale;

        // The system request above is already under way. The rationale decides only whether the
        // guide screen is shown on top of it.
        if (TextUtils.isEmpty(rationale)) {
            return;
        }

        // PermissionHelper decides whether the requested permissions need a rationale, were
        // permanently denied, or were refused within a timeout.
        if (PermissionHelper.isRationaleNeeded(needRequestPermission)
                || PermissionHelper.isPermanentlyDenied(needRequestPermission)
                || PermissionHelper.hasTimeoutDenied(needRequestPermission)) {
            // The delay places the guide launch after the PermissionX request already started in
            // this call. The intent targets the parent PermissionGuideActivity, not this subclass.
            ThreadUtils.runOnMainThreadDelayed(() -> {
                Intent intent = new Intent(activity, PermissionGuideActivity.class);
                intent.putExtra(extraKey, rationale);
                activity.startActivity(intent);

            }, 200L);
        }
    }

}
