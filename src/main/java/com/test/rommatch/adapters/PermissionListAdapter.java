/*
 * Binds each AutoPermission row to its name and, when showStatus was passed as true, to a colored
 * status label chosen from the item's status code.
 */
package com.test.rommatch.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/**
 * 待修复权限列表：名称，以及（showStatus 时）已开启 / 修复中 / 未开启。
 */
public class PermissionListAdapter extends BaseQuickAdapter<AutoPermission, BaseViewHolder> {
    private final boolean showStatus;

    public PermissionListAdapter(ArrayList<AutoPermission> permissions, boolean showStatus) {
        super(R.layout.item_permission_list, permissions);
        this.showStatus = showStatus;
    }

    @Override
    protected void convert(BaseViewHolder holder, AutoPermission item) {
        holder.setText(R.id.permission_name, item.getName());
        // When showStatus is false the status view is hidden rather than left empty; its text and
        // color are still set below.
        holder.setGone(R.id.permission_status, !showStatus);
        int status = item.getStatus();
        // Status 1 maps to on in green and 2 to pending in amber. Any other value, including 3 and
        // the unset 0, maps to off in red.
        holder.setText(R.id.permission_status, status == 1 ? R.string.rommatch_status_on
                : status == 2 ? R.string.rommatch_status_pending : R.string.rommatch_status_off);
        holder.setTextColor(R.id.permission_status, status == 1 ? 0xFF2E9E48 : status == 2 ? 0xFFE08A00 : 0xFFD93025);
    }
}
