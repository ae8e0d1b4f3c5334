/*
 * After a best-effort initSdk gives the SDK its application, AdConfig.preload must reach
 * GlobalConfigNetController and fail inside NetSeverUtils with a NullPointerException. The static
 * SDK fields are captured when the test instance is built and written back after the test, so
 * later tests see them unchanged.
 */
package com.xm.ark.adcore;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.xm.ark.adcore.ad.controller.GlobalConfigNetController;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdConfigPreloadTest {
    /**
     * Field initialisers run before the test method, so these are the values from before initSdk.
     */
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * The SDK's config preload asks for the global config (which the cached-ad monitor's switch and the
     * ad types' settings are read from once saved), then stops at its host getter: the module service
     * has a hidden name (README).
     */
    @Test
    public void configPreloadAsksForTheGlobalConfigThenStopsAtTheHiddenModuleService() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Only the two exception types initSdk throws in this environment are caught; anything
            // else fails the test.
            AdCoreFacade.initSdk(app, SceneAdParams.builder().setIsDebug(true).setAppPackageName(app.getPackageName()).build());
        } catch (ClassCastException | IllegalStateException stop) {
            // the start's stop (AdPipelineTest); the application is kept
        }
        try {
            AdConfig.getInstance().preload();
            fail("the config host needs the module service");
        } catch (NullPointerException expected) {
            // The throw must come from NetSeverUtils itself, as the top frame, while
            // GlobalConfigNetController sits anywhere lower on the stack, which places the failure
            // on the global-config path.
            assertTrue(expected.getStackTrace()[0].getClassName().endsWith("NetSeverUtils"));
            assertTrue(Arrays.stream(expected.getStackTrace())
                    .anyMatch(e -> e.getClassName().equals(GlobalConfigNetController.class.getName())));
        }
    }
}
