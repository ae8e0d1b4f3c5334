/*
 * Walks a fixed list of activity classes. Each one is resolved by reflection from a shared package
 * prefix, looked up through the PackageManager and then created through Robolectric. The assertion
 * message is the list entry, so a failure names the class at fault.
 */
package com.ralrovel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The proxy SDK's host activities: declared in the manifest, and with no proxy registered they finish. */
@RunWith(RobolectricTestRunner.class)
public class ProxyHostActivityTest {
    /**
     * The prefix ends in a dot, so each HOSTS entry (a subpackage plus a class name) joins
     * straight onto it to form a fully qualified name.
     */
    private static final String PKG = "com.ralrovel.server.ctsedible.huyimagicoapath.";
    private static final String[] HOSTS = {"bgvxkt19.Doszyt19Activity", "bmtuacb28.Fwxfjcb28Activity",
            "ccggqz25.Mcbiuz25Activity", "cldicv21.Zyzaqv21Activity", "enknff5.Cnrdqf5Activity",
            "frlhqk10.Lsiyik10Activity", "vmlvml11.Sdnbfl11Activity", "vnlfnb1.Invfxb1Activity",
            "vsmaiq16.Vpcplq16Activity", "zfgvde4.Uddmle4Activity", "zjvspf5.Otlgdf5Activity",
            "znnyuy24.Eakqny24Activity"};

    @Test
    @SuppressWarnings("unchecked")
    public void hostsAreDeclaredAndFinishWithoutAProxy() throws Exception {
        for (String host : HOSTS) {
            // A misspelled entry makes Class.forName throw ClassNotFoundException, which fails the
            // test before any activity is built. The unchecked cast is what the suppression
            // covers.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(PKG + host);
            // getActivityInfo throws NameNotFoundException when the class is missing from the
            // manifest. Its return value is ignored because the throw is the check.
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                    new ComponentName(RuntimeEnvironment.getApplication(), type), PackageManager.GET_META_DATA);
            // Only create runs, not resume, so isFinishing reflects what onCreate alone did.
            Activity activity = Robolectric.buildActivity(type).create().get();
            assertTrue(host, activity.isFinishing());
        }
    }
}
