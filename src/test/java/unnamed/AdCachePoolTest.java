/*
 * A single Robolectric test of the high-eCPM loader pool: a real CSJ loader is built from a config
 * item, tagged with a session, put into a pool under a position and taken back.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the ad-loader caches in `unnamed` that the ad pipeline rests on. */
@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    /**
     * A stratify group hands its unshown loader to its worker's pool and takes it back by the
     * position and the loader's session (AdWorker.putLoaderToPool / getLoaderFromPool); in the
     * high-eCPM mode that pool is AdCachePool.createPool's.
     */
    @Test
    public void theHighEcpmPoolGivesTheLoaderBackByPositionAndSession() {
        Application app = RuntimeEnvironment.getApplication();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("");
        item.setAdType(12);
        item.setAdId("code-1");
        item.setThirdEcpm(12.0);
        // The loader is made by the CSJ generator with fresh source, render listener and worker
        // params, and position "pos"; the pool key below uses the same position.
        AdLoader loader = new CSJAdLoaderGenerator().createLoader(app, new CSJSource(), item, new RenderListener(), new AdWorkerParams(), "pos");
        // The session is set before the loader goes into the pool, because getAdLoader matches on
        // both position and session.
        loader.setSessionId("session-1");

        CachePool pool = AdCachePool.createPool("worker");
        pool.putAdLoader("pos", loader);
        // assertSame requires the very same loader instance back, not an equal one.
        assertSame(loader, pool.getAdLoader("pos", "session-1"));
    }
}
