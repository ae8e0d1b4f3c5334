package com.xm.ark.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.IAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerRenderTest {

    /** A feed ad's material as a network hands it over: a video view and a title. */
    private static class VideoAd extends NativeAd<View> {
        final List<View> registered = new ArrayList<>();

        VideoAd(View video) {
            super(video, (IAdListener) null);
        }

        @Override
        public String getTitle() {
            return "title";
        }

        @Override
        public String getDescription() {
            return "description";
        }

        @Override
        public List<String> getImageUrlList() {
            return new ArrayList<>();
        }

        @Override
        public View getAdvancedView() {
            return mNativeAdObj;
        }

        @Override
        public boolean isIsApp() {
            return false;
        }

        @Override
        public void unRegisterView() {
        }

        @Override
        protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
            registered.add(clickView);
        }

        @Override
        protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
            registered.addAll(clickViews);
        }
    }

    /** The common style puts the ad's video into its banner area, shows its text and registers its clicks. */
    @Test
    public void commonStyleRendersVideoMaterialIntoTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View video = new View(activity);
        VideoAd ad = new VideoAd(video);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(0, activity, container, ad);
        container.addView(render.getAdContainer());
        render.setNativeDate(ad);
        assertSame(render.getBannerContainer(), video.getParent());
        assertEquals("title", ((TextView) render.getAdContainer().getChildAt(0)).getText().toString());
        assertTrue(ad.registered.contains(render.getAdContainer()));

        // a layout pass before the video has its height leaves the area alone; the next one fits it
        ViewGroup banner = render.getBannerContainer();
        banner.layout(0, 0, 1600, 900);
        video.layout(0, 0, 1600, 0);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        video.layout(0, 0, 1600, 800);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(800, banner.getLayoutParams().height);
    }
}
