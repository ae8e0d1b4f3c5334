/*
 * Holds the details of one ad app download and decides whether that download should go through the
 * device's app market. Lombok's @Data supplies the accessors, equals and hashCode, while toString
 * is written out by hand. isJumpMarket combines the market flag, the per-brand option string and
 * the ROM brand that RomUtils detects.
 */
package com.xm.ark.adcore.core.launch.strategy.data;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommonAdDownloadInfo implements Serializable {

    /**
     * appp 下载地址
     */
    private String downloadUrl;
    /**
     * appp名字
     */
    private String appName;
    /**
     * 包名
     */
    private String packageName;
    /**
     * 是否需要通知
     */
    private boolean needNotify;

    /**
     * 是否是应用市场下载
     */
    private boolean isMarketDownload;
    /**
     * 跳转应用市场各渠道开关：1：华为，2：OPPO，3：VIVO，4：小米
     */
    private String marketOption;


    public boolean isJumpMarket() {
        // Returns false before any brand check when market download is off or no option is set.
        if (!isMarketDownload || TextUtils.isEmpty(marketOption)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }


        // Brands are checked in the order Huawei, OPPO, vivo, Xiaomi, and the first match decides.
        // The test is a substring match on one digit: for option "1,3" a Huawei device gets true
        // and an OPPO device gets false, while "12" matches on both Huawei and OPPO.
        if (RomUtils.isHuawei()) {
            boolean contains = marketOption.contains(String.valueOf(1));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return contains;
        }
        if (RomUtils.isOppo()) {
            boolean contains = marketOption.contains(String.valueOf(2));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return contains;
        }
        if (RomUtils.isVivo()) {
            boolean contains = marketOption.contains(String.valueOf(3));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return contains;
        }
        if (RomUtils.isXiaomi()) {
            boolean contains = marketOption.contains(String.valueOf(4));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return contains;
        }

        // Devices of any other brand never jump to the market.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public String toString() {
        // Each field value follows its own decoded label, and one more decoded string closes the
        // text.
        return StringDecoder.decode("") + getDownloadUrl() +
                StringDecoder.decode("") + getAppName() +
                StringDecoder.decode("") + getPackageName() +
                StringDecoder.decode("") + isNeedNotify() +
                StringDecoder.decode("") + isMarketDownload() +
                StringDecoder.decode("") + getMarketOption() +
                StringDecoder.decode("");
    }
}
