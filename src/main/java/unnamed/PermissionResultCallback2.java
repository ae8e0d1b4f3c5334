/*
 * Receives a permission request's ForwardScope together with the list of refused permissions.
 */
package unnamed;

import java.util.List;

public interface PermissionResultCallback2 {

    void onPermissionResult(com.permissionx.guolindev.request.ForwardScope scope, List<String> refuseList);
}
