/*
 * Implements the AdEventListener callbacks without acting on the click, the close, the failure
 * message or the loaded HdAdData, so it can stand wherever a listener is required but no reaction
 * is wanted.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class AdEventAdapter implements AdEventListener {


    @Override
    public void onAdClick() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onClose() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onFail(String s) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdLoaded(HdAdData data) {
    }
}
