package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * The menu lists its five pages; opening the info page reads its user-info item from the module
     * service: ModuleService finds no service under its hidden names (README, hidden strings).
     */
    @Test
    public void menuListsItsPagesAndTheInfoPageStopsAtTheHiddenModuleService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugPermissionRequester(activity).showDebugMenu();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, menu.getListView().getAdapter().getCount());
        NullPointerException stop = assertThrows(NullPointerException.class, () -> shadowOf(menu).clickOnItem(1));
        assertEquals(InformationDisplay.class.getName() + "$1", stop.getStackTrace()[0].getClassName());
    }
}
