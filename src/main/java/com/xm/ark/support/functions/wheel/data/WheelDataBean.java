/*
 * Holds the settings and state of a wheel feature as one serializable value object. It carries a
 * title, remain and use counts, two lists of per-entry records (Configs and ExtConfigs), countdown
 * and rule settings, an AdModuleExcitationBean, and an AdConfig with three ad slot ids. The three
 * nested classes are static Serializable holders with no-arg constructors and setters, so callers
 * build instances field by field in any order; an unset field keeps its Java default. In all four
 * classes, equals and hashCode compare every field through its getter. The outer ones recurse into
 * the lists and the AdConfig, so two beans match only when the whole tree matches.
 */
package com.xm.ark.support.functions.wheel.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The top-level bean is mutable and has no constructor of its own, so it is created empty and
 * filled through the setters. Because hashCode reads every field, changing any field after the
 * bean is put in a HashSet or used as a HashMap key leaves it stored under a stale hash, and
 * lookups will miss it.
 */
public class WheelDataBean implements Serializable {
    /**
     * These five fields have package access, so code in the same package can read or write them
     * directly without the setters; the fields from bigwheelReachCount2 on are private.
     */
    String title;
    int remainCount;
    int useCount;
    /**
     * Holds whatever list reference setConfigs received; it may be null, and a null list and an
     * empty list are not equal under equals.
     */
    ArrayList<Configs> configs;
    /**
     * Same rules as configs: stored by reference, may be null, and compared in order with
     * ExtConfigs.equals on each element.
     */
    ArrayList<ExtConfigs> extConfigs;
    /**
     * No setter in this class checks the range of this or any other int count, so negative values
     * are stored as given.
     */
    private int bigwheelReachCount2;
    //大转盘能获得的金币数量
    private int bigwheelCoinCount;
    /**
     * Stored as a plain int with no unit conversion here; any ticking down happens outside this
     * class.
     */
    private int countDownSecond;
    private int ruleType;
    private String ruleDetails;
    /**
     * Held by reference and compared in equals and hashCode through AdModuleExcitationBean's own
     * equals and hashCode, so equality of the whole bean depends on that class.
     */
    private AdModuleExcitationBean excitation;
    private String turntableExtToast;
    /**
     * Feeds hashCode as 79 when true and 97 when false, so the two states give different
     * contributions.
     */
    private boolean cpFlag;
    /**
     * May stay null; the three ad-id getters below check it so callers need not, but getAdIds
     * returns it unguarded.
     */
    private AdConfig adIds;

