/*
 * Drives the debug menu from its first dialog to the splash test screen. The test clicks the
 * menu's ad page, then its splash item, types a position into the input dialog and confirms it. It
 * checks the intent that this starts, then builds the started activity with the SDK put back in
 * its unconfigured state. Each step reads the newest dialog from ShadowDialog, so the clicks must
 * run in this order.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.AdPipelineTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DebugAdShowTest {
    private final Object[] saved = AdPipelineTest.savedSdk();

    @After
    public void restoreTheSdk() throws ReflectiveOperationException {
        AdPipelineTest.restoreSdk(saved);
    }

    /**
     * The debug menu's ad page: the splash item takes a position and opens the splash test screen for it,
     * which shows the position and loads it (the start leaves the ad SDK not configured: the load fails).
     */
    @Test
    public void theAdPagesSplashItemOpensTheSplashTestForThePosition() throws ReflectiveOperationException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugPermissionRequester(activity).showDebugMenu();
        // Item 3 of the five-entry menu is the ad page; reordering the menu breaks this index.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 of the ad page's list is the splash item, which opens a dialog whose only
        // view is an EditText.
        page.getListView().performItemClick(null, 0, 0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(edit).getView();
        input.setText("101");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity start is posted to the main looper, so it has to be idled before the
        // started intent can be read.
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashTestActivity.class.getName(), started.getComponent().getClassName());
        // Nulls in the first two slots and the saved third slot put the SDK back in its
        // unconfigured state. The splash screen's load then fails instead of using configuration
        // left by earlier tests.
        AdPipelineTest.restoreSdk(new Object[]{null, null, saved[2]}); // as the start leaves it: not configured
        Activity splash = Robolectric.buildActivity(SplashTestActivity.class, started).setup().get();
        // The position typed above, "101", has to end the screen's position label.
        assertTrue(((TextView) splash.findViewById(R.id.test_ad_num)).getText().toString().endsWith("101"));
    }
}
