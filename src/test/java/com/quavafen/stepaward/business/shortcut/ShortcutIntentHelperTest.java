/*
 * Checks that ShortcutIntentHelper.resolveShortcutParcel reads back every field of a
 * ShortcutParcel. The intent holding it is first flattened into a Parcel and rebuilt, as it would
 * be when crossing between processes. The helper also gives null for an intent with no parcel and
 * for null.
 */
package com.quavafen.stepaward.business.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortcutIntentHelperTest {

    /** A shortcut's parcel crosses to the opened screen (through a Parcel, as a PendingIntent's extras do) whole. */
    @Test
    public void parcelCrossesToTheOpenedScreen() {
        Intent sent = new Intent().putExtra(ShortcutIntentHelper.EXTRA_PARCEL,
                new ShortcutParcel(ShortcutType.SHORTCUT_SCANNER, "scan", "jump/page", "tab/scan", 7));
        Parcel wire = Parcel.obtain();
        sent.writeToParcel(wire, 0);
        // The position must go back to 0 before reading; otherwise createFromParcel would start at
        // the end of what was written.
        wire.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(wire);
        // The rebuilt extras are unparcelled with this class loader, which is what lets them find
        // the ShortcutParcel class.
        received.setExtrasClassLoader(ShortcutParcel.class.getClassLoader());

        ShortcutParcel parcel = ShortcutIntentHelper.resolveShortcutParcel(received);
        assertEquals(ShortcutType.SHORTCUT_SCANNER, parcel.getType());
        assertEquals("scan", parcel.getName());
        assertEquals("jump/page", parcel.getJumpPath());
        assertEquals("tab/scan", parcel.getTabPath());
        assertEquals(7, parcel.getConfigId());
    }

    /** An ordinary start of the screen carries no shortcut. */
    @Test
    public void plainIntentHasNoShortcut() {
        assertNull(ShortcutIntentHelper.resolveShortcutParcel(new Intent()));
        assertNull(ShortcutIntentHelper.resolveShortcutParcel(null));
    }
}
