/*
 * Gives subclasses three hooks. initData and then initData2 run on every onViewCreated, so they
 * run again each time the view is recreated. loadData runs only once per fragment instance, on its
 * first onResume.
 */
package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：视图创建后初始化数据，第一次可见时加载数据
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Not saved in the Bundle, so a fragment instance recreated by the system starts at false and
     * loads again.
     */
    private boolean dataLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initData2();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    public void initData() {
    }

    protected void initData2() {
    }

    protected void loadData() {
    }
}
