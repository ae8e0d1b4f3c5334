/*
 * Answers channel questions by comparing the string from AdCoreFacade.getChannelValue() with
 * channel values held in AdCoreFacade.getSceneParams(). Both values are read again on every call,
 * so nothing is cached. The outer method and the nested ChannelChecks methods are independent
 * static predicates. The one exception is isAllowedByVersion, which calls isXiaomiChannel first
 * and only then falls back to a numeric range test on the channel.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;

public class ChannelUtils {

    /**
     * True only when the channel value equals getXiaomiChannel(); equals is invoked on the channel
     * value, so that value must not be null.
     */
    public static boolean isXiaomiChannel() {
        if (!AdCoreFacade.getChannelValue().equals(AdCoreFacade.getSceneParams().getXiaomiChannel())) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    public static class ChannelChecks {

        /**
         * Same exact string comparison as isXiaomiChannel, offered as a separate entry point
         * inside ChannelChecks.
         */
        public static boolean isXiaomiChannelOnly() {
            if (!(AdCoreFacade.getChannelValue().equals(
                    AdCoreFacade.getSceneParams().getXiaomiChannel()))) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        /**
         * Returns false for every channel, and it reads no channel state at all.
         */
        public static boolean isNeverAllowed() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        /**
         * Both candidate values come from one SceneAdParams read, and a match with either one
         * gives true.
         */
        public static boolean isYingyongbaoOrXiaomi() {
            String statisticsChannel = AdCoreFacade.getChannelValue();
            SceneAdParams sceneParams = AdCoreFacade.getSceneParams();
            if (!(statisticsChannel.equals(sceneParams.getYingyongbaoChannel())
                    || statisticsChannel.equals(sceneParams.getXiaomiChannel()))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        /**
         * The checks run in order: a match with getXiaomiChannel() returns true at once, then a
         * channel that parses to 61 through 72 inclusive gives false, and anything else gives
         * true. For example, "65" gives false, "73" gives true, and "abc" parses to 0 and gives
         * true.
         */
        public static boolean isAllowedByVersion() {
            String channel = AdCoreFacade.getChannelValue();
            SceneAdParams sceneParams = AdCoreFacade.getSceneParams();
            int version = 0;
            // A non-numeric channel makes parseInt fail and leaves version at 0, which lies
            // outside the blocked 61 to 72 range.
            try {
                version = Integer.parseInt(channel);
            } catch (Exception e) {
                version = 0;
            }
            if (isXiaomiChannel()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
            if (version >= 61 && version <= 72) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            } else {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }
    }

}
