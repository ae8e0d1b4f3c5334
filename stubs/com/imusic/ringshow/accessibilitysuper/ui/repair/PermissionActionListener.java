// Stand-in for the accessibility auto-permission SDK (com.imusic.ringshow.accessibilitysuper, not served):
// the listener that its repair reports to. Called members only.
package com.imusic.ringshow.accessibilitysuper.ui.repair;

import unnamed.PermissionInfo;

public interface PermissionActionListener {
    void onPermissionResult(PermissionInfo permissionInfo, boolean success, int errorCode);

    void onPermissionPending(PermissionInfo permissionInfo);

    void onAllFinished(boolean success);

    void onError(int errorCode);

    void onProgress(int progress);
}