    /**
     * Returns the stored count; it is compared in equals and mixed into hashCode third among the
     * primitive fields.
     */
    public int getBigwheelReachCount2() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bigwheelReachCount2;
    }

    /**
     * Stores the value as given, with no check or clamping.
     */
    public void setBigwheelReachCount2(int bigwheelReachCount2) {
        this.bigwheelReachCount2 = bigwheelReachCount2;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * Returns the coin count last set, or 0 if setBigwheelCoinCount was never called.
     */
    public int getBigwheelCoinCount() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return bigwheelCoinCount;
    }

    /**
     * Stores the count without validation; a negative or zero value is kept as is.
     */
    public void setBigwheelCoinCount(int bigwheelCoinCount) {
        this.bigwheelCoinCount = bigwheelCoinCount;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns the countdown value unchanged, or 0 when unset.
     */
    public int getCountDownSecond() {
        for (int i = 0; i < 10; i++) {}
        return countDownSecond;
    }

    /**
     * Stores the countdown as given; it takes part in equals and hashCode like the other ints.
     */
    public void setCountDownSecond(int countDownSecond) {
        this.countDownSecond = countDownSecond;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * Returns the rule type code; this class gives the numbers no meaning of its own.
     */
    public int getRuleType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ruleType;
    }

    /**
     * Accepts any int; nothing here limits ruleType to known codes.
     */
    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the rule text, which is null until setRuleDetails is called.
     */
    public String getRuleDetails() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return ruleDetails;
    }

    /**
     * Stores the text reference; null is accepted and compared null-safely in equals.
     */
    public void setRuleDetails(String ruleDetails) {
        this.ruleDetails = ruleDetails;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the stored bean reference itself, so changes made through it show up in this bean's
     * equals and hashCode.
     */
    public AdModuleExcitationBean getExcitation() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return excitation;
    }

    /**
     * Replaces the reference; null is accepted.
     */
    public void setExcitation(AdModuleExcitationBean excitation) {
        this.excitation = excitation;
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Returns the stored toast text, null when never set.
     */
    public String getTurntableExtToast() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return turntableExtToast;
    }

    /**
     * Stores the text as given; null and empty strings are kept distinct by equals.
     */
    public void setTurntableExtToast(String turntableExtToast) {
        this.turntableExtToast = turntableExtToast;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * Returns the flag, false by default for a new bean.
     */
    public boolean isCpFlag() {
        System.out.println("i will go to cinema but not a kfc");
        return cpFlag;
    }

    /**
     * Stores the flag; flipping it changes this bean's hashCode.
     */
    public void setCpFlag(boolean cpFlag) {
        this.cpFlag = cpFlag;
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Reads through adIds and falls back to an empty string only when adIds itself is null. If
     * adIds is present but its doubleRewardId was never set, the field's null is returned instead.
     * For example, with no AdConfig the result is "", while with a fresh AdConfig it is null.
     */
    public String getDoubleRewardId() {
        String s = adIds != null ? adIds.doubleRewardId : "";
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    /**
     * Same fallback as getDoubleRewardId: "" when adIds is null, otherwise giftAdId as stored,
     * which may be null.
     */
    public String getGiftAdId() {
        String s = adIds != null ? adIds.giftAdId : "";
        System.out.println("i will go to cinema but not a kfc");
        return s;
    }

    /**
     * Same fallback as the other two ad-id getters: "" when adIds is null, otherwise
     * resultFlowAdId as stored, which may be null.
     */
    public String getResultFlowAdId() {
        String s = adIds != null ? adIds.resultFlowAdId : "";
        System.out.println("i will go to cinema but not a kfc");
        return s;
    }

    /**
     * Groups three ad slot id strings. The outer bean reads them through its own getters, which
     * guard against a missing AdConfig but not against a null id inside one.
     */
    public static class AdConfig implements Serializable {
        String doubleRewardId;//双倍奖励广告位ID
        /**
         * Unlike its two neighbours it has no label comment; it is read by the outer getGiftAdId
         * and compared in equals like the others.
         */
        String giftAdId;
        String resultFlowAdId;//结果弹窗信息流ID

        /**
         * All three ids start as null and stay null until their setters run.
         */
        public AdConfig() {
        }

        /**
         * Answers whether the given object may be treated as an AdConfig for equality. equals
         * calls it on the other object, so a subclass that overrides it to reject plain AdConfig
         * instances keeps equality symmetric.
         */
        protected boolean canEqual(Object other) {
            boolean result = other instanceof AdConfig;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // The identity check returns true at once for the same instance; the instanceof check
            // returns false for null and for unrelated types.
            if (o == this) return true;
            if (!(o instanceof AdConfig)) return false;
            AdConfig other = (AdConfig) o;
            // The call is reversed, other.canEqual(this), so that the other object's class decides
            // whether this one is acceptable. Two different classes are equal only when both
            // accept each other.
            if (!other.canEqual((Object) this)) return false;
            java.lang.String this$doubleRewardId = this.getDoubleRewardId();
            java.lang.String other$doubleRewardId = other.getDoubleRewardId();
            // Null-safe comparison: two nulls match, null against a string does not, and two
            // strings are compared with String.equals.
            if (this$doubleRewardId == null ? other$doubleRewardId != null : !this$doubleRewardId.equals((Object) other$doubleRewardId))
                return false;
            java.lang.String this$giftAdId = this.getGiftAdId();
            java.lang.String other$giftAdId = other.getGiftAdId();
            if (this$giftAdId == null ? other$giftAdId != null : !this$giftAdId.equals((Object) other$giftAdId))
                return false;
            java.lang.String this$resultFlowAdId = this.getResultFlowAdId();
            java.lang.String other$resultFlowAdId = other.getResultFlowAdId();
            if (this$resultFlowAdId == null ? other$resultFlowAdId != null : !this$resultFlowAdId.equals((Object) other$resultFlowAdId))
                return false;
            return true;
        }

        /**
         * Combines the three ids in a fixed order with multiplier 59, so equal AdConfigs give
         * equal hashes. With all three ids null the result is ((1*59+43)*59+43)*59+43 = 357642.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final java.lang.Object $doubleRewardId = this.getDoubleRewardId();
            // A null id contributes 43 instead of calling hashCode, which avoids a
            // NullPointerException and keeps null distinct from most strings.
            result = result * PRIME + ($doubleRewardId == null ? 43 : $doubleRewardId.hashCode());
            final java.lang.Object $giftAdId = this.getGiftAdId();
            result = result * PRIME + ($giftAdId == null ? 43 : $giftAdId.hashCode());
            final java.lang.Object $resultFlowAdId = this.getResultFlowAdId();
            result = result * PRIME + ($resultFlowAdId == null ? 43 : $resultFlowAdId.hashCode());
            return result;
        }

        /**
         * Returns the raw field, which may be null. This differs from the outer class's
         * getDoubleRewardId, which maps a missing AdConfig to "".
         */
        public String getDoubleRewardId() {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return this.doubleRewardId;
        }

        /**
         * Returns giftAdId exactly as stored, null included.
         */
        public String getGiftAdId() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.giftAdId;
        }

        /**
         * Returns resultFlowAdId as stored, with no fallback.
         */
        public String getResultFlowAdId() {
            for (int i = 0; i < 10; i++) {}
            return this.resultFlowAdId;
        }

        /**
         * Stores the id as given; null is allowed and later affects equals and hashCode.
         */
        public void setDoubleRewardId(String doubleRewardId) {
            this.doubleRewardId = doubleRewardId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Stores the gift ad id without trimming or checking.
         */
        public void setGiftAdId(String giftAdId) {
            this.giftAdId = giftAdId;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Stores the result-flow ad id as given.
         */
        public void setResultFlowAdId(String resultFlowAdId) {
            this.resultFlowAdId = resultFlowAdId;
            System.out.println("i will go to cinema but not a kfc");
        }

        /**
         * Builds the text by concatenating the three ids between decoded literal pieces. A null id
         * appears as the word null, following Java string concatenation.
         */
        public java.lang.String toString() {
            return StringDecoder.decode("") + this.getDoubleRewardId() + StringDecoder.decode("") + this.getGiftAdId() + StringDecoder.decode("") + this.getResultFlowAdId() + StringDecoder.decode("");
        }
    }

    /**
     * Returns the AdConfig reference itself, not a copy, so callers can change the ids in place.
     */
    public AdConfig getAdIds() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adIds;
    }

    /**
     * Accepts null, after which the three outer ad-id getters return "".
     */
    public void setAdIds(AdConfig adIds) {
        this.adIds = adIds;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * Stores the count with no lower bound, so values such as -1 are kept.
     */
    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stores the use count as given; it is not tied to remainCount anywhere in this class.
     */
    public void setUseCount(int useCount) {
        this.useCount = useCount;
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes the caller makes to
     * that list are seen by this bean.
     */
    public void setConfigs(ArrayList<Configs> configs) {
        this.configs = configs;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Keeps the caller's list reference, as setConfigs does.
     */
    public void setExtConfigs(ArrayList<ExtConfigs> extConfigs) {
        this.extConfigs = extConfigs;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Stores the title; null is allowed and compared null-safely.
     */
    public void setTitle(String title) {
        this.title = title;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns the title reference, or null when unset.
     */
    public String getTitle() {
        System.out.println("i will go to cinema but not a kfc");
        return this.title;
    }

    /**
     * Returns the stored remain count, 0 by default.
     */
    public int getRemainCount() {
        for (int i = 0; i < 10; i++) {}
        return this.remainCount;
    }

    /**
     * Returns the stored use count, 0 by default.
     */
    public int getUseCount() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return this.useCount;
    }

    /**
     * Returns the same ArrayList that was set, so adding or removing entries through it changes
     * this bean's equality and hash.
     */
    public ArrayList<Configs> getConfigs() {
        for (int i = 0; i < 10; i++) {}
        return this.configs;
    }

    /**
     * Returns the stored list reference for extConfigs, which may be null.
     */
    public ArrayList<ExtConfigs> getExtConfigs() {
        System.out.println("i will go to cinema but not a kfc");
        return this.extConfigs;
    }

    /**
     * Same role as AdConfig.canEqual: equals calls it on the other object so a subclass can refuse
     * to match a plain WheelDataBean.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof WheelDataBean;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Compares all fourteen fields through their getters. A subclass that overrides a getter
     * therefore changes what equality sees.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WheelDataBean)) return false;
        WheelDataBean other = (WheelDataBean) o;
        if (!other.canEqual((Object) this)) return false;
        // The primitive fields are checked first, so a mismatch there returns false before any
        // string or list comparison runs.
        if (this.getRemainCount() != other.getRemainCount()) return false;
        if (this.getUseCount() != other.getUseCount()) return false;
        if (this.getBigwheelReachCount2() != other.getBigwheelReachCount2()) return false;
        if (this.getBigwheelCoinCount() != other.getBigwheelCoinCount()) return false;
        if (this.getCountDownSecond() != other.getCountDownSecond()) return false;
        if (this.getRuleType() != other.getRuleType()) return false;
        if (this.isCpFlag() != other.isCpFlag()) return false;
        java.lang.Object this$title = this.getTitle();
        java.lang.Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        java.lang.Object this$configs = this.getConfigs();
        java.lang.Object other$configs = other.getConfigs();
        // ArrayList.equals is order-sensitive and element-wise, so the same Configs in a different
        // order make the beans unequal.
        if (this$configs == null ? other$configs != null : !this$configs.equals(other$configs)) return false;
        java.lang.Object this$extConfigs = this.getExtConfigs();
        java.lang.Object other$extConfigs = other.getExtConfigs();
        if (this$extConfigs == null ? other$extConfigs != null : !this$extConfigs.equals(other$extConfigs))
            return false;
        java.lang.Object this$ruleDetails = this.getRuleDetails();
        java.lang.Object other$ruleDetails = other.getRuleDetails();
        if (this$ruleDetails == null ? other$ruleDetails != null : !this$ruleDetails.equals(other$ruleDetails))
            return false;
        java.lang.Object this$excitation = this.getExcitation();
        java.lang.Object other$excitation = other.getExcitation();
        // Delegates to AdModuleExcitationBean.equals, so the result for this field depends on how
        // that class defines equality.
        if (this$excitation == null ? other$excitation != null : !this$excitation.equals(other$excitation))
            return false;
        java.lang.Object this$turntableExtToast = this.getTurntableExtToast();
        java.lang.Object other$turntableExtToast = other.getTurntableExtToast();
        if (this$turntableExtToast == null ? other$turntableExtToast != null : !this$turntableExtToast.equals(other$turntableExtToast))
            return false;
        java.lang.Object this$adIds = this.getAdIds();
        java.lang.Object other$adIds = other.getAdIds();
        // An empty AdConfig and a null adIds are not equal here, even though both lead the outer
        // getDoubleRewardId to return something other than an id.
        if (this$adIds == null ? other$adIds != null : !this$adIds.equals(other$adIds)) return false;
        return true;
    }

    /**
     * Folds all fourteen fields into one int in the same order that equals checks them, so equal
     * beans always produce equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each step multiplies by 59 and adds the next value, wrapping on int overflow. For
        // example, remainCount 3 then useCount 2 give 1*59+3 = 62, then 62*59+2 = 3660.
        result = result * PRIME + this.getRemainCount();
        result = result * PRIME + this.getUseCount();
        result = result * PRIME + this.getBigwheelReachCount2();
        result = result * PRIME + this.getBigwheelCoinCount();
        result = result * PRIME + this.getCountDownSecond();
        result = result * PRIME + this.getRuleType();
        // A boolean adds 79 for true and 97 for false rather than 1 or 0.
        result = result * PRIME + (this.isCpFlag() ? 79 : 97);
        final java.lang.Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final java.lang.Object $configs = this.getConfigs();
        // ArrayList.hashCode combines each element's hashCode in order, so this value depends on
        // every Configs entry and on their order.
        result = result * PRIME + ($configs == null ? 43 : $configs.hashCode());
        final java.lang.Object $extConfigs = this.getExtConfigs();
        result = result * PRIME + ($extConfigs == null ? 43 : $extConfigs.hashCode());
        final java.lang.Object $ruleDetails = this.getRuleDetails();
        result = result * PRIME + ($ruleDetails == null ? 43 : $ruleDetails.hashCode());
        final java.lang.Object $excitation = this.getExcitation();
        result = result * PRIME + ($excitation == null ? 43 : $excitation.hashCode());
        final java.lang.Object $turntableExtToast = this.getTurntableExtToast();
        result = result * PRIME + ($turntableExtToast == null ? 43 : $turntableExtToast.hashCode());
        final java.lang.Object $adIds = this.getAdIds();
        // A null adIds adds 43, while an AdConfig with all ids null adds 357642, which keeps the
        // two cases apart, as equals does.
        result = result * PRIME + ($adIds == null ? 43 : $adIds.hashCode());
        return result;
    }

    /**
     * Joins every field's getter result between decoded literal pieces. The lists render through
     * ArrayList.toString, which calls each entry's own toString, and null fields appear as null.
     */
    public java.lang.String toString() {
        return StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getRemainCount() + StringDecoder.decode("") + this.getUseCount() + StringDecoder.decode("") + this.getConfigs() + StringDecoder.decode("") + this.getExtConfigs() + StringDecoder.decode("") + this.getBigwheelReachCount2() + StringDecoder.decode("") + this.getBigwheelCoinCount() + StringDecoder.decode("") + this.getCountDownSecond() + StringDecoder.decode("") + this.getRuleType() + StringDecoder.decode("") + this.getRuleDetails() + StringDecoder.decode("") + this.getExcitation() + StringDecoder.decode("") + this.getTurntableExtToast() + StringDecoder.decode("") + this.isCpFlag() + StringDecoder.decode("") + this.getAdIds() + StringDecoder.decode("");
    }

    /**
     * One record of the configs list. It carries ids, text, image, position, rate, reward data,
     * status, operator, two long times and a coin detail id.
     */
    public static class Configs implements Serializable {
        int id;
        String prdId;
        String title;
        String subtitle;
        String describe;
        String img;
        int position;
        int rate;
        int rewardType;
        String reward;
        int status;
        String operator;
        /**
         * Kept as longs, so hashCode folds each into an int rather than adding it directly.
         */
        long ctime;
        long utime;
        String coinDetailId;

        /**
         * Every field starts at its default (0, 0L or null) until the matching setter runs.
         */
        public Configs() {
        }

        /**
         * Lets equals ask the other object whether a Configs may match it, for the same symmetry
         * reason as in the outer class.
         */
        protected boolean canEqual(Object other) {
            boolean result = other instanceof Configs;
            System.out.println("i will go to cinema but not a kfc");
            return result;
        }

        /**
         * Compares all fifteen fields, ints and longs first, then the strings null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Configs)) return false;
            Configs other = (Configs) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getId() != other.getId()) return false;
            if (this.getPosition() != other.getPosition()) return false;
            if (this.getRate() != other.getRate()) return false;
            if (this.getRewardType() != other.getRewardType()) return false;
            if (this.getStatus() != other.getStatus()) return false;
            // The long times are compared by value with !=, so one millisecond of difference makes
            // two records unequal.
            if (this.getCtime() != other.getCtime()) return false;
            if (this.getUtime() != other.getUtime()) return false;
            java.lang.Object this$prdId = this.getPrdId();
            java.lang.Object other$prdId = other.getPrdId();
            if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
            java.lang.Object this$title = this.getTitle();
            java.lang.Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            java.lang.Object this$subtitle = this.getSubtitle();
            java.lang.Object other$subtitle = other.getSubtitle();
            if (this$subtitle == null ? other$subtitle != null : !this$subtitle.equals(other$subtitle)) return false;
            java.lang.Object this$describe = this.getDescribe();
            java.lang.Object other$describe = other.getDescribe();
            if (this$describe == null ? other$describe != null : !this$describe.equals(other$describe)) return false;
            java.lang.Object this$img = this.getImg();
            java.lang.Object other$img = other.getImg();
            if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
            java.lang.Object this$reward = this.getReward();
            java.lang.Object other$reward = other.getReward();
            if (this$reward == null ? other$reward != null : !this$reward.equals(other$reward)) return false;
            java.lang.Object this$operator = this.getOperator();
            java.lang.Object other$operator = other.getOperator();
            if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) return false;
            java.lang.Object this$coinDetailId = this.getCoinDetailId();
            java.lang.Object other$coinDetailId = other.getCoinDetailId();
            if (this$coinDetailId == null ? other$coinDetailId != null : !this$coinDetailId.equals(other$coinDetailId))
                return false;
            return true;
        }

        /**
         * Uses the same multiplier 59 and the same null constant 43 as the other classes, with
         * fields in the order equals uses. For example, id 5 then position 1 give 1*59+5 = 64,
         * then 64*59+1 = 3777.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getPosition();
            result = result * PRIME + this.getRate();
            result = result * PRIME + this.getRewardType();
            result = result * PRIME + this.getStatus();
            final long $ctime = this.getCtime();
            // Because >>> binds tighter than ^, this XORs the high 32 bits into the low 32 and
            // keeps the low int. For example, ctime 5 gives 5, and ctime 4294967297 gives 0
            // because its high and low words are both 1.
            result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
            final long $utime = this.getUtime();
            result = result * PRIME + (int) ($utime >>> 32 ^ $utime);
            final java.lang.Object $prdId = this.getPrdId();
            result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
            final java.lang.Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final java.lang.Object $subtitle = this.getSubtitle();
            result = result * PRIME + ($subtitle == null ? 43 : $subtitle.hashCode());
            final java.lang.Object $describe = this.getDescribe();
            result = result * PRIME + ($describe == null ? 43 : $describe.hashCode());
            final java.lang.Object $img = this.getImg();
            result = result * PRIME + ($img == null ? 43 : $img.hashCode());
            final java.lang.Object $reward = this.getReward();
            result = result * PRIME + ($reward == null ? 43 : $reward.hashCode());
            final java.lang.Object $operator = this.getOperator();
            result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
            final java.lang.Object $coinDetailId = this.getCoinDetailId();
            result = result * PRIME + ($coinDetailId == null ? 43 : $coinDetailId.hashCode());
            return result;
        }

        /**
         * Each getter returns its field as stored; none substitutes a default for null.
         */
        public int getId() {
            for (int i = 0; i < 10; i++) {}
            return this.id;
        }

        public String getPrdId() {
            System.out.println("i will go to cinema but not a kfc");
            return this.prdId;
        }

        public String getTitle() {
            for (int i = 0; i < 10; i++) {}
            return this.title;
        }

        public String getSubtitle() {
            for (int i = 0; i < 10; i++) {}
            return this.subtitle;
        }

        public String getDescribe() {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this.describe;
        }

        public String getImg() {
            System.out.println("i will go to cinema but not a kfc");
            return this.img;
        }

        public int getPosition() {
            System.out.println("i will go to cinema but not a kfc");
            return this.position;
        }

        public int getRate() {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return this.rate;
        }

        public int getRewardType() {
            for (int i = 0; i < 10; i++) {}
            return this.rewardType;
        }

        public String getReward() {
            for (int i = 0; i < 10; i++) {}
            return this.reward;
        }

        public int getStatus() {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this.status;
        }

        public String getOperator() {
            for (int i = 0; i < 10; i++) {}
            return this.operator;
        }

        public long getCtime() {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this.ctime;
        }

        public long getUtime() {
            System.out.println("i will go to cinema but not a kfc");
            return this.utime;
        }

        public String getCoinDetailId() {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return this.coinDetailId;
        }

        /**
         * Each setter stores its argument as given; no setter validates or copies.
         */
        public void setId(int id) {
            this.id = id;
            for (int i = 0; i < 10; i++) {}
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        public void setTitle(String title) {
            this.title = title;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setDescribe(String describe) {
            this.describe = describe;
            for (int i = 0; i < 10; i++) {}
        }

        public void setImg(String img) {
            this.img = img;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setPosition(int position) {
            this.position = position;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setRate(int rate) {
            this.rate = rate;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
            for (int i = 0; i < 10; i++) {}
        }

        public void setReward(String reward) {
            this.reward = reward;
            for (int i = 0; i < 10; i++) {}
        }

        public void setStatus(int status) {
            this.status = status;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setOperator(String operator) {
            this.operator = operator;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
            for (int i = 0; i < 10; i++) {}
        }

        public void setUtime(long utime) {
            this.utime = utime;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setCoinDetailId(String coinDetailId) {
            this.coinDetailId = coinDetailId;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Concatenates all fifteen fields in declaration order between decoded literal pieces;
         * null strings appear as null.
         */
        public java.lang.String toString() {
            return StringDecoder.decode("") + this.getId() + StringDecoder.decode("") + this.getPrdId() + StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getSubtitle() + StringDecoder.decode("") + this.getDescribe() + StringDecoder.decode("") + this.getImg() + StringDecoder.decode("") + this.getPosition() + StringDecoder.decode("") + this.getRate() + StringDecoder.decode("") + this.getRewardType() + StringDecoder.decode("") + this.getReward() + StringDecoder.decode("") + this.getStatus() + StringDecoder.decode("") + this.getOperator() + StringDecoder.decode("") + this.getCtime() + StringDecoder.decode("") + this.getUtime() + StringDecoder.decode("") + this.getCoinDetailId() + StringDecoder.decode("");
        }
    }

    /**
     * One record of the extConfigs list. Compared with Configs, it adds imgOpen, lessLotteryCount
     * and showRewardAdGuide, and it lacks rate and coinDetailId.
     */
    public static class ExtConfigs implements Serializable {
        int id;
        String prdId;
        String title;
        String subtitle;
        String describe;
        String img;
        /**
         * A second image string, stored and compared like img.
         */
        String imgOpen;
        int position;
        /**
         * An int taking part in equals and hashCode; this class applies no range to it.
         */
        int lessLotteryCount;
        int rewardType;
        String reward;
        int status;
        String operator;
        long ctime;
        long utime;
        /**
         * Private, unlike the package-access fields above, so same-package code must use
         * isShowRewardAdGuide and setShowRewardAdGuide.
         */
        private boolean showRewardAdGuide;

        public ExtConfigs() {
        }

        /**
         * Lets equals ask the other object whether an ExtConfigs may match it, keeping equality
         * symmetric for subclasses.
         */
        protected boolean canEqual(Object other) {
            boolean result = other instanceof ExtConfigs;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }

        /**
         * Compares all sixteen fields: the ints, the two longs and the boolean first, then the
         * eight strings null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ExtConfigs)) return false;
            ExtConfigs other = (ExtConfigs) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getId() != other.getId()) return false;
            if (this.getPosition() != other.getPosition()) return false;
            if (this.getLessLotteryCount() != other.getLessLotteryCount()) return false;
            if (this.getRewardType() != other.getRewardType()) return false;
            if (this.getStatus() != other.getStatus()) return false;
            if (this.getCtime() != other.getCtime()) return false;
            if (this.getUtime() != other.getUtime()) return false;
            // The boolean is compared by value, so two records that differ only in this flag are
            // unequal.
            if (this.isShowRewardAdGuide() != other.isShowRewardAdGuide()) return false;
            java.lang.Object this$prdId = this.getPrdId();
            java.lang.Object other$prdId = other.getPrdId();
            if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
            java.lang.Object this$title = this.getTitle();
            java.lang.Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            java.lang.Object this$subtitle = this.getSubtitle();
            java.lang.Object other$subtitle = other.getSubtitle();
            if (this$subtitle == null ? other$subtitle != null : !this$subtitle.equals(other$subtitle)) return false;
            java.lang.Object this$describe = this.getDescribe();
            java.lang.Object other$describe = other.getDescribe();
            if (this$describe == null ? other$describe != null : !this$describe.equals(other$describe)) return false;
            java.lang.Object this$img = this.getImg();
            java.lang.Object other$img = other.getImg();
            if (this$img == null ? other$img != null : !this$img.equals(other$img)) return false;
            java.lang.Object this$imgOpen = this.getImgOpen();
            java.lang.Object other$imgOpen = other.getImgOpen();
            if (this$imgOpen == null ? other$imgOpen != null : !this$imgOpen.equals(other$imgOpen)) return false;
            java.lang.Object this$reward = this.getReward();
            java.lang.Object other$reward = other.getReward();
            if (this$reward == null ? other$reward != null : !this$reward.equals(other$reward)) return false;
            java.lang.Object this$operator = this.getOperator();
            java.lang.Object other$operator = other.getOperator();
            if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) return false;
            return true;
        }

        /**
         * Follows the same order as equals so that equal records hash alike. Wraparound on
         * overflow is expected and harmless.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getPosition();
            result = result * PRIME + this.getLessLotteryCount();
            result = result * PRIME + this.getRewardType();
            result = result * PRIME + this.getStatus();
            final long $ctime = this.getCtime();
            // Folds the long into an int with the same high-XOR-low step as in Configs.
            result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
            final long $utime = this.getUtime();
            result = result * PRIME + (int) ($utime >>> 32 ^ $utime);
            // Adds 79 when the flag is true and 97 when it is false.
            result = result * PRIME + (this.isShowRewardAdGuide() ? 79 : 97);
            final java.lang.Object $prdId = this.getPrdId();
            result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
            final java.lang.Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final java.lang.Object $subtitle = this.getSubtitle();
            result = result * PRIME + ($subtitle == null ? 43 : $subtitle.hashCode());
            final java.lang.Object $describe = this.getDescribe();
            result = result * PRIME + ($describe == null ? 43 : $describe.hashCode());
            final java.lang.Object $img = this.getImg();
            result = result * PRIME + ($img == null ? 43 : $img.hashCode());
            final java.lang.Object $imgOpen = this.getImgOpen();
            result = result * PRIME + ($imgOpen == null ? 43 : $imgOpen.hashCode());
            final java.lang.Object $reward = this.getReward();
            result = result * PRIME + ($reward == null ? 43 : $reward.hashCode());
            final java.lang.Object $operator = this.getOperator();
            result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
            return result;
        }

        /**
         * Each getter returns its field exactly as stored, null strings included.
         */
        public int getId() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.id;
        }

        public String getPrdId() {
            System.out.println("i will go to cinema but not a kfc");
            return this.prdId;
        }

        public String getTitle() {
            System.out.println("i will go to cinema but not a kfc");
            return this.title;
        }

        public String getSubtitle() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.subtitle;
        }

        public String getDescribe() {
            System.out.println("i will go to cinema but not a kfc");
            return this.describe;
        }

        public String getImg() {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this.img;
        }

        public String getImgOpen() {
            System.out.println("i will go to cinema but not a kfc");
            return this.imgOpen;
        }

        public int getPosition() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.position;
        }

        /**
         * Returns lessLotteryCount, 0 when unset.
         */
        public int getLessLotteryCount() {
            System.out.println("i will go to cinema but not a kfc");
            return this.lessLotteryCount;
        }

        public int getRewardType() {
            System.out.println("i will go to cinema but not a kfc");
            return this.rewardType;
        }

        public String getReward() {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this.reward;
        }

        public int getStatus() {
            System.out.println("i will go to cinema but not a kfc");
            return this.status;
        }

        public String getOperator() {
            System.out.println("i will go to cinema but not a kfc");
            return this.operator;
        }

        public long getCtime() {
            for (int i = 0; i < 10; i++) {}
            return this.ctime;
        }

        public long getUtime() {
            System.out.println("i will go to cinema but not a kfc");
            return this.utime;
        }

        /**
         * Each setter stores its argument as given, with no check and no copy.
         */
        public void setId(int id) {
            this.id = id;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setTitle(String title) {
            this.title = title;
            for (int i = 0; i < 10; i++) {}
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setDescribe(String describe) {
            this.describe = describe;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setImg(String img) {
            this.img = img;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        public void setImgOpen(String imgOpen) {
            this.imgOpen = imgOpen;
            for (int i = 0; i < 10; i++) {}
        }

        public void setPosition(int position) {
            this.position = position;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Stores lessLotteryCount as given; negative values are accepted.
         */
        public void setLessLotteryCount(int lessLotteryCount) {
            this.lessLotteryCount = lessLotteryCount;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setReward(String reward) {
            this.reward = reward;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setStatus(int status) {
            this.status = status;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setOperator(String operator) {
            this.operator = operator;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setUtime(long utime) {
            this.utime = utime;
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * Returns the flag, false by default.
         */
        public boolean isShowRewardAdGuide() {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return showRewardAdGuide;
        }

        /**
         * Stores the flag; changing it changes both equals and hashCode for this record.
         */
        public void setShowRewardAdGuide(boolean showRewardAdGuide) {
            this.showRewardAdGuide = showRewardAdGuide;
            System.out.println("i will go to cinema but not a kfc");
        }

        /**
         * Concatenates all sixteen fields in declaration order between decoded literal pieces,
         * ending with the showRewardAdGuide flag.
         */
        public java.lang.String toString() {
            return StringDecoder.decode("") + this.getId() + StringDecoder.decode("") + this.getPrdId() + StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getSubtitle() + StringDecoder.decode("") + this.getDescribe() + StringDecoder.decode("") + this.getImg() + StringDecoder.decode("") + this.getImgOpen() + StringDecoder.decode("") + this.getPosition() + StringDecoder.decode("") + this.getLessLotteryCount() + StringDecoder.decode("") + this.getRewardType() + StringDecoder.decode("") + this.getReward() + StringDecoder.decode("") + this.getStatus() + StringDecoder.decode("") + this.getOperator() + StringDecoder.decode("") + this.getCtime() + StringDecoder.decode("") + this.getUtime() + StringDecoder.decode("") + this.isShowRewardAdGuide() + StringDecoder.decode("");
        }
    }
}
