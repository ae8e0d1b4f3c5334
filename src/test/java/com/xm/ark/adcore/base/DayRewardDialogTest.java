/*
 * Drives the exit-reward dialog from an H5 page. The app host launches and routes to the common
 * web screen. The test then makes the page's showExitRewardView bridge call with a JSON bean and
 * picks up the newest dialog that Robolectric recorded. One test checks that the award totals set
 * the progress bar and that continue play dismisses the dialog. The other checks the two shapes
 * shown when no awards are left, each closed by its own button.
 */
package com.xm.ark.adcore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.AppHost;
import com.quavafen.stepaward.base.activity.CommonWebActivity;
import com.xm.ark.adcore.web.WebPageTest;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class DayRewardDialogTest {
    /**
     * Console output goes to a discarded in-memory stream, and screens are written under
     * target/screens.
     */
    private final AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream()), new File("target/screens"));

    /** Opens the H5 screen by its route and makes the page's bridge call, as a page's script does. */
    private Dialog exitRewardFromPage(String bean) throws Exception {
        host.launch();
        // No server runs in this test, so the page's script never runs; the bridge call below is
        // made directly instead.
        host.route(ARouter.getInstance().build("/common/CommonWebActivity").withString("url", "http://127.0.0.1:9/h5"));
        Activity page = host.top();
        WebView view = ((CommonPullToRefreshWebView) page.findViewById(R.id.share_order_webView)).getRefreshableView();
        // The bean is wrapped as the value of "data", which is the envelope the bridge's call
        // method takes.
        WebPageTest.callFromPage(view, "showExitRewardView", "{\"data\":" + bean + "}");
        // Posted UI work has to run before the dialog exists for getLatestDialog to find.
        host.settle();
        // getLatestDialog returns the most recently shown dialog, so a second call of this helper
        // in the same test yields the second dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void thePagesExitRewardCallShowsTodaysProgressUntilContinuePlay() throws Exception {
        // Example: totalAward 300 and todayAward 120 must give a bar with max 300 and progress
        // 120; usableAwardCount 2 leaves awards, so this is the progress body.
        Dialog dialog = exitRewardFromPage("{\"moduleName\":\"m\",\"totalAward\":300,\"todayAward\":120,\"usableAwardCount\":2}");
        ProgressBar progress = dialog.findViewById(R.id.reward_progress);
        assertEquals(300, progress.getMax());
        assertEquals(120, progress.getProgress());
        // performClick returns true only when a click listener is attached, so this also proves
        // the button is wired before checking that it dismisses.
        assertTrue(dialog.findViewById(R.id.continue_play_btn).performClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNoAwardsLeftTheDialogIsTheCompleteBodyAndItsExitBannerStyle() throws Exception {
        ImageOptionUtils.initImageLoaderConfig(host.app()); // as the SDK's full start does
        // todayAward equal to totalAward, with usableAwardCount 0, gives the complete body, which
        // is recognised by its earn_more_btn.
        Dialog done = exitRewardFromPage("{\"moduleName\":\"m\",\"totalAward\":300,\"todayAward\":300,\"usableAwardCount\":0}");
        assertNotNull(done.findViewById(R.id.earn_more_btn));
        assertTrue(done.findViewById(R.id.continue_btn).performClick());
        assertFalse(done.isShowing());
        // No totals but a quitBannerImgUrl gives the banner style, which is recognised by rec_img
        // and closed through close_btn.
        Dialog banner = exitRewardFromPage("{\"moduleName\":\"m\",\"usableAwardCount\":0,\"quitBannerImgUrl\":\"http://127.0.0.1:9/b.png\"}");
        assertNotNull(banner.findViewById(R.id.rec_img));
        assertTrue(banner.findViewById(R.id.close_btn).performClick());
        assertFalse(banner.isShowing());
    }
}
