/*
 * Shows a list of permissions and drives their repair from a host PermissionListActivity. Each
 * item's status is read through PermissionFixer (code 3 counts as granted) and stored on the item
 * as 1 for granted or 3 for not granted. Tapping repair either starts an accessibility-driven
 * check through the AccessibilityHelper singleton or, when that service is off, opens a guide page
 * after a short delay. Per-permission results arrive through an AutoPermissionMonitor listener and
 * update the items, the adapter and the activity's progress. The repair dialog's callback ends in
 * onRepairResult. The lifecycle order matters: onCreate builds the list and adapter, onViewCreated
 * binds views and callbacks, and onResume lazily creates the RepairTask and helper before
 * re-checking state on every return.
 */
package com.test.rommatch.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixer;
import com.imusic.ringshow.accessibilitysuper.ui.repair.PermissionActionListener;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ExtraKeys;
import com.test.rommatch.util.GuideTracker;
import com.test.rommatch.util.PageTracker;
import com.test.rommatch.util.PermissionChecker;
import com.test.rommatch.util.PermissionReset;
import com.test.rommatch.util.PermissionStore;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.RomInfo;
import com.test.rommatch.util.ThemeConfig;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.xm.ark.base.utils.device.AppUtils;
import unnamed.ColorUtil;
import unnamed.PermissionInfo;
import unnamed.RepairTask;
import unnamed.StatsReporter;
import unnamed.HandlerPoster;

/**
 * Also acts as the click listener for the close icon and the repair button. The static isResumed
 * is shared by every instance: onResume sets it true as its last step and onPause sets it false.
 */
