/*
 * Reads and writes four boolean flags through PreferenceUtil, each under its own key constant.
 * Three flags are plain getter and setter pairs that default to false. The primary flag is
 * read-once and starts as true. Every write calls commit straight after putBoolean.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.business.utils.PreferenceUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * 布尔标记存取类
 */
public class FlagPrefs {



    /**
     * One key per flag. Each flag's getter and setter must use the same constant, or writes would
     * not be seen by reads.
     */
    private static final String primaryFlagKey = StringDecoder.decode("");
    private static final String secondaryFlagKey = StringDecoder.decode("");
    private static final String tertiaryFlagKey = StringDecoder.decode("");
    private static final String quaternaryFlagKey = StringDecoder.decode("");

    /**
     * Returns true on the first call against a store that has no value yet, and at the same moment
     * writes false and commits. Every later call returns false. The write happens only when the
     * stored value was still true, so repeated calls cost no extra commits.
     */
    public static boolean consumePrimaryFlag(Context context) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);

        boolean flag = sp.getBoolean(primaryFlagKey, true);
        if (flag) {
            sp.putBoolean(primaryFlagKey, false);
            sp.commit();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return flag;
    }

    /**
     * A flag that was never set reads as false.
     */
    public static boolean getQuaternaryFlag(Context context) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        boolean result = sp.getBoolean(quaternaryFlagKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static boolean getSecondaryFlag(Context context) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        boolean result = sp.getBoolean(secondaryFlagKey, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Uses neither the context nor any stored flag.
     */
    public static void checkLaunch(Context context) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean getTertiaryFlag(Context context) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        boolean result = sp.getBoolean(tertiaryFlagKey, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * The new value is committed before the method returns, so a later getQuaternaryFlag call sees
     * it.
     */
    public static void setQuaternaryFlag(Context context, boolean value) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        sp.putBoolean(quaternaryFlagKey, value);
        sp.commit();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Overwrites any earlier value. Passing false brings the stored value back to the same result
     * as never having set it.
     */
    public static void setSecondaryFlag(Context context, boolean value) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        sp.putBoolean(secondaryFlagKey, value);
        sp.commit();
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void setTertiaryFlag(Context context, boolean value) {
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        sp.putBoolean(tertiaryFlagKey, value);
        sp.commit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
