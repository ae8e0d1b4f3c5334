/*
 * A permission list entry that adds a name and a mutable status to PermissionInfo's type and
 * travels between screens as a Parcelable. The parcel holds type, name and status in that order,
 * and CREATOR reads them back the same way.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PermissionInfo;

/**
 * 列表里的一项权限：类型、名称和状态（1 已开启，2 修复中，3 未开启）。
 */
public class AutoPermission extends PermissionInfo implements Parcelable {
    private final String name;
    /**
     * Zero until setStatus runs, which is outside the 1–3 scale; PermissionChecker sets 3 on every
     * entry it creates.
     */
    private int status;

    public AutoPermission(int type, String name) {
        super(type);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(status);
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            // Reads must follow the order used by writeToParcel exactly, so a new field must be
            // added at the same position on both sides.
            AutoPermission permission = new AutoPermission(in.readInt(), in.readString());
            permission.status = in.readInt();
            return permission;
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
