package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixer;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionListFragment;

import java.util.List;

/**
 * 手动修复：打开某项权限的系统设置页并叠上引导页；回到列表后复查各项状态。
 */
public class RepairTask {
    private final PermissionListAdapter adapter;
    private final PermissionListFragment fragment;
    private final Runnable onAllRepaired;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RepairTask(PermissionListAdapter adapter, PermissionListFragment fragment, Runnable onAllRepaired) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.onAllRepaired = onAllRepaired;
    }

    public void repair(AutoPermission permission) {
        Context context = fragment.getActivity();
        if (context == null) {
            return;
        }
        permission.setStatus(2);
        adapter.notifyDataSetChanged();
        fragment.markAwaitingReturn();
        Uri app = Uri.parse("package:" + context.getPackageName());
        Intent settings = new Intent(permission.getType() == 1 ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
        context.startActivity(settings);
        PermissionGuideActivity.launchGuide(permission.getType(), context);
    }

    public boolean isFinished(List<AutoPermission> permissions) {
        return countPending(permissions) == 0;
    }

    public int countPending(List<AutoPermission> permissions) {
        int count = 0;
        for (AutoPermission permission : permissions) {
            if (permission.getStatus() != 1) {
                count++;
            }
        }
        return count;
    }

    /** 一秒后复查：全部开启则收尾，有变化则让列表刷新。 */
    public void startCheck(List<AutoPermission> permissions, Runnable onChanged) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (!fragment.isResumed()) {
                return;
            }
            boolean changed = false;
            for (AutoPermission permission : permissions) {
                int status = PermissionFixer.getPermissionStatus(fragment.getActivity(), permission.getType(), 1) == 3 ? 1 : 3;
                changed |= status != permission.getStatus();
            }
            if (changed) {
                onChanged.run();
            } else if (!permissions.isEmpty() && isFinished(permissions)) {
                onAllRepaired.run();
            }
        }, 1000);
    }
}
