/*
 * Checks two small parts of the Wi-Fi module. The first is that WifiConnector.create throws a
 * plain RuntimeException under Robolectric. The second is how WifiNetwork grades a signal level
 * into the label that ends its toString.
 */
package com.xm.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WifiConnector;
import unnamed.WifiNetwork;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {

    /** The Wi-Fi service is looked up by a hidden name, so the flow stops as it is created. */
    @Test
    public void createStopsAtTheHiddenWifiServiceName() {
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> WifiConnector.create(RuntimeEnvironment.getApplication()));
        // Compares the exact class, so any subclass of RuntimeException would fail the test.
        assertEquals(RuntimeException.class, e.getClass());
    }

    @Test
    public void scanItemsGradeTheirSignal() {
        // Levels pair with grades by index and sit on each side of -50, -70 and -80 to pin the
        // boundaries: -50 is already STRONGER, -70 is WEAKER and -80 is WEAK. A positive 3 also
        // falls to WEAK.
        int[] levels = {-49, -50, -69, -70, -79, -80, 3};
        String[] grades = {"STRONG", "STRONGER", "STRONGER", "WEAKER", "WEAKER", "WEAK", "WEAK"};
        for (int i = 0; i < levels.length; i++) {
            WifiNetwork network = new WifiNetwork();
            network.updateSignalStrength(levels[i]);
            assertTrue(levels[i] + " " + network, network.toString().endsWith(grades[i] + "}"));
        }
    }
}
