/*
 * Starts the SDK in lite mode, then opens the privacy dialog through AdCoreFacade on a bare
 * activity. Opening it throws in NetSeverUtils once it is showing. The test checks the dialog's
 * type, that it is showing and not cancelable, and its layout. A click on "disagree" throws the
 * same way and opens no further dialog.
 */
package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.xm.ark.adcore.AdPipelineTest;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The privacy dialog as the launch path opens it (LaunchFlow.start through AdCoreFacade). */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /** Later tests' stores find the application through AdCoreFacade and utilcode: leave both as they were. */
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * The dialog shows, not cancelable, in the default layout; its show and button events go to the
     * inner tracking, whose upload asks the module service for the host: ModuleService finds no service
     * under its hidden names, so "disagree" stops there, before the "again" dialog (README, hidden strings).
     */
    @Test
    public void dialogShowsThenItsTrackingStopsAtTheHiddenModuleService() {
        // The lite start may stop with one of these; the dialog does not need it to finish.
        try {
            AdCoreFacade.initSdkLite(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        } catch (LinkageError | IllegalStateException startStops) {
            // the start's own stop: the channel resolver has no push provider here, or ModuleService no service
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks throw AssertionError, which assertThrows does not accept as the expected
        // NullPointerException. A call to either one therefore fails the test.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> AdCoreFacade.showPrivacyDialog(activity, new PrivacyCallback() {
                    @Override
                    public void onResult(int status) {
                        throw new AssertionError("no answer yet");
                    }

                    @Override
                    public void onConfirm() {
                        throw new AssertionError("not agreed");
                    }
                }));
        // The top frame has to be NetSeverUtils: the tracking upload, not the dialog, stopped the
        // call.
        assertEquals("com.xm.ark.base.net.NetSeverUtils", stop.getStackTrace()[0].getClassName());
        // The dialog was shown before the throw, so it is still the latest one and still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // tv_desc belongs to the default layout, so its presence confirms which layout was
        // inflated.
        assertNotNull(dialog.findViewById(R.id.tv_desc));
        // The disagree click throws as well, so a click handler that opens the next dialog after
        // its tracking call never gets there.
        assertThrows(NullPointerException.class, () -> dialog.findViewById(R.id.disagree).performClick());
        // Still the same latest dialog: no second dialog was opened.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
