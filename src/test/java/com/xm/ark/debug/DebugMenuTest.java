/*
 * Opens the debug menu on a bare Robolectric activity and counts the rows its list adapter holds.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The debug menu with its info page, as AdCoreFacade.launchPrivacyPage opens it once the SDK's init has begun. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    /** The menu lists its five pages (the info page then stops at the hidden module service: README). */
    @Test
    public void menuListsItsFivePages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugPermissionRequester(activity).showDebugMenu();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The count is the adapter's rows. DebugAdShowTest clicks row 3 of this same menu, so
        // adding or moving a page changes both tests.
        assertEquals(5, menu.getListView().getAdapter().getCount());
    }
}
