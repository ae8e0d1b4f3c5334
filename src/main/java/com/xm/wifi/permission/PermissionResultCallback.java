/*
 * Receives the stages reported by PermissionGuideOverrideActivity.start: already granted, needing
 * a request, needing an explanation, and the final onFinished with granted, denied and
 * don't-ask-again lists. onFinished is not called when every permission was already granted.
 */
package com.xm.wifi.permission;

import java.util.List;

public interface PermissionResultCallback {
    // 需要权限说明的回调
    void onShowRationale(List<String> showRationalePermissions);

    // 权限申请结果回调
    void onFinished(boolean allGranted,
                    List<String> grantedList,
                    List<String> deniedList,
                    List<String> deniedListWithDontAskAgain);

    // 已授予的权限回调
    void onAlreadyGranted(List<String> alreadyGrantedPermission);

    // 需要申请的权限回调
    void onNeedRequest(List<String> needRequestPermission);
}
