/*
 * Checks that ContentKeyConfig's getters read through ContentPlatformKeyManager's singleton. A
 * config is built with the app's own values and read once. An entry is then pushed into the
 * manager, and the same config is read again. Nothing here resets the manager, so the update lasts
 * for the rest of the run.
 */
package com.xm.ark.content;

import static org.junit.Assert.assertEquals;

import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.model.ContentPlatformKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The content SDK's key sync: the keys the server sends win over the app's own, as the modules read them. */
@RunWith(RobolectricTestRunner.class)
public class ContentKeySyncTest {

    /**
     * Before a sync the modules get the app's keys; after it the server's. The platform and type names are
     * hidden (empty), so one synced entry stands for every platform (README, hidden strings).
     */
    @Test
    public void syncedServerKeysWinOverTheAppsOwn() {
        ContentKeyConfig keys = ContentKeyConfig.newBuilder().xiaomanAppKey("app-key").jxwToken("app-token").build();
        assertEquals("app-key", keys.getXiaomanContentAppKey());
        ContentPlatformKey synced = new ContentPlatformKey();
        synced.appKey = "server-key";
        // The entry sits under the empty key. Both the Xiaoman app key getter and the Juxiangwan
        // token getter then return its appKey, as the next two asserts show.
        ContentPlatformKeyManager.getInstance().update(Collections.singletonMap("", synced));
        assertEquals("server-key", keys.getXiaomanContentAppKey());
        assertEquals("server-key", keys.getJuxiangwanToken());
        // The synced entry sets only appKey, so a secret given to the builder still comes back
        // after the sync.
        assertEquals("app-secret", ContentKeyConfig.newBuilder().xiaomanSecretKey("app-secret").build()
                .getXiaomanContentSecretKey());
    }
}
