/*
 * Base fragment that fixes the order of the setup hooks and pairs each lifecycle callback with
 * Sensors Data tracking. Arguments are injected in onCreate. onViewCreated runs initView, initData
 * and initListeners in that order, and onResume calls loadData once per instance, guarded by
 * dataLoaded. The fragment also receives activity results itself, through a launcher registered
 * when it is constructed.
 */
package com.xm.wifi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public abstract class AbstractFragment extends Fragment implements ActivityResultCallback<ActivityResult> {
    private final String fragmentClassName = getClass().getName();
    /**
     * Set after the first loadData in onResume, so later resumes skip loading. It is volatile so
     * other threads see the change, and a subclass can clear it to force a reload on the next
     * resume.
     */
    protected volatile boolean dataLoaded = false;

    public static final String tabNameKey = StringDecoder.decode("");
    @Autowired(name = "TAB_NAME")
    protected String tabName = "";

    /**
     * Registering in a field initializer means it happens during construction, and the Activity
     * Result API requires registration before the fragment reaches STARTED. This fragment is the
     * callback that receives the results.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is nothing to inject, and the generated injector would fail on
        // the null Bundle.
        if (getArguments() != null) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The flag is set only after loadData returns, so if loadData throws, the next resume
        // tries again.
        if (!dataLoaded) {
            loadData();
            dataLoaded = true;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass's views already exist here because onCreateView has returned them. These
        // three hooks run each time a view is recreated, unlike loadData.
        initView();
        initData();
        initListeners();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 事件监听部分
     */
    protected abstract void initListeners();

    /**
     * Default reports the back press as not consumed. An overriding fragment can return true when
     * it handles it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Empty default for results launched through activityResultLauncher; subclasses override it to
     * act on them.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
