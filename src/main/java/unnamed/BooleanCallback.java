/*
 * One-method callback that hands back a single boolean result.
 */
package unnamed;

/**
 * 布尔结果回调（如权限是否授予、清理是否完成）
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
