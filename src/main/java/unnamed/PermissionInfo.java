/*
 * Holds one int type set at construction; because the field is protected, subclasses may change
 * it.
 */
package unnamed;

/**
 * 一项待修复权限：修复 SDK 按类型回报它的结果。
 */
public class PermissionInfo {
    protected int type;

    public PermissionInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
