/*
 * Drives the main screen's tab bar. It requests the tab list from the server, saves it as JSON in
 * the cache, and falls back to that cache when the request fails. It then turns the sorted list
 * into fragments for the view. start() runs the setup only once: the tab fetch, the reward count
 * and pop-up config requests, the channel checks and the float-window A/B setup. Tab and
 * float-window results reach the view through HandlerPoster.runOnMain, and onTabSelected later
 * reads the tab positions recorded while fragments are built to set shared flags in
 * TabStateHolder.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.quavafen.stepaward.base.utils.ext.FragmentExt;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.TabStateHolder;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainTabModel;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import noah.web.FakeFragment;

public class MainTabPresenter implements MainTabContract {

    /**
     * Context passed to the constructor; start, onPageResumed and initFloatWindow return early
     * while it is null.
     */
    @Nullable
    private Context appContext;

    /**
     * Set only by loadCachedTabs: true when the cached JSON parsed to at least one tab. Every tab
     * delivery passes it to the view, so a network success reports whatever the last cache load
     * left here (false if none ran).
     */
    private boolean hasTabData;
    /**
     * Built from the application context rather than the context handed to the constructor.
     */
    private final MainCacheDataModel cacheModel;
    /**
     * Set by the first start() so any later call returns before repeating the requests.
     */
    private volatile boolean started;

    @Nullable
    private MainTabView view;
    /**
     * Checked both when tab data is dispatched and again when the posted update runs on the main
     * thread.
     */
    private boolean isDestroyed;

    private boolean shouldLoadTabs = true;
    /**
     * Position of the last mine-style tab found by buildTabFragments, or -1 when none was built.
     */
    private int mineTabIndex = -1;
    /**
     * Position compared in onTabSelected; while it is -1 no selected index can match, so
     * fuliTabVisible stays false.
     */
    private int fuliTabIndex = -1;
    /**
     * Defaults to 0, so unless a tab with id 0 is built, the first tab counts as the secondary
     * tab.
     */
    private int secondaryTabIndex = 0;

    public MainTabPresenter(Context context, MainTabView view) {
        appContext = context;
        Context applicationContext = context.getApplicationContext();
        cacheModel = new MainCacheDataModel(applicationContext);
        this.view = view;

        this.isDestroyed = false;
    }

    /**
     * Order matters only in that refreshTabs starts the tab request first; every call here is
     * asynchronous or registers a callback, so none of them waits for another.
     */
    @Override
    public void start() {
        if (appContext == null) {
            return;
        }

        if (started) {
            return;
        }

        started = true;
        // Passing false means a failed request falls back to the cache without showing the failure
        // toast.
        refreshTabs(false);
        fetchRewardCount();
        fetchPopUpConfig();
        ChannelSwitch.runChecks();
        initFloatWindow();
    }

    /**
     * On failure nothing is written, so the previously cached pop-up values stay in effect.
     */
    @Override
    public void fetchPopUpConfig() {
        ApiRequests.requestAbTestPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo info) {
                handlePopUps(info);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            private void handlePopUps(ABTestMyViewPopUpsInfo stepVideoInfo) {
                // Stores the pop-up flag and its count from the A/B response in the cache model.
                cacheModel.savePopUpsInfo(stepVideoInfo.isPopUps(), stepVideoInfo.getNum());
            }
        });
    }

    /**
     * Each call adds a new callback to the float-window manager that carries this call's source,
     * and the callback decides visibility once the A/B result is known.
     */
    @Override
    public void onPageResumed(String source) {
        if (view == null || appContext == null) {
            return;
        }

        // In review or silent mode no float-window callback is registered at all.
        if (AppStateChecker.isReviewMode() || AppStateChecker.isSilentMode()) {
            return;
        }

        FloatWindowABManager manager = FloatWindowABManager.getInstance();

        manager.addCallback(abBean -> showFloatWindowIfEligible(manager, source, abBean));
    }

    /**
     * Writes the count into the static TabStateHolder.rewardCount field so other screens can read
     * it; a failed request resets it to 0 rather than keeping an old value.
     */
    @Override
    public void fetchRewardCount() {
        MainTabModel.requestRewardCount(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                handleRewardCount(num);
            }

            @Override
            public void onFailure(String code, String message) {
                TabStateHolder.rewardCount = 0;
            }

            private void handleRewardCount(Integer num) {
                TabStateHolder.rewardCount = num;
            }
        });
    }

    /**
     * Returns null for null input. Otherwise it sorts the caller's list in place and maps each
     * bean to a fragment. Beans that yield no fragment are removed from the list, so tabBeans and
     * the returned list stay aligned index for index.
     */
    @Override
    @Nullable
    public ArrayList<Fragment> buildTabFragments(@Nullable List<MainTabBean> tabBeans) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (tabBeans == null) {
            return null;
        } else {
            // Orders by ascending getIndex(), so after sorting, the loop counter i is both the
            // tab's position in tabBeans and in the returned list.
            Collections.sort(tabBeans, (mainTabBean, mainTabBean2) -> {
                if (mainTabBean == null || mainTabBean2 == null || mainTabBean.getIndex() <= mainTabBean2.getIndex()) {
                    return -1;
                }
                return 1;
            });
            for (int i = 0; i < tabBeans.size(); i++) {
                MainTabBean tabBean = tabBeans.get(i);
                // Type 1 picks a built-in page by id, type 2 builds a page from the URL, and type
                // 4 uses an empty placeholder; any other type, or a type-1 id missing from the
                // switch, leaves fragment null and drops the bean.
                int type = tabBean.getType();
                Fragment fragment = null;
                if (type == 1) {//系统页面
                    switch (tabBean.getId()) {
                        case 49:
                            fragment = ModuleProvider.getInstance().getServiceK().createRankingFragment();
                            break;
                        case 3:
                        case 119:
                            // Ids 3, 119, 8 and 20 all record mineTabIndex; if several appear, the
                            // one at the highest position wins.
                            mineTabIndex = i;
                            fragment = new MineFrag();
                            break;
                        case 7:
                            fragment = new StepFragment();
                            break;
                        case 5:
                            fragment = new EmptyFragment();
                            break;
                        case 57:
                            fragment = new HappyStepMineFragment();
                            break;
                        case 164:
                            String url = ModuleProvider.getInstance().getServiceH().getWallpaperUrl();
                            fragment = ModuleProvider.getInstance().getServiceM().createWallpaperFragment(url);
                            break;
                        case 0:
                            // Id 0 marks the tab as both the fuli tab and the secondary tab, while
                            // id 31 sets only fuliTabIndex.
                            fuliTabIndex = i;
                            secondaryTabIndex = i;
                            fragment = new FuLiFragment();
                            break;
                        case 99:
                            fragment = new SumMoreStepMineFragment();
                            break;
                        case 82:
                            fragment = new PocketStepMineFragment();
                            break;
                        case 31:
                            fuliTabIndex = i;
                            fragment = new DynamicFuLiFragment();
                            break;
                        case 8:
                            mineTabIndex = i;
                            fragment = new SettingMineFragment();
                            break;
                        case 20:
                            mineTabIndex = i;
                            fragment = new FakeMineFragment();
                            break;
                        case 21:
                            fragment = ModuleProvider.getInstance().getServiceJ().createCashFragment();
                            break;
                        case 78:
                            fragment = new DropMineFragment();
                            break;
                        case 101:
                            fragment = new AuroraMineFragment();
                            break;
                        case 102:
                            fragment = new RainbowMineFragment();
                            break;
                        case 68:
                            fragment = new TaurusMineFragment();
                            break;
                        case 229:
                        case 231:
                            fragment = ModuleProvider.getInstance().getMainFragment();
                            break;
                        case 228:
                            fragment = ModuleProvider.getInstance().getSecondFragment();
                            break;
                        case 6:
                            fragment = new EmptyFragment();
                            break;
                        case 232:
                            fragment = ModuleProvider.getInstance().getThirdFragment();
                            break;
                        case 69:
                            fragment = ModuleProvider.getInstance().getServiceI().createStairFragment();
                            break;
                        case 66:
                            fragment = ModuleProvider.getInstance().getServiceK().createStepFragment();
                            break;
                        case 67:
                            fragment = ModuleProvider.getInstance().getServiceK().createRiseFragment();
                            break;
                        case 70:
                            fragment = ModuleProvider.getInstance().getServiceI().createAdFragment();
                            break;
                        case 77:
                            fragment = ModuleProvider.getInstance().getServiceK().createAdStairFragment();
                            break;
                        case 28:
                            fragment = ModuleProvider.getInstance().getServiceI().createWallFragment();
                            break;
                    }
                } else if (type == 2) {//网页
                    // An empty URL gives a FakeFragment. Otherwise the URL is tested against a
                    // chain of substring checks in order, and the first match decides how the
                    // fragment is created. A URL that matches none becomes a FakeFragment holding
                    // the URL.
                    String url = tabBean.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        fragment = new FakeFragment();
                        ((FakeFragment) fragment).setUrl(tabBean.getUrl());
                    } else
                        if (url.contains(StringDecoder.decode(""))) {
                            fragment = (Fragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                        } else if (url.contains(StringDecoder.decode(""))) {
                            fragment = (Fragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                        } else if (url.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.createFragment(StringDecoder.decode(""));
                        } else if (url.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.createFragment(StringDecoder.decode(""));
                        } else if (url.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.createFragment(StringDecoder.decode(""));
                        } else if (url.contains(StringDecoder.decode(""))) {
                            fragment = FragmentExt.createFragment(StringDecoder.decode(""));
                        } else if (url.contains(StringDecoder.decode(""))) {
                            fragment = (ClientCommonWebFragment) ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), url).navigation();
                        } else if (url.startsWith(StringDecoder.decode(""))) {
                            try {
                                // Any exception from routing or the cast leaves fragment null, so
                                // this tab is dropped below instead of crashing the build.
                                fragment = (Fragment) ARouter.getInstance().build(Uri.parse(url)).navigation();
                            } catch (Exception e) {
                            }
                        } else {
                            fragment = new FakeFragment();
                            ((FakeFragment) fragment).setUrl(tabBean.getUrl());
                        }
                } else if (type == 4) {
                    fragment = new EmptyFragment();
                }
                // Keeps any arguments the fragment already carries (such as the URL string added
                // by the routed web fragment) and adds the tab's id, URL and title to the same
                // bundle.
                if (fragment != null) {
                    Bundle bundle = fragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putInt(StringDecoder.decode(""), tabBean.getId());
                    bundle.putString(StringDecoder.decode(""), tabBean.getUrl());
                    bundle.putString(StringDecoder.decode(""), tabBean.getTitle());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else {
                    // Stepping i back re-examines the slot that the removal filled. Example: beans
                    // [A, B, C] where B yields no fragment; at i=1 B is removed, i becomes 0 and
                    // then 1 again, so C is handled at position 1, matching its place in
                    // fragments.
                    tabBeans.remove(i--);
                }
            }
            return fragments;
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        // Back presses are never intercepted by this presenter.
        return false;
    }

    @Override
    public boolean handleTabAction(Context context, int tabId) {
        // Only tab id 6 is consumed here; returning true tells the caller the tap was handled, and
        // any other id returns false.
        if (tabId == 6) {
            handleTabClick(context);
            return true;
        }
        return false;
    }

    private void handleTabClick(@Nullable Context context) {
    }

    @Override
    public boolean isStepTab(int tabId) {
        // Ids 5 and 6 are the ones buildTabFragments maps to EmptyFragment.
        return tabId == 5 || tabId == 6;
    }

    @Override
    public boolean isSpecialTab(int tabId) {
        return tabId == 231;
    }

    @Override
    public void onTabSelected(int index) {
        // Each selection rewrites both shared flags; a flag is true only when the selected
        // position equals the position recorded during the last buildTabFragments.
        TabStateHolder.fuliTabVisible = index == fuliTabIndex;
        TabStateHolder.secondaryTabVisible = index == secondaryTabIndex;
        //控制签到提醒的是否显示
        SignTimerController.getInstance(appContext).setSignTabVisible(TabStateHolder.fuliTabVisible);

    }

    /**
     * Only type-4 items open a style page, which is the same type that buildTabFragments fills
     * with an EmptyFragment. Any exception is printed and reported as false, so the caller can
     * fall back to normal tab handling.
     */
    @Override
    public boolean tryOpenAdTab(@NonNull MainTabBean item, Context context) {
        try {
            if (item != null && item.getType() == 4) {
                AdCoreFacade.openStylePage(context, item.getStyle());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void checkGuideReward() {
        String shouldReward = StringDecoder.decode("") + AppStateChecker.isReviewMode() + StringDecoder.decode("") + AppStateChecker.isSilentMode();
        // Skipped entirely in review or silent mode, and also once GuideRewardUtils reports the
        // guide as finished.
        if (!AppStateChecker.isReviewMode() && !AppStateChecker.isSilentMode()) {
            // 检查是否完成过新手引导
            if (!GuideRewardUtils.isFinishGuide()) {
                String msg = StringDecoder.decode("");

                // The view is asked to show the guide reward before the reward info request is
                // sent.
                view.showGuideReward();
                MainTabModel.requestGuideReward(new IResponse<GuideRewardInfo>() {
                    @Override
                    public void onSuccess(GuideRewardInfo guideRewardInfo) {
                        handleGuideReward(guideRewardInfo);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                    }

                    private void handleGuideReward(GuideRewardInfo rewardInfo) {
                    }
                });
            }
        }
    }

    @Override
    public void refreshTabs(boolean showToast) {
        // Always delivers the result to the view; showToast only controls whether a failed request
        // shows the failure toast.
        fetchTabs(showToast, true);
    }

    @Override
    public void initFloatWindow() {
        if (appContext == null) {
            return;
        }

        if (AppStateChecker.isReviewMode() || AppStateChecker.isSilentMode()) {
            return;
        }

        // The manager is initialised with the context before the callback is registered.
        FloatWindowABManager manager = FloatWindowABManager.getInstance();
        manager.init(appContext);
        manager.addCallback(bean -> checkFloatWindow(manager, bean));
    }

    public int getFuliTabIndex() {
        return fuliTabIndex;
    }

    /**
     * Nothing happens without a view or for the default A/B group; otherwise the config is applied
     * on the main thread.
     */
    private void checkFloatWindow(FloatWindowABManager manager, FloatWindowABBean abBean) {
        if (this.view == null) {
            return;
        }

        boolean defaultGroup = manager.isDefaultGroup(abBean);
        if (defaultGroup) {
            return;
        }

        HandlerPoster.runOnMain(() -> applyFloatWindowConfig(manager, abBean));
    }

    /**
     * Same default-group filter as checkFloatWindow, but for the visibility toggle requested by
     * onPageResumed.
     */
    private void showFloatWindowIfEligible(FloatWindowABManager manager, String source, FloatWindowABBean abBean) {
        if (manager.isDefaultGroup(abBean)) {
            return;
        }

        HandlerPoster.runOnMain(() -> applyFloatWindowShow(manager, abBean, source));
    }

    /**
     * A matching A/B group shows the float window with the configured times, and any other group
     * hides it.
     */
    private void applyFloatWindowConfig(FloatWindowABManager manager, FloatWindowABBean abBean) {
        boolean groupMatch = manager.isGroupMatch(abBean);
        if (groupMatch) {
            view.showFloatWindow(abBean.getTimes());
        } else {
            view.setFloatWindowVisible(false);
        }
    }

    /**
     * Visibility changes only for a matching A/B group: the window is hidden when source equals
     * the decoded value and shown for any other source. For a non-matching group the current state
     * is left as it is.
     */
    private void applyFloatWindowShow(FloatWindowABManager manager, FloatWindowABBean abBean, String source) {
        boolean groupMatch = manager.isGroupMatch(abBean);// 属于对应的分桶实验
        if (groupMatch) {
            boolean show = !source.equals(StringDecoder.decode(""));// 是否显示
            view.setFloatWindowVisible(show);
        }
    }

    /**
     * Reading and parsing the cached JSON runs on a worker thread; the result is posted back to
     * the main thread by dispatchTabs.
     */
    private void scheduleCacheLoad() {
        HandlerPoster.runOnWorker(this::loadCachedTabs);
    }

    /**
     * hasTabData is updated before dispatch so the view receives it together with the cached list.
     * A parse exception is printed and nothing is dispatched.
     */
    private void loadCachedTabs() {
        if (cacheModel == null) {
            return;
        }
        String cache = cacheModel.getTabCache();
        try {
            List<MainTabBean> oldBeans = JSON.parseArray(cache, MainTabBean.class);
            hasTabData = oldBeans != null && oldBeans.size() > 0;
            dispatchTabs(oldBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the raw list is saved as JSON and then optionally sent to the view. On failure
     * the cache is loaded asynchronously, so the failure toast may appear before the cached tabs
     * arrive.
     */
    private void fetchTabs(final boolean showFailure, final boolean syncUi) {
        MainTabModel.requestTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> tab) {
                handleTabs(tab);
            }

            @Override
            public void onFailure(String code, String msg) {
                scheduleCacheLoad();
                if (showFailure) {
                    clearCachedTabs();
                }
            }

            private void handleTabs(List<MainTabBean> tab) {
                // A null list is not saved, but it is still dispatched to the view when syncUi is
                // true.
                if (null != tab && cacheModel != null) {
                    cacheModel.saveTabCache(JSON.toJSONString(tab));
                }
                if (syncUi) {
                    dispatchTabs(tab);
                }
            }
        });
    }

    private void clearCachedTabs() {
        // Only shows a toast with appContext; the tab cache itself is not touched here.
        ToastUtils.showToast(appContext, StringDecoder.decode(""));
    }

    /**
     * Called both from the network callback and from the worker-thread cache load, so it always
     * hops to the main thread before touching the view.
     */
    private void dispatchTabs(List<MainTabBean> tabList) {

        if (isDestroyed) {
            return;
        }
        HandlerPoster.runOnMain(() -> updateTabs(tabList));
    }

    /**
     * 回调界面更新
     */
    private void updateTabs(List<MainTabBean> tab) {
        // Checked again because the presenter can be destroyed between posting and running this
        // update.
        if (isDestroyed) {
            return;
        }
        view.onTabsLoaded(tab, hasTabData);
    }

}
