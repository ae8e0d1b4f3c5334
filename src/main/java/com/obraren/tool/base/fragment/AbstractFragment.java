/*
 * The binding is created in onCreateView through the subclass, and its root is returned as the
 * fragment's view. initView and then initData run in onViewCreated, once that view exists. The
 * binding field keeps the latest view's binding and is not cleared here.
 */
package com.obraren.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * 基于 ViewBinding 的 Fragment 基类：创建布局后依次 initView、initData
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is passed so that the subclass can inflate with correct layout params. The
        // subclass should not attach the root itself, because the fragment manager adds the
        // returned root to the container.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();
}
