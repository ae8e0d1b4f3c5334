/*
 * Base fragment that inflates getLayoutId without attaching it. Once the view exists, it calls
 * initView before initData and then sets mIsInitData. It also owns a lazily built loading dialog
 * from createDialog, and it scopes findViewById to the root view.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * SDK Fragment 的基类：按 getLayoutId 建视图，再 initView、initData
 */
public abstract class BaseFragment extends Fragment implements IDialogLoading {
    protected View mRootView;
    protected boolean mIsInitData;
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        mIsInitData = true;
    }

    /** 加载中对话框，子类可换成自己的 */
    protected Dialog createDialog() {
        return new ProgressDialog(getContext());
    }

    @Override
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        loadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public View findViewById(int id) {
        // Returns null before onCreateView has run, or when no view has the id.
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    /** 返回键：子类处理了返回 true */
    public boolean onBackPressed() {
        return false;
    }
}
