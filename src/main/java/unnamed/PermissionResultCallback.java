package unnamed;

import java.util.List;

/**
 * 权限请求结果回调接口
 */
public interface PermissionResultCallback {

    /**
     * @param myRequestObject PermissionX请求对象
     * @param accepted        权限列表
     */
    void onResult(com.permissionx.guolindev.request.ExplainScope myRequestObject,
                  List<String> accepted,
                  boolean deniedList);
}