public class PermissionListFragment extends Fragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Created lazily on the first onResume, so it is null before then; startRepair checks it for
     * null.
     */
    private RepairTask permissionChecker;
    /**
     * Assigned from the singleton in onResume; callers guard against null before using it.
     */
    private AccessibilityHelper accessibilityHelper;
    private PermissionListAdapter adapter;
    /**
     * Comes from the AUTO_REPAIR argument or from restored state. onResume consumes it once and
     * then clears it.
     */
    private boolean autoRepairRequested;
    /**
     * Reset to zero in startAutoRepair and incremented once per permission result after that.
     */
    private int changeCount;
    /**
     * Set by markAwaitingReturn or by a state restore. updateRepairButton uses it to choose
     * between the process page and the list page. It is cleared once the results are in.
     */
    private boolean awaitingReturn = false;
    /**
     * True once the repair flow has started. It gates item clicks, the branch taken in startRepair
     * and the button updates.
     */
    private boolean isRepairing = false;
    /**
     * Prevents a second accessibilityHelper check from starting while one is running.
     * cancelPendingCheck and resetState clear it.
     */
    private boolean isChecking = false;
    private AutoPermissionMonitor permissionMonitor;
    /**
     * Backs the adapter, so positions here must match adapter positions for notifyItemChanged and
     * notifyItemRemoved. onViewCreated replaces it with a filtered list and hands that list to the
     * adapter.
     */
    private ArrayList<AutoPermission> permissions = new ArrayList<>();
    /**
     * Non-zero only in single-permission mode with a non-zero index. In that case onResume
     * finishes the activity with true while repairing, and auto repair forces the repairing state.
     */
    private int targetIndex = 0;
    private TextView repairButton;
    private TextView titleView;
    private TextView tipsView;
    /**
     * Bundle keys for the list argument, the index argument and the saved repair flag.
     */
    private static final String KEY_PERMISSIONS = StringDecoder.decode("");
    private static final String KEY_INDEX = StringDecoder.decode("");
    private static final String KEY_REPAIR_STARTED = StringDecoder.decode("");
    private AnimatorSet pulseAnimator;
    public static boolean isResumed;

    /**
     * Single-permission mode: KEY_PERMISSIONS is left out, so onCreate builds one permission from
     * the index.
     */
    public static PermissionListFragment newInstance(int permissionIndex, boolean autoRepair) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ExtraKeys.AUTO_REPAIR, autoRepair);
        args.putInt(KEY_INDEX, permissionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 需要用户手动修复时，打开引导页
     */
    private void showPermissionGuide() {
        PermissionGuideActivity.openGuideWithTip(ThemeConfig.getInstance().getContext(), String.format(StringDecoder.decode(""), AppUtils.getAppName(getActivity(), getActivity() == null ? "" : getActivity().getPackageName())));
    }

    /**
     * A null list leaves KEY_PERMISSIONS absent, so onCreate falls back to the index path with the
     * default index 0.
     */
    public static PermissionListFragment newInstanceWithPermissions(ArrayList<AutoPermission> permissions, boolean autoRepair) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        if (permissions != null) {
            args.putParcelableArrayList(KEY_PERMISSIONS, permissions);
        }
        args.putBoolean(ExtraKeys.AUTO_REPAIR, autoRepair);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新权限状态并校验是否所有权限均可用
     *
     * @return 是否全部可用
     */
    private boolean refreshPermissionStates() {
        // Returns true for an empty list. Example: raw statuses 3, 1 and 3 become item statuses 1,
        // 3 and 1, and the method returns false.
        boolean allGranted = true;
        for (AutoPermission permission : permissions) {
            int status = PermissionFixer.getPermissionStatus(getActivity(), permission.getType(), 1);
            boolean granted = status == 3;
            if (granted) {
                permission.setStatus(1);
            } else {
                allGranted = false;
                permission.setStatus(3);
            }

        }
        return allGranted;
    }

    private void setActivityResult(boolean result) {
        // Assumes the host is a PermissionListActivity; does nothing when the fragment is
        // detached.
        PermissionListActivity activity = (PermissionListActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.finishWithResult(result);
    }

    /**
     * 开启自动化修复
     */
    private void startAutoRepair() {
        // The flag is set before the unsupported-ROM return, so the fragment counts as repairing
        // even on an unsupported ROM.
        isRepairing = true;
        changeCount = 0;
        if (RomChecker.isUnsupported()) {
            return;
        }
        // permissionMonitor is created in initPermissionCallbacks during onViewCreated, so this
        // path depends on that method having run first.
        permissionMonitor.reset();
        boolean enable = AccessibilityUtil.isServiceEnabled(ThemeConfig.getInstance().getContext());
        // With the service on, the check starts right away and the process page is shown. With it
        // off, a guide variant chosen by ROM type opens after 200 ms or 500 ms on the main thread.
        if (enable) {
            scheduleStateCheck();
            if (getActivity() != null) {
                ((PermissionListActivity) getActivity()).showProcessPage();
            }
        } else {
            if (getActivity() != null) {
                if (RomChecker.isSpecialRom()) {
                    HandlerPoster.postMainDelayed(this::showGuideActivity, 200);
                } else if (RomChecker.isGuideRom() && RomChecker.isSupportedVersion()) {
                    HandlerPoster.postMainDelayed(() -> PermissionGuideActivity.openGuideWithTip(ThemeConfig.getInstance().getContext(), ExtraKeys.GUIDE_TIP), 500);//500ms后展示引导页
                } else {
                    HandlerPoster.postMainDelayed(this::showPermissionGuide, 500);
                }
            }
        }
    }

    /**
     * 选择权限
     *
     * @param adapter baseAdapter
     * @param view    itemView
     * @param i       position
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Item taps are ignored until the repair flow has started.
        if (!isRepairing) {
            return;
        }
        // The position from the adapter indexes permissions directly, which relies on the two
        // lists staying in step.
        AutoPermission autoPermission = permissions.get(i);
        permissionChecker.repair(autoPermission);
    }

    /**
     * 全部修复完毕
     */
    private void finishAsRepaired() {
        setActivityResult(true);
    }

    /**
     * 打开引导页
     */
    private void showGuideActivity() {
        PermissionGuideActivity.openGuideWithTip(ThemeConfig.getInstance().getContext(), String.format(StringDecoder.decode(""), AppUtils.getAppName(getActivity(), getActivity() == null ? "" : getActivity().getPackageName())));
    }

    /**
     * False when detached; otherwise reports whether the activity was opened from settings.
     */
    private boolean isActivityReadyToFinish() {
        if (getActivity() == null) {
            return false;
        }
        return ((PermissionListActivity) getActivity()).isOpenedFromSettings();
    }

    private void startRepairAnimation() {
        // Both axes pulse between 0.95 and 1 over 500 ms each way, reversing forever. onPause
        // pauses the set.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), 0.95f, 1f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), 0.95f, 1f);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setDuration(500);
        pulseAnimator = new AnimatorSet();
        pulseAnimator.playTogether(scaleX, scaleY);
        pulseAnimator.start();
    }

    private void initPermissionCallbacks() {
        permissionMonitor = new AutoPermissionMonitor();
        permissionMonitor.setListener(new PermissionActionListener() {
            @Override
            public void onPermissionResult(PermissionInfo permissionInfo, boolean success, int errorCode) {
                // A null result is ignored before any state changes.
                if (permissionInfo == null) {
                    return;
                }
                String msg = StringDecoder.decode("") + success;
                // Reports an incomplete repair only while the helper is pending;
                // reportRepairIncomplete also skips the report when a check is running.
                if (accessibilityHelper.isPending()) {
                    reportRepairIncomplete();
                }
                // Progress codes: 1 for success, 0 for failure, and 2 for pending (set in
                // onPermissionPending).
                accessibilityHelper.updateStatus(permissionInfo.getType(), success ? 1 : 0);
                if (getActivity() != null) {
                    ((PermissionListActivity) getActivity()).updateProgress(permissionInfo.getType(), success ? 1 : 0);
                }

                // -1 means the type is no longer in the list (for example, it was pruned), so no
                // item is updated.
                int index = findPermissionIndex(permissionInfo.getType());
                if (index != -1) {
                    // Uses the same 1 or 3 coding as refreshPermissionStates, so the list and a
                    // later refresh agree.
                    permissions.get(index).setStatus(success ? 1 : 3);
                    adapter.notifyItemChanged(index);
                }
                PageTracker.trackResult(permissionInfo.getType(), success);
                changeCount++;
            }

            @Override
            public void onPermissionPending(PermissionInfo permissionInfo) {
                accessibilityHelper.updateStatus(permissionInfo.getType(), 2);
                if (getActivity() != null) {
                    ((PermissionListActivity) getActivity()).updateProgress(permissionInfo.getType(), 2);
                }
            }

            @Override
            public void onAllFinished(boolean success) {
                // Stops any running check, finishes the host with true whatever the success
                // argument is, and clears awaitingReturn.
                cancelPendingCheck();
                setActivityResult(true);
                accessibilityHelper.stop();
                PageTracker.trackPageStatus(PermissionChecker.getCurrentPage(), false);
                awaitingReturn = false;
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });

        // The dialog receives the list as it stands at this point, before onViewCreated filters
        // it. Its completion callback passes a count on to onRepairResult.
        ThemeConfig.getInstance().createRepairDialog(getActivity(), permissions).show(requireActivity(), permissionMonitor, repairedCount -> onRepairResult(repairedCount));
    }

    @SuppressLint("")
    private void initViews(View view) {
        initRecyclerView(view);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        repairButton = view.findViewById(R.id.fragment_permission_list_repair);
        titleView = view.findViewById(R.id.fragment_permission_list_title);
        tipsView = view.findViewById(R.id.fragment_permission_list_tips);
        if (ThemeConfig.getInstance().getContext() != null || ThemeConfig.getInstance().getContext().getPackageName() != null) {
            tipsView.setText(StringDecoder.decode("") + AppUtils.getAppName(ThemeConfig.getInstance().getContext(), ThemeConfig.getInstance().getContext().getPackageName()) + StringDecoder.decode(""));
        }
        repairButton.setOnClickListener(this);
        // The pulse starts as soon as the views are bound.
        startRepairAnimation();
    }

    private void updateCountBadge(int count) {
        if (titleView == null) {
            return;
        }
        // A count of zero or less shows fixed text. Otherwise the title is the count followed by a
        // suffix that depends on whether the accessibility service is on.
        if (count <= 0) {
            titleView.setText(StringDecoder.decode(""));
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(count));
        if (AccessibilityUtil.isServiceEnabled(ThemeConfig.getInstance().getContext())) {
            builder.append(StringDecoder.decode(""));
        } else {
            builder.append(StringDecoder.decode(""));
        }
        // The colour span covers only index 0 to 1. For a count of 12, only the "1" is coloured.
        builder.setSpan(new ForegroundColorSpan(ColorUtil.getColor( ThemeConfig.getInstance().getThemeId())), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);
    }

    private void updateRepairButton() {
        // Does nothing unless the repair flow has started.
        if (isRepairing == true) {
            boolean accessibilityEnable = AccessibilityUtil.isServiceEnabled(ThemeConfig.getInstance().getContext());
            // Service on: the button is disabled. The host shows the process page if a return is
            // awaited; otherwise the list is pruned and the list page is shown.
            if (accessibilityEnable) {
                repairButton.setText(StringDecoder.decode(""));
                repairButton.setEnabled(false);
                if (getActivity() != null) {
                    if (awaitingReturn) {
                        ((PermissionListActivity) getActivity()).showProcessPage();
                    } else {
                        removeUnavailablePermissions();
                        ((PermissionListActivity) getActivity()).showListPage();
                    }
                }
            } else {
                repairButton.setEnabled(true);
                repairButton.setText(StringDecoder.decode(""));

                if (getActivity() != null) {
                    // Service off: below two repairs, the activity finishes only if ThemeConfig
                    // says so. From two repairs on, the list page is shown unless the activity was
                    // opened from settings, in which case the activity finishes if ThemeConfig
                    // allows it.
                    if (PermissionStore.getRepairCount() < 2) {
                        if (ThemeConfig.getInstance().shouldFinish()) {
                            getActivity().finish();
                        }
                    } else if (PermissionStore.getRepairCount() >= 2 && !isActivityReadyToFinish()) {
                        removeUnavailablePermissions();
                        ((PermissionListActivity) getActivity()).showListPage();
                    } else if (isActivityReadyToFinish() && ThemeConfig.getInstance().shouldFinish()) {
                        getActivity().finish();
                    }
                }
            }
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.permission_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must already exist, which onCreate guarantees.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> onItemClick(baseQuickAdapter, view1, i));
    }

    private boolean tryEnableRepair() {
        // Never enables repair when the activity was opened from settings.
        if (isActivityReadyToFinish()) {
            return false;
        }

        // Below two stored repairs, on a supported ROM, the method returns false unless the model
        // is supported and both brand and model match the decoded values. Otherwise it enters the
        // repairing state and prunes the list.
        if (PermissionStore.getRepairCount() < 2 && !RomChecker.isUnsupported()
                && (!RomChecker.isSupportedModel()
                || !StringDecoder.decode("").equals(RomInfo.getBrand())
                || !StringDecoder.decode("").equals(RomInfo.getModel()))) {
            return false;
        }
        isRepairing = true;
        removeUnavailablePermissions();
        repairButton.setText(StringDecoder.decode(""));
        return true;
    }

    /**
     * Linear scan that returns the first position with a matching type, or -1 when there is none
     * or the list is empty.
     */
    private int findPermissionIndex(int type) {
        int index = -1;
        for (AutoPermission permission : permissions) {
            index++;
            if (permission.getType() == type) {
                return index;
            }
        }
        return -1;
    }

    private void onRepairResult(int repairedPermissionCount) {
        // Stops any running check before reading the statuses, so the helper does not keep
        // updating items.
        cancelPendingCheck();
        awaitingReturn = false;
        StatsReporter.getInstance().report();
        StringDecoder.decode("");
        StringDecoder.decode("");
        boolean hasRepairFailed = false;
        // Every item whose status is not 1 is forced to 3. Example: statuses 1, 3 and 2 become 1,
        // 3 and 3, and the failure is tracked. An empty list, or one where every item is 1,
        // finishes the activity with true.
        for (AutoPermission permission : permissions) {
            if (permission.getStatus() != 1) {
                hasRepairFailed = true;
                permission.setStatus(3);
            }
        }
        adapter.notifyDataSetChanged();
        if (hasRepairFailed) {
            GuideTracker.trackRepairFailed(StringDecoder.decode(""));
        } else {
            finishAsRepaired();
        }
    }

    /**
     * 移除当前权限列表中已不存在的权限项
     */
    public void removeUnavailablePermissions() {
        if (permissions ==null){
            return;
        }
        String str = StringDecoder.decode("")+permissions.size();
        ArrayList<AutoPermission> currentPermissions = PermissionChecker.getCurrentPermissions();
        // Prunes only when the current set is smaller than the shown list. An equal or larger set
        // leaves the list untouched.
        if (currentPermissions.size() >= permissions.size()) {
            return;
        }
        int i = 0;
        // The index does not advance after a removal, so the item shifted into that slot is
        // checked next. Example: shown A, B, C against current A, C removes B at position 1 and
        // then keeps C.
        while (i < permissions.size()) {
            boolean flag = false;
            for (int j = 0; j < currentPermissions.size(); j++) {
                if (currentPermissions.get(j).getType() == permissions.get(i).getType()) {
                    flag = true;
                } else {
                    flag = false;
                }
                if (flag) {
                    break;
                }
            }
            //list里面没有，且数据不为空
            if (!flag && !permissions.isEmpty()) {
                String str1 = StringDecoder.decode("")+permissions.get(i).getName();
                permissions.remove(i);
                adapter.notifyItemRemoved(i);
            } else {
                i++;
            }
        }
    }

    public void cancelPendingCheck() {
        // While the activity is finishing or destroyed, the method returns without touching
        // isChecking.
        boolean finishing = (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed()));
        if (finishing) {
            return;
        }
        // The helper is stopped only when a check is actually running.
        if (accessibilityHelper != null && isChecking) {
            isChecking = false;
            accessibilityHelper.stop();
        }
    }

    /**
     * Clears the four flow flags only; the list and the helper are left as they are.
     */
    public void resetState() {
        autoRepairRequested = false;
        awaitingReturn = false;
        isRepairing = false;
        isChecking = false;
    }

    public void startRepair() {
        StringDecoder.decode("");
        String text = StringDecoder.decode("") + isRepairing + this;
        // Already repairing: the finish flag is set, and the activity finishes with true if the
        // task reports every permission done.
        if (isRepairing) {
            ThemeConfig.setFinishFlag(true);
            PageTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            if (permissionChecker != null && permissionChecker.isFinished(permissions)) {
                finishAsRepaired();
            }
        } else {
            PageTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            // The stores and trackers are reset before the repair starts, and PermissionStore is
            // cleared after startAutoRepair returns.
            PermissionReset.reset();
            GuideTracker.reset();
            startAutoRepair();
            PermissionStore.clear();
        }
    }

    public void markAwaitingReturn() {
        awaitingReturn = true;
    }

    public void scheduleStateCheck() {
        // Does nothing while the accessibility service is off or a check is already running.
        if (!AccessibilityUtil.isServiceEnabled(ThemeConfig.getInstance().getContext())) {

            return;
        }
        if (isChecking) {
            return;
        }
        boolean finishing = (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed()));
        // If PermissionFixer reports code 3 for type 1, the check starts immediately.
        if (!finishing && PermissionFixer.getPermissionStatus(getActivity(), 1, 3) == 3 && accessibilityHelper != null) {
            isChecking = true;
            accessibilityHelper.startCheck();
            return;
        }
        //状态未就绪时，延迟检测
        if (!finishing && accessibilityHelper != null) {
            // Otherwise the check is retried once after 1600 ms. That retry sets isChecking
            // without re-testing it, and any exception is swallowed.
            HandlerPoster.postMainDelayed(() -> {
                try {
                    isChecking = true;
                    accessibilityHelper.startCheck();
                } catch (Exception e) {
                    //do nothing
                }
            }, 1600);

        }

    }

    public void reportRepairIncomplete() {
        // Skips the report while a check is running.
        if (!isChecking) {
            GuideTracker.trackRepairIncomplete(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_iv) {
            PageTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            // Close finishes the host with whether every permission is currently granted, after
            // refreshing their statuses.
            setActivityResult(refreshPermissionStates());
        }
        if (v.getId() == R.id.fragment_permission_list_repair) {
            startRepair();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared helper and registers this fragment through a WeakReference, so the
        // singleton does not keep the fragment from being collected.
        AccessibilityHelper.getInstance().reset();
        // The repairing state starts from the activity's static first-launch flag.
        isRepairing = PermissionListActivity.sFirstLaunch;
        AccessibilityHelper.getInstance().register(new WeakReference<>(this));
        if (getArguments() != null) {
            // A list argument wins over the index argument; either path clears permissions first.
            ArrayList<AutoPermission> arrayList = getArguments().getParcelableArrayList(KEY_PERMISSIONS);
            if (arrayList != null) {
                permissions.clear();
                permissions.addAll(arrayList);
            } else {
                targetIndex = getArguments().getInt(KEY_INDEX, 0);
                permissions.clear();
                permissions.add(PermissionChecker.createPermission(targetIndex));
            }
            autoRepairRequested = getArguments().getBoolean(ExtraKeys.AUTO_REPAIR, false);
        }
        // Built last, over the list filled above, so initRecyclerView can attach it later.
        adapter = new PermissionListAdapter(permissions, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int themeId = ThemeConfig.getInstance().getThemeId();
        LayoutInflater themedInflater = inflater;
        // The layout is chosen from the theme id.
        return themedInflater.inflate(ColorUtil.getLayout(themeId), container, false);
    }

    @Override
    public void onDestroy() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        cancelPendingCheck();
        // Stats are flushed before super.onDestroy runs.
        StatsReporter.getInstance().flush();
        super.onDestroy();
        // From two repairs on, or when the activity was opened from settings, the finish flag is
        // set for later decisions.
        if (PermissionStore.getRepairCount() >= 2 || isActivityReadyToFinish()) {
            ThemeConfig.setFinishFlag(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (accessibilityHelper != null) {
            // Unregisters from the helper and stops any check before ThemeConfig is released.
            accessibilityHelper.unregister();
        }
        cancelPendingCheck();
        ThemeConfig.getInstance().release();
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if (null != pulseAnimator) {
            // Pauses the button pulse while the fragment is not visible.
            pulseAnimator.pause();
        }
        isResumed = false;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();

        // In single-permission mode with repair in progress, returning to this page finishes the
        // host with true.
        if (targetIndex != 0 && isRepairing) {
            setActivityResult(true);
        }
        GuideTracker.trackResume();

        boolean permissionGranted = refreshPermissionStates();
        // If everything is already granted, any running check is stopped.
        if (permissionGranted) {
            cancelPendingCheck();
        }

        if (permissionChecker == null) {
            permissionChecker = new RepairTask(adapter, this, () -> finishAsRepaired());
        }

        if (accessibilityHelper == null) {
            accessibilityHelper = AccessibilityHelper.getInstance();
        }

        // The badge shows how many permissions the task still considers pending.
        int pendingCount = permissionChecker.countPending(permissions);
        updateCountBadge(pendingCount);

        // The callback re-runs the whole onResume, so every step in this method must tolerate
        // repeated calls.
        permissionChecker.startCheck(permissions, new Runnable() {
            @Override
            public void run() {
                PermissionListFragment.this.onResume();
            }
        });
        // updateRepairButton runs only when tryEnableRepair declined.
        if (!tryEnableRepair()) {
            updateRepairButton();
        }
        // Auto repair runs once per request. The flag is cleared after startRepair so that a later
        // resume does not start it again.
        if (autoRepairRequested) {
            if (targetIndex != 0) {
                isRepairing = true;
            }
            startRepair();
            autoRepairRequested = false;
        }
        isResumed = true;
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a true value is saved; onViewCreated reads it back with a default of false.
        if (isRepairing) {
            outState.putBoolean(KEY_REPAIR_STARTED, true);
        }

    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a theme context, the whole setup is skipped and only the tracking hook runs.
        if (ThemeConfig.getInstance().getContext() == null) {
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        initViews(view);
        initPermissionCallbacks();
        // The filtered list replaces the field and becomes the adapter's data, so later position
        // lookups use it.
        permissions = PermissionFixer.filterPermissions(this.permissions);
        adapter.setNewInstance(permissions);
        if (savedInstanceState != null) {
            boolean savedRepair = savedInstanceState.getBoolean(KEY_REPAIR_STARTED, false);
            // updateRepairButton runs before awaitingReturn is set. With the service on, it
            // therefore prunes the list and shows the list page; the auto repair flag is then
            // picked up in onResume.
            if ((savedRepair == true)) {
                autoRepairRequested = true;
                isRepairing = true;
                updateRepairButton();
                awaitingReturn = true;
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only adds view tracking on top of the default behaviour.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only adds tracking on top of the default visibility hint.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
