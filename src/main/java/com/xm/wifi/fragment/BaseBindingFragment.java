/*
 * Base fragment whose view comes from a ViewBinding that the subclass creates. The binding's root
 * becomes the fragment view, and the binding field is set before AbstractFragment.onViewCreated
 * runs initView and the other hooks.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import com.obraren.tool.base.viewmodel.AbstractViewModel;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends AbstractFragment {
    protected VB binding;

    /**
     * 获取指定 owner 下的指定 ViewModel
     *
     * @param owner   ViewModel 的持有者
     * @param vmClass 指定 ViewModel 类
     * @param <VM>    指定 ViewModel
     * @return 指定 ViewModel 实例
     */
    protected <VM extends AbstractViewModel> VM getViewModel(@NonNull ViewModelStoreOwner owner, @NonNull Class<VM> vmClass) {
        // A new provider on each call still returns the same instance for the same owner and
        // class, because the owner's ViewModelStore keeps it. Passing the activity as owner shares
        // one ViewModel among its fragments.
        return new ViewModelProvider(owner).get(vmClass);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    protected abstract VB createBinding(@NonNull LayoutInflater inflater, ViewGroup parent);

}
