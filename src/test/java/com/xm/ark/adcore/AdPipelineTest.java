package com.xm.ark.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TtNativeAdData;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.LocalServer;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.ext.SceneAdSdkExt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The ad SDK's start and a CSJ position's loader, as far as the hidden strings let them run. */
@RunWith(RobolectricTestRunner.class)
public class AdPipelineTest {

    private static SceneAdParams startParams(Application app) {
        // as the app's start (AppSdkService) gives them
        return SceneAdParams.builder().setIsDebug(true).setAppName("app").setAppPackageName(app.getPackageName())
                .setAppVersion("1.0").setAppVersionCode(1).build();
    }

    private static PositionConfigBean.PositionConfigItem item(int adType, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(adType);
        item.setAdId(adId);
        item.setThirdEcpm(12.0);
        return item;
    }

    /**
     * initSdk keeps the parameters, then stops at a hidden name: on a fresh install the attribution
     * state's read (the first-launch time that LaunchTimeRecorder has just written and the activity
     * channel share one hidden key in one hidden-named preferences file), once that state is loaded
     * ModuleService.init, which finds no service under its hidden names (README, hidden strings).
     */
    @Test
    public void sdkStartKeepsTheParamsThenStopsAtAHiddenName() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParams params = startParams(app);
        try {
            AdCoreFacade.initSdk(app, params);
            fail("the start reads under hidden names");
        } catch (ClassCastException | IllegalStateException expected) {
            boolean atStop = false;
            for (StackTraceElement e : expected.getStackTrace()) {
                atStop |= e.getClassName().equals(DeviceActivateManager.class.getName())
                        || e.getClassName().equals(ModuleService.class.getName());
            }
            assertTrue(atStop);
        }
        assertSame(params, AdCoreFacade.getSceneParams());
        assertFalse(AdCoreFacade.isSdkInitialized());
        assertTrue(app.getSharedPreferences("", 0).getLong("", 0) > 0);
    }

    /** The start's device-state query answers its listener when the request fails (its address is hidden). */
    @Test
    public void deviceStateQueryAnswersWhenItsRequestFails() throws InterruptedException {
        CountDownLatch told = new CountDownLatch(1);
        boolean[] success = {true};
        SceneAdSdkExt.requestDeviceState(RuntimeEnvironment.getApplication(), true, "qid", (ok, state, info) -> {
            success[0] = ok;
            told.countDown();
        });
        assertTrue(told.await(10, TimeUnit.SECONDS));
        assertFalse(success[0]);
    }

    private final Object[] saved = savedSdk();

    /** Later tests' stores find the application through AdCoreFacade and utilcode: leave both as they were. */
    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        restoreSdk(saved);
    }

    private static Field[] sdkFields() throws ReflectiveOperationException {
        Field[] fields = {AdCoreFacade.class.getDeclaredField("application"),
                AdCoreFacade.class.getDeclaredField("sceneParams"), Utils.class.getDeclaredField("sApp")};
        for (Field field : fields) {
            field.setAccessible(true);
        }
        return fields;
    }

    public static Object[] savedSdk() {
        try {
            Field[] fields = sdkFields();
            return new Object[]{fields[0].get(null), fields[1].get(null), fields[2].get(null)};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void restoreSdk(Object[] saved) throws ReflectiveOperationException {
        Field[] fields = sdkFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].set(null, saved[i]);
        }
    }

    /**
     * A CSJ position handed to the CSJ generator: CSJAdLoaderFactory makes the splash loader, whose load
     * asks the Pangle stand-in and gets its plain ad (the statistics report after it stops at the
     * hidden module service); a slot with no code id gets the SDK's error and no ad.
     */
    @Test
    public void csjSplashPositionLoadsThePlainAdAndAnEmptySlotNone() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            AdCoreFacade.initSdk(app, startParams(app));
        } catch (ClassCastException | IllegalStateException stop) {
            // the start's stop above; the parameters are kept
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        AdWorkerParams workerParams = new AdWorkerParams();
        workerParams.setBannerContainer(box);

        AdLoader filled = load(app, item(12, "code-1"), workerParams);
        AdLoader empty = load(app, item(12, ""), workerParams);
        LocalServer.await(() -> filled.getNativeADData() != null);
        assertTrue(filled.getNativeADData() instanceof TtNativeAdData);
        assertNull(empty.getNativeADData());
    }

    /**
     * The reward-video loader names no source type of its own; the source-type table is keyed by hidden
     * strings, so it finds none and the loader refuses to be made.
     */
    @Test
    public void loaderWithoutItsOwnSourceTypeIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            new CSJAdLoaderGenerator().createLoader(app, new CSJSource(), item(2, "code-2"), new RenderListener(), new AdWorkerParams(), "pos");
            fail("the source-type table is keyed by hidden strings");
        } catch (NullPointerException expected) {
            assertEquals("assertAdSourceType", expected.getStackTrace()[0].getMethodName());
        }
    }

    private static AdLoader load(Application app, PositionConfigBean.PositionConfigItem item, AdWorkerParams params) {
        AdLoader loader = new CSJAdLoaderGenerator().createLoader(app, new CSJSource(), item, new RenderListener(), params, "pos");
        assertNotNull(loader);
        try {
            loader.load();
            fail("the ad-request report needs the module service");
        } catch (NullPointerException expected) {
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("AdStatsTracker"));
        }
        return loader;
    }
}
