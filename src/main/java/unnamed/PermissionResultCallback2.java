package unnamed;

import java.util.List;

public interface PermissionResultCallback2 {

    void onPermissionResult(com.permissionx.guolindev.request.o0oOo0O0 scope, List<String> refuseList);
}
