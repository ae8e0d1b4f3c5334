/*
 * A Robolectric test that calls AuthLauncher.authorize with a recording callback and checks which
 * callback outcome arrives on a device without the Alipay app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Alipay sign-in through AuthLauncher (AuthManager, AlipayAuthHelper): on a phone without the Alipay app
 * the helper reports "not installed" (-1), which reaches the caller as a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthLauncherTest {

    @Test
    public void withoutTheAlipayAppTheCallerGetsACancel() {
        // A resumed activity exists before authorize runs; the launcher is not handed it here.
        Robolectric.buildActivity(Activity.class).setup();
        List<String> got = new ArrayList<>();
        new AuthLauncher().authorize(new AuthCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                got.add("success");
            }

            @Override
            public void onFailed() {
                got.add("failed");
            }

            @Override
            public void onCancel() {
                got.add("cancel");
            }
        });
        // There is no waiting step, so the outcome must arrive inside authorize. Equality with a
        // one-element list means onCancel ran exactly once and neither other callback ran.
        assertEquals(List.of("cancel"), got);
    }
}
