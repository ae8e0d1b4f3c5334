/*
 * Holds process-wide static mode switches and two ecpm floors behind read-only getters. All fields
 * are private and nothing in the class assigns them. Every boolean getter therefore returns false,
 * and both floor getters return null.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 广告加载池的全局模式开关与ecpm底价；本版本中没有开启它们的入口，都保持关闭
 */
public final class AdLoaderPool {
    private static boolean cacheMode;
    private static boolean vadMode;
    private static boolean highEcpmMode;
    private static boolean preloadMode;
    private static boolean primaryMode;
    private static boolean ecpmFloorMode;
    private static boolean secondaryMode;
    private static boolean positionFloorMode;
    private static boolean poolEnabled;
    /**
     * These are boxed Doubles that are null here, so a caller that unboxes either floor into a
     * double without a null check gets a NullPointerException.
     */
    private static Double ecpmFloor;
    private static Double positionEcpmFloor;

    /**
     * The private constructor leaves static access as the only way to use the class.
     */
    private AdLoaderPool() {
    }

    public static boolean isCacheMode() {
        return cacheMode;
    }

    public static boolean isVadMode() {
        return vadMode;
    }

    public static boolean isHighEcpmMode() {
        return highEcpmMode;
    }

    public static boolean isPreloadMode() {
        return preloadMode;
    }

    public static boolean isPrimaryMode() {
        return primaryMode;
    }

    public static boolean isEcpmFloorMode() {
        return ecpmFloorMode;
    }

    public static boolean isSecondaryMode() {
        return secondaryMode;
    }

    public static boolean isPositionFloorMode() {
        return positionFloorMode;
    }

    public static boolean isPoolEnabled() {
        return poolEnabled;
    }

    public static Double getEcpmFloor() {
        return ecpmFloor;
    }

    public static Double getPositionEcpmFloor() {
        return positionEcpmFloor;
    }
}
