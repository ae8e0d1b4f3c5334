/*
 * Starts XiaoManActivity from the launch screen with a source extra and checks that a fragment
 * sits in its layout_content container. It then taps back_view and checks that the activity is no
 * longer on top.
 */
package com.quavafen.stepaward.business.xiaoman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obraren.step_obraren.AppHost;
import com.obraren.stepaward.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class XiaoManPageTest {

    /**
     * Opened with a source id (its extra key is hidden, so empty), the page shows the content SDK's scene page
     * (the default one: nothing calls ContentSdk.init); back, which that page does not take, leaves it.
     */
    @Test
    public void xiaomanPageShowsTheScenePageAndBackLeavesIt() {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));
        host.launch();
        host.top().startActivity(new Intent(host.app(), XiaoManActivity.class).putExtra("", "source-1"));
        // The new activity is looked for only after settle, so it is not expected on top within
        // the startActivity call.
        host.settle();
        assertTrue(host.top() instanceof XiaoManActivity);
        assertNotNull(((XiaoManActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.layout_content));
        host.step("tap:back_view");
        assertFalse(host.top() instanceof XiaoManActivity);
    }
}
