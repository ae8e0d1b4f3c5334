/*
 * onCreate runs subclass setup in a fixed order. ARouter first injects route extras into fields,
 * then the subclass inflates its binding and the root becomes the content view. Only after that do
 * initView and initData run. Both binding fields hold the same instance.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 基于 ViewBinding 的 Activity 基类：注入路由参数，设置布局，再依次 initView、initData
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB _binding;
    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before inflateBinding and initView, so injected fields are already set
        // when subclass code reads them.
        ARouter.getInstance().inject(this);
        // _binding and binding are assigned the same reference, so subclasses may read either.
        _binding = binding = inflateBinding(getLayoutInflater());
        setContentView(_binding.getRoot());
        initView();
        initData();
    }

    protected abstract VB inflateBinding(LayoutInflater layoutInflater);

    protected abstract void initView();

    protected abstract void initData();
}
