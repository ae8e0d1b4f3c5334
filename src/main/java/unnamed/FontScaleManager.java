/*
 * Keeps one process-wide font scale state and rewrites a Resources configuration's fontScale on
 * demand. The first public call records the system font scale and buckets it into a target of 1,
 * 1.15 or 1.3, plus a two-decimal copy for callers. Callers then switch the given Resources
 * between scale 1 and the target. The shared fields are never reset, so later system scale changes
 * are not picked up.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.math.BigDecimal;

public class FontScaleManager {
    /**
     * 原始字体大小备份
     */
    private float originalFontScale = -1;
    /**
     * 目标字体大小
     */
    private float targetFontScale = -1;
    private double scaledFontScale;

    /**
     * The instance is created once, when this holder class is first loaded on the first
     * getInstance call.
     */
    private static class InstanceHolder{
        private static final FontScaleManager INSTANCE=new FontScaleManager();
    }

    public static FontScaleManager getInstance(){
        FontScaleManager instance = InstanceHolder.INSTANCE;

        if ( Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return instance;
    }

    private FontScaleManager(){

    }

    /**
     * Runs its body only while originalFontScale is -1, so it must run before any fontScale change
     * or the backup would hold the applied value. Example buckets: system 1.0 gives 1, 1.1 gives
     * 1.15, 1.3 gives 1.3.
     */
    private void captureFontScale(Resources resources) {
        // 原始字体备份
        if (originalFontScale == -1) {
            originalFontScale = resources.getConfiguration().fontScale;

            if (targetFontScale == -1) {
                if (originalFontScale <= 1.04) {
                    targetFontScale = 1f;
                } else if (originalFontScale <= 1.29) {
                    targetFontScale = 1.15f;
                } else {
                    targetFontScale = 1.3f;
                }
                // new BigDecimal(1.15f) holds about 1.14999998; HALF_UP at two places turns it
                // into 1.15 as a double.
                scaledFontScale = new BigDecimal(targetFontScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    /**
     * 设置缩放大小
     */
    public Resources setFontScale(Resources resources, float fontScale) {
        captureFontScale(resources);

        // 修为目标字体大小
        if (resources.getConfiguration().fontScale != fontScale) {
            Configuration configuration = resources.getConfiguration();
            // Mutates the Configuration returned by getConfiguration, then pushes it back with the
            // current display metrics.
            configuration.fontScale = fontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return resources;
    }

    /**
     * 获取目标字体缩放比例（保留两位小数）
     */
    public double getScaledFontScale(Resources resources) {
        // Triggers the capture so the value is filled even if no setter has run; before any
        // capture the field would read 0.0.
        captureFontScale(resources);
        double scale = scaledFontScale;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return scale;
    }

    /**
     * 应用默认字体大小
     */
    public Resources applyDefaultFontScale(Resources resources) {
        // Always sets scale 1, whatever was captured.
        Resources resources1 = setFontScale(resources, 1f);

        if ( 67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return resources1;
    }

    /**
     * 应用目标字体大小
     */
    public Resources applyTargetFontScale(Resources resources) {
        // Passes the targetFontScale field as read before setFontScale runs its capture.
        Resources resources1 = setFontScale(resources, targetFontScale);

        if ( 67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resources1;
    }
}
