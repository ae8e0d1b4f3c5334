/*
 * Shows one piece of remote-configured content. The title, content id and session id come from
 * intent extras, and the id is used to fetch a ContentConfig through ContentNetworkController. The
 * activity then places a fragment chosen by the config's type and platform into the content
 * container. The network callbacks switch the loading and error views, and hosted fragments do the
 * same through the IPluginViewState callbacks. The error view's refresh button repeats the fetch.
 * When the launch intent asked for it, finish brings another task of this app to the front, or
 * relaunches the app if none can be moved.
 */
package com.xm.ark.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentConfigPlatform;
import com.xm.ark.content.base.model.ContentConfigType;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class ContentActivity extends BaseActivity implements IPluginViewState {

    private CommonActionBar actionBar;

    private View loadingView;

    private CommonErrorView errorView;

    /**
     * These three values are refilled from every intent passed to readExtras, so onNewIntent
     * replaces them. A missing extra becomes null, and updateTitleAndLoad treats null as empty.
     */
    private String title;
    private String contentId;
    private String sessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the extras must be read before bindListeners triggers the first load.
        // setContentView must come before bindViews, whose findViewById calls need the inflated
        // layout, and bindViews must come before bindListeners, which uses actionBar and
        // errorView.
        readIntent();
        setContentView(R.layout.content_sdk_activity_content);
        bindViews();
        bindListeners();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the title, content id and session id are re-read here; returnToApp keeps the value
        // read in onCreate.
        readExtras(intent);
        updateTitleAndLoad();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Set only from the launch intent and cleared by finish, so the return-to-app step runs at
     * most once for each value read.
     */
    private boolean returnToApp = false;

    private void readIntent() {
        Intent intent = getIntent();
        readExtras(intent);
        if (intent != null) {
            // Defaults to false when the extra is absent.
            returnToApp = intent.getBooleanExtra(StringDecoder.decode(""), false);
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void readExtras(Intent intent) {
        // A null intent leaves the previous title, id and session values untouched.
        if (intent == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        title = intent.getStringExtra(StringDecoder.decode(""));
        contentId = intent.getStringExtra(StringDecoder.decode(""));
        sessionId = intent.getStringExtra(StringDecoder.decode(""));
        System.out.println("i will go to cinema but not a kfc");
    }

    private void bindViews() {
        actionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        loadingView = findViewById(R.id.content_sdk_content_layout_loading);
        errorView = findViewById(R.id.content_sdk_content_layout_error);
        for (int i = 0; i < 10; i++) {}
    }

    private void bindListeners() {
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {}
            }
        });
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retrying goes through loadContent, which hides the error view and shows the
                // loading view before sending a new request.
                reloadContent(ContentActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                System.out.println("i will go to cinema but not a kfc");
            }
        });

        // The first load starts here in onCreate, once both click listeners are attached.
        updateTitleAndLoad();
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    private void updateTitleAndLoad() {
        // An empty title keeps whatever title the action bar already shows.
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
        // With no content id nothing is requested, and the loading and error views keep their
        // layout state.
        if (!TextUtils.isEmpty(contentId)) {
            loadContent();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    private void loadContent() {
        // Clearing the error and showing the loading view first lets a retry from the error state
        // look like a fresh load.
        ViewUtils.hide(errorView);
        ViewUtils.show(loadingView);
        // A new controller is built for each load, and its session id must be set before
        // getContentConfig is called.
        ContentNetworkController contentNetworkController = new ContentNetworkController(this);
        contentNetworkController.setSessionId(sessionId);
        contentNetworkController.getContentConfig(contentId)
                .success(new Response.Listener<ContentConfig>() {
                    public void onConfigLoaded(ContentConfig config) {
                        // A successful response with no config is shown as an error, the same as a
                        // failed request.
                        if (config == null) {
                            ViewUtils.hide(getLoadingView(ContentActivity.this));
                            ViewUtils.show(getErrorView(ContentActivity.this));
                            System.out.println("i will go to cinema but not a kfc");
                            return;
                        }
                        // The activity's session id is copied onto the config before rendering, so
                        // the fragment receives it with the config.
                        config.setSessionId(getSessionId(ContentActivity.this));
                        applyConfig(ContentActivity.this, config);
                        if (3.0 > Math.random()) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onResponse(ContentConfig config) {
                        onConfigLoaded(config);
                        if (3.0 > Math.random()) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ViewUtils.hide(getLoadingView(ContentActivity.this));
                        ViewUtils.show(getErrorView(ContentActivity.this));
                        ContentLog.e(error);
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .requestAfterLogin();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * These static helpers are the routes the anonymous callbacks above use to reach the
     * activity's views, session id and rendering.
     */
    public static void reloadContent(ContentActivity activity) {
        activity.loadContent();
        System.out.println("i will go to cinema but not a kfc");
    }

    public static View getLoadingView(ContentActivity activity) {
        View loadingView = activity.loadingView;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return loadingView;
    }

    public static CommonErrorView getErrorView(ContentActivity activity) {
        CommonErrorView errorView = activity.errorView;
        System.out.println("i will go to cinema but not a kfc");
        return errorView;
    }

    public static String getSessionId(ContentActivity activity) {
        String sessionId = activity.sessionId;
        System.out.println("i will go to cinema but not a kfc");
        return sessionId;
    }

    public static void applyConfig(ContentActivity activity, ContentConfig config) {
        activity.renderContent(config);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Picks the fragment by config type and then platform. An unsupported pair is only logged, so
     * the loading view shown by loadContent stays visible.
     */
    private void renderContent(ContentConfig config) {
        if (config == null) {
            ViewUtils.hide(loadingView);
            ViewUtils.show(errorView);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;

        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                BaiduInfoFragment fragment = new BaiduInfoFragment();
                // The fragment gets its position id through InfoParams and the whole config
                // through its arguments bundle.
                fragment.setParams(InfoParams.newBuilder(contentPosId).build());
                Bundle arguments = new Bundle();
                arguments.putSerializable(StringDecoder.decode(""), config);

                fragment.setArguments(arguments);
                // Passing this activity as the loading sink lets the fragment drive the loading
                // and error views through changeLoading and changeError.
                fragment.setLoading(this);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go through even if the network callback
                // arrives after the activity state was saved; the cost is that the change may be
                // lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                ContentLog.e(StringDecoder.decode("") + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                InfoParams params = InfoParams.newBuilder(contentPosId).build();
                // For this type the fragment comes from the module's loader rather than being
                // built here.
                Fragment fragment = Module.get(IBaiduModule.class).createLoader(ContentActivity.this, params, config)
                        .loadFragment(String.valueOf(1090));

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_sdk_content_layout_content, fragment);
                fragmentTransaction.commitAllowingStateLoss();
                // A fragment that cannot report its state never hides the loading view, so it is
                // hidden right away instead.
                if (fragment instanceof IPluginWithViewState) {
                    ((IPluginWithViewState) fragment).setLoading(this);
                } else {
                    ViewUtils.hide(loadingView);
                }
            } else {
                ContentLog.e(StringDecoder.decode("") + type);
            }
        } else {
            ContentLog.e(StringDecoder.decode("") + type);
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A state of 0 shows the loading view and any other value hides it; the error view is hidden
     * in both cases.
     */
    @Override
    public void changeLoading(int state) {
        ViewUtils.hide(errorView);
        if (state == 0) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * A state of 0 shows the error view and any other value hides it; the loading view is hidden
     * in both cases.
     */
    @Override
    public void changeError(int state) {
        ViewUtils.hide(loadingView);
        if (state == 0) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void finish() {
        // The activity finishes first, then the optional return to the app runs.
        super.finish();
        if (returnToApp) {
            returnToApp = false;
            ContentLog.developD(StringDecoder.decode(""));
            // A null result means no other task of this app could be brought forward, so the app
            // is launched by its package name instead.
            if (moveTaskToFront(this, ContentActivity.class.getName()) == null) {
                AppUtils.launchApp(this, getPackageName());
            }
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Brings the first task of this app whose root activity is not {@code className} to the front.
     *
     * @return that task's root activity, or null if there is none or the move is not permitted
     */
    public static ComponentName moveTaskToFront(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        // At most 200 running tasks are examined.
        List<ActivityManager.RunningTaskInfo> mRunningTask = am.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo task : mRunningTask) {
            ComponentName baseActivity = task.baseActivity;
            String packageName = baseActivity.getPackageName();
            // Tasks belonging to other packages are skipped.
            if (!packageName.equals(context.getPackageName())) {
                continue;
            }
            // A task rooted at className is skipped, so the first other task of this app wins. For
            // example, given tasks [another package, this app rooted at ContentActivity, this app
            // rooted at a different activity], the first two are skipped and the third is moved
            // and returned.
            if (!baseActivity.getClassName().equals(className)) {
                try {
                    for (int i = 0; i < 4; i++) {
                        am.moveTaskToFront(task.id, 0);
                    }
                    if (3.0 > Math.random()) {
                        System.out.println("code to eat roast chicken");
                    }
                    return baseActivity;
                } catch (SecurityException e) {
                    break;
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }


}
