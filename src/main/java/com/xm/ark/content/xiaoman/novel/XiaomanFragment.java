/*
 * Hosts a child fragment inside its own layout and reports how long it was open when it is
 * destroyed. setChildFragment must be called before onCreate. onCreate commits the child, starts
 * the timer and picks up a ContentConfig from the arguments. onDestroy sends the elapsed
 * milliseconds with that config, but only if the timer was started. The remaining lifecycle
 * overrides forward visibility changes to FragmentTrackHelper after calling super.
 */
package com.xm.ark.content.xiaoman.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public final class XiaomanFragment extends Fragment {

    /**
     * Stays null when there are no arguments or the stored value is not a ContentConfig, and is
     * then passed to statistics as null.
     */
    private ContentConfig contentConfig;
    /**
     * Read only in onCreate, so setting it later has no effect on what is shown.
     */
    private Fragment childFragment;
    /**
     * Zero means no child was attached, which suppresses the duration report in onDestroy.
     */
    private long startTime;

    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (childFragment != null) {
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // but the transaction may then be lost if the fragment is restored.
            getChildFragmentManager().beginTransaction().replace(R.id.content_sdk_xiaoman_fragment_novel_layout, childFragment).commitAllowingStateLoss();
            // The timer starts only when a child was committed, which ties duration reporting to
            // an actual child being shown.
            startTime = System.currentTimeMillis();
        }
        Bundle args = getArguments();
        if (args != null) {
            Serializable object = args.getSerializable(StringDecoder.decode(""));
            if (object instanceof ContentConfig) {
                contentConfig = (ContentConfig) object;
            }
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout that contains the container the child transaction in onCreate
        // targets.
        View view = inflater.inflate(R.layout.content_sdk_xiaoman_fragment_novel, container, false);
        System.out.println("i will go to cinema but not a kfc");
        return view;
    }

    @Override
    public void onDestroy() {
        // 阅读时长统计
        if (startTime > 0) {
            // Elapsed wall-clock time, e.g. started at 1000 and destroyed at 61000 gives 60000 ms.
            Long duration = System.currentTimeMillis() - startTime;
            ContentStatistics.newRequest(StringDecoder.decode("")).config(contentConfig)
                    .put(StringDecoder.decode(""), duration)
                    .request23();
        }
        // super.onDestroy runs only after the report, so the fragment's state is still intact
        // while the duration is sent.
        super.onDestroy();
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }
}
