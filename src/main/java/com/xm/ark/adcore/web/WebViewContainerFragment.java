/*
 * Fragment that satisfies the web container interface without doing container work: the layout id
 * is 0, both init hooks are empty, the banner and native ad group getters return null and
 * onBackPressed returns false. The remaining callbacks (reward views, tip status, action buttons,
 * reload, loading dialog and page, pull to refresh and the enable toggles) never read their
 * arguments and keep no fields, so no call changes what a later call sees and they need no
 * particular order.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public class WebViewContainerFragment extends BaseFragment implements IBaseWebViewContainer {

    /**
     * Returns 0 as the layout id on every call, so no layout resource is named by this fragment.
     */
    @Override
    protected int getLayoutId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * Left empty, so no views are looked up or configured after the layout step.
     */
    @Override
    protected void initView() {

    }

    /**
     * Left empty, so no data is loaded when the fragment initialises.
     */
    @Override
    protected void initData() {

    }

    /**
     * The ad bean is never read, so no exit reward view is shown and nothing is kept from it.
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean adBean) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The ad bean is ignored, so calling this shows nothing and stores nothing.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean adBean) {
        for (int i = 0; i < 10; ++i) {

        }
    }

    /**
     * The status value is not stored, so later calls cannot observe a tip state set here.
     */
    @Override
    public void updateTipStatus(int status) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The data string is not parsed or kept, so no action buttons are created.
     */
    @Override
    public void setActionButtons(String data) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reload() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRefreshComplete() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns null, so a caller that adds a banner into this container must check for null first
     * or it will fail.
     */
    @Override
    public ViewGroup getBannerContainer() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * Also returns null, so native ads have no container to be placed in.
     */
    @Override
    public ViewGroup getNativeAdGroup() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @Override
    public void showLoadingDialog() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showLoadingPage() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void hideLoadingPage() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void pullToRefresh() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The flag is discarded, so enabling or disabling has no effect on pullToRefresh, which does
     * nothing either way.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        for (int i = 0; i < 10; ++i) {

        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns false on every call, so a caller that treats true as consumed continues its own back
     * handling.
     */
    @Override
    public boolean onBackPressed() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Does nothing, so the fragment is not removed or finished by this call.
     */
    @Override
    public void close() {
        for (int i = 0; i < 10; ++i) {

        }
    }
}
