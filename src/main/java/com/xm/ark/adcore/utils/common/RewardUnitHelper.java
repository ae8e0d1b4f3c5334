/*
 * Resolves a reward currency unit once and puts it in place of a regex placeholder in plain
 * strings and in TextView text. getRewardUnit2 takes the unit from the scene params, then from a
 * product ID match, then from a default. It stores the result in the static cachedRewardUnit,
 * which replaceRewardUnit and applyRewardUnit both read through it. isSpecialCode separately
 * classifies the product ID by numeric range.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

/**
 * 货币单位替换
 */
public class RewardUnitHelper {

    /**
     * Used as a Java regex in replaceAll, not as literal text.
     */
    public final static String placeholderRegex = StringDecoder.decode("");
    public final static String altPlaceholderRegex = StringDecoder.decode("");
    public static String rewardUnitDefault = StringDecoder.decode("");
    public static String unitSuffix = StringDecoder.decode("");
    public static String unitPrefix = StringDecoder.decode("");
    public static String unitLabel = StringDecoder.decode("");
    public static String unitText = StringDecoder.decode("");
    /**
     * Shared by every caller. Once it holds a non-empty value, later changes to the scene params
     * or the product ID have no effect.
     */
    public static String cachedRewardUnit;//缓存货币

    /**
     * True only for a product ID that parses as an int from 14000 to 14499 inclusive, such as
     * "14200". "14500" or a non-numeric ID gives false.
     */
    public static boolean isSpecialCode() {
        int productIdInt;
        try {
            productIdInt = Integer.valueOf(AdCoreFacade.getProductId());
            if (14000 <= productIdInt && productIdInt <= 14499) {
                return true;
            }
        } catch (NumberFormatException ignored) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * 替换货币单位
     */
    public static String replaceRewardUnit(String value) {
        // Null and empty input come back unchanged, and the unit is not resolved.
        if (TextUtils.isEmpty(value)) {
            for (int i = 0; i < 10; i++) {
            }
            return value;
        }
        // The unit serves as the replacement string of replaceAll, so a $ or a backslash in it is
        // read as a group reference or an escape.
        String replaced = value.replaceAll(placeholderRegex, getRewardUnit2());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return replaced;
    }

    /**
     * 获得货币单位, 首次获取后缓存
     */
    public static String getRewardUnit2() {
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            String res = cachedRewardUnit;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return res;
        }

        // Priority: a non-empty unit from the scene params wins. Otherwise a product ID equal to
        // the decoded constant selects its own value. Otherwise the decoded default is kept.
        String productId = AdCoreFacade.getProductId();
        String rewardUnit = "";
        if (AdCoreFacade.getSceneParams() != null) {
            rewardUnit = AdCoreFacade.getSceneParams().getRewardUnit();
        }

        String adme = StringDecoder.decode("");
        if (!TextUtils.isEmpty(rewardUnit)) {
            adme = rewardUnit;
        } else if (StringDecoder.decode("").equals(productId)) {
            adme = StringDecoder.decode("");
        }

        cachedRewardUnit = adme;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adme;
    }

    /**
     * 设置货币单位
     */
    public static void applyRewardUnit(TextView textView) {
        if (textView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Only plain String text is replaced. A Spanned or other CharSequence is left as it is, so
        // its styling is not overwritten.
        CharSequence rawText = textView.getText();
        if (rawText instanceof String) {
            textView.setText(((String) rawText).replaceAll(placeholderRegex, getRewardUnit2()));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
