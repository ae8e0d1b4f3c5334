/*
 * Carries the result of a wheel lottery draw: an isDouble flag, the wheel's index data, the drawn
 * slot as a nested Configs record, a show time and an AdModuleExcitationBean, all Serializable.
 * The outer class and Configs both use value equality: equals compares every field through its
 * getter, canEqual keeps the comparison symmetric when subclasses are involved, and hashCode folds
 * the same fields with multiplier 59 and the constant 43 for null references. Because of this,
 * objects that are equal always hash equally. toString joins each getter result with
 * StringDecoder.decode pieces.
 */
package com.xm.ark.support.functions.wheel.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

/**
 * Setters replace fields in place, so an instance that is already used as a key in a HashMap or
 * HashSet must not be changed, or its hash bucket no longer matches its contents.
 */
public class WheelLotteyDarwBean implements Serializable {

    /**
     * Compared as a plain int in equals and added directly into the hashCode seed.
     */
    private int isDouble;

    /**
     * Nested bean whose own equals and hashCode decide equality and hashing here, so two draws
     * match only if their index data matches.
     */
    private WheelDataBean indexResponse;

    private WheelLotteyDarwBean.Configs config;

    /**
     * Compared exactly in equals; hashCode folds its upper 32 bits into the lower 32 before
     * mixing.
     */
    private long showTime;

    private AdModuleExcitationBean excitation;

    /**
     * equals calls this on the other object, not on this one. A subclass that overrides canEqual
     * to accept only its own type can therefore refuse equality with a plain instance, and
     * a.equals(b) and b.equals(a) still agree.
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof WheelLotteyDarwBean;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WheelLotteyDarwBean)) {
            return false;
        }
        // The instanceof check has already passed, so this cast cannot throw.
        WheelLotteyDarwBean bean = (WheelLotteyDarwBean) o;
        // The reversed call bean.canEqual(this) lets the other side veto the match, which covers
        // the case where it is a subclass with stricter rules.
        if (!bean.canEqual(this)) {
            return false;
        }
        // The primitive fields are checked first because they are cheap; a mismatch returns before
        // any nested equals runs.
        if (getIsDouble() != bean.getIsDouble()) {
            return false;
        }
        if (getShowTime() != bean.getShowTime()) {
            return false;
        }
        WheelDataBean indexResponse = getIndexResponse();
        WheelDataBean otherIndexResponse = bean.getIndexResponse();
        // Null-safe comparison: two nulls count as equal, null against non-null is unequal, and
        // otherwise WheelDataBean.equals decides. The same pattern repeats for config and
        // excitation.
        if (indexResponse == null ? otherIndexResponse != null : !indexResponse.equals(otherIndexResponse)) {
            return false;
        }
        Configs config = getConfig();
        Configs otherConfig = bean.getConfig();
        if (config == null ? otherConfig != null : !config.equals(otherConfig)) {
            return false;
        }
        AdModuleExcitationBean excitation = getExcitation();
        AdModuleExcitationBean otherExcitation = bean.getExcitation();
        if (excitation == null ? otherExcitation != null : !excitation.equals(otherExcitation)) {
            return false;
        }
        // Every field that hashCode mixes in is also checked here. Adding a field to only one of
        // the two methods would break the rule that equal objects have equal hashes.
        return true;
    }

    public Configs getConfig() {
        Configs config = this.config;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return config;
    }

    public AdModuleExcitationBean getExcitation() {
        AdModuleExcitationBean excitation = this.excitation;
        System.out.println("i will go to cinema but not a kfc");
        return excitation;
    }

    public WheelDataBean getIndexResponse() {
        WheelDataBean indexResponse = this.indexResponse;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return indexResponse;
    }

    public int getIsDouble() {
        int isDouble = this.isDouble;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return isDouble;
    }

    public long getShowTime() {
        long showTime = this.showTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showTime;
    }

    @Override
    public int hashCode() {
        // This is the usual seed of 1, multiplied by 59, plus isDouble. Worked example with
        // isDouble = 1, showTime = 0 and all references null: the seed is 60; after showTime and
        // indexResponse it becomes (60*59+0)*59+43 = 208903; after config it is 208903*59+43 =
        // 12325320; the final value is 12325320*59+43 = 727193923.
        int result = getIsDouble() + 59;
        long showTime = getShowTime();
        WheelDataBean indexResponse = getIndexResponse();
        // Because >>> binds tighter than ^, this is showTime ^ (showTime >>> 32), the same folding
        // Long.hashCode uses. int overflow in the multiplications wraps silently, which is
        // harmless for hashing.
        result = (result * 59 + (int) (showTime ^ showTime >>> 32)) * 59
                + (indexResponse == null ? 43 : indexResponse.hashCode());
        Configs config = getConfig();
        // 43 stands in for a null reference so that null still changes the hash; each term is
        // multiplied by 59 first, so the order of fields affects the result.
        result = result * 59 + (config == null ? 43 : config.hashCode());
        AdModuleExcitationBean excitation = getExcitation();
        // The field order here (isDouble, showTime, indexResponse, config, excitation) fixes the
        // hash values. Reordering it changes every hash but does not break equality.
        return result * 59 + (excitation != null ? excitation.hashCode() : 43);
    }

    /**
     * The reference is stored as given, so later changes to the Configs object show through this
     * bean and through its equals and hashCode.
     */
    public void setConfig(Configs config) {
        this.config = config;
        System.out.println("i will go to cinema but not a kfc");
    }

    public void setExcitation(AdModuleExcitationBean excitation) {
        this.excitation = excitation;
        for (int i = 0; i < 10; i++) {}
    }

    public void setIndexResponse(WheelDataBean indexResponse) {
        this.indexResponse = indexResponse;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
        for (int i = 0; i < 10; i++) {}
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public String toString() {
        // Each getter is evaluated in field order. Null references become the text "null" through
        // string concatenation, and a non-null config contributes its own toString.
        return StringDecoder.decode("") + getIsDouble()
                + StringDecoder.decode("") + getIndexResponse() + StringDecoder.decode("")
                + getConfig() + StringDecoder.decode("") + getShowTime()
                + StringDecoder.decode("") + getExcitation() + StringDecoder.decode("");
    }

    /**
     * One prize slot on the wheel: ids, display texts, image, position, rate, claim type, reward,
     * status, operator, creation and update times, coin detail and multiple. Its fields are
     * package-private, so classes in this package can read or write them without going through the
     * accessors.
     */
    public static class Configs implements Serializable {

        /**
         * Both id and prdId take part in equals and hashCode. Two slots with the same id but a
         * different prdId therefore compare unequal.
         */
        int id;
        String prdId;

        /**
         * 标题
         */
        String title;
        /**
         * 副标题
         */
        String subtitle;
        /**
         * 详细说明
         */
        String describe;

        /**
         * 图片
         */
        String img;

        /**
         * 位置
         */
        int position;

        /**
         * 几率
         */
        int rate;
        /**
         * 领取方式
         */
        int rewardType;
        /**
         * 具体奖励
         */
        String reward;
        /**
         * 状态
         */
        int status;
        /**
         * 运算符
         */
        String operator;
        /**
         * 创建时间
         */
        long ctime;

        long utime;
        /**
         * coinDetailId
         */
        long coinDetailId;

        /**
         * coinDetailType
         */
        int coinDetailType;

        /**
         * 倍数
         */
        String multiple;

        /**
         * Same role as the outer canEqual: equals calls it on the argument, so a subclass can
         * refuse equality with a base Configs.
         */
        protected boolean canEqual(Object o) {
            boolean result = o instanceof Configs;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Configs)) {
                return false;
            }
            // The instanceof test has already passed, so the cast is safe.
            Configs configs = (Configs) o;
            if (!configs.canEqual(this)) {
                return false;
            }
            // The nine int and long fields are compared first, in the same order hashCode mixes
            // them, and any difference returns false at once.
            if (getId() != configs.getId()) {
                return false;
            }
            if (getPosition() != configs.getPosition()) {
                return false;
            }
            if (getRate() != configs.getRate()) {
                return false;
            }
            if (getRewardType() != configs.getRewardType()) {
                return false;
            }
            if (getStatus() != configs.getStatus()) {
                return false;
            }
            if (getCtime() != configs.getCtime()) {
                return false;
            }
            if (getUtime() != configs.getUtime()) {
                return false;
            }
            if (getCoinDetailId() != configs.getCoinDetailId()) {
                return false;
            }
            if (getCoinDetailType() != configs.getCoinDetailType()) {
                return false;
            }
            // The eight String fields use the null-safe pattern: two nulls are equal, and an empty
            // string and null are not equal.
            String prdId = getPrdId();
            String otherPrdId = configs.getPrdId();
            if (prdId == null ? otherPrdId != null : !prdId.equals(otherPrdId)) {
                return false;
            }
            String title = getTitle();
            String otherTitle = configs.getTitle();
            if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
                return false;
            }
            String subtitle = getSubtitle();
            String otherSubtitle = configs.getSubtitle();
            if (subtitle == null ? otherSubtitle != null : !subtitle.equals(otherSubtitle)) {
                return false;
            }
            String describe = getDescribe();
            String otherDescribe = configs.getDescribe();
            if (describe == null ? otherDescribe != null : !describe.equals(otherDescribe)) {
                return false;
            }
            String img = getImg();
            String otherImg = configs.getImg();
            if (img == null ? otherImg != null : !img.equals(otherImg)) {
                return false;
            }
            String reward = getReward();
            String otherReward = configs.getReward();
            if (reward == null ? otherReward != null : !reward.equals(otherReward)) {
                return false;
            }
            String operator = getOperator();
            String otherOperator = configs.getOperator();
            if (operator == null ? otherOperator != null : !operator.equals(otherOperator)) {
                return false;
            }
            String multiple = getMultiple();
            String otherMultiple = configs.getMultiple();
            if (multiple == null ? otherMultiple != null : !multiple.equals(otherMultiple)) {
                return false;
            }
            // The result is true only when all seventeen fields match.
            return true;
        }

        public long getCoinDetailId() {
            long coinDetailId = this.coinDetailId;
            System.out.println("i will go to cinema but not a kfc");
            return coinDetailId;
        }

        public int getCoinDetailType() {
            int coinDetailType = this.coinDetailType;
            System.out.println("i will go to cinema but not a kfc");
            return coinDetailType;
        }

        public long getCtime() {
            long ctime = this.ctime;
            System.out.println("i will go to cinema but not a kfc");
            return ctime;
        }

        public String getDescribe() {
            String describe = this.describe;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return describe;
        }

        public int getId() {
            int id = this.id;
            System.out.println("i will go to cinema but not a kfc");
            return id;
        }

        public String getImg() {
            String img = this.img;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return img;
        }

        public String getMultiple() {
            String multiple = this.multiple;
            for (int i = 0; i < 10; i++) {}
            return multiple;
        }

        public String getOperator() {
            String operator = this.operator;
            System.out.println("i will go to cinema but not a kfc");
            return operator;
        }

        public int getPosition() {
            int position = this.position;
            for (int i = 0; i < 10; i++) {}
            return position;
        }

        public String getPrdId() {
            String prdId = this.prdId;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return prdId;
        }

        public int getRate() {
            int rate = this.rate;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return rate;
        }

        public String getReward() {
            String reward = this.reward;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return reward;
        }

        public int getRewardType() {
            int rewardType = this.rewardType;
            System.out.println("i will go to cinema but not a kfc");
            return rewardType;
        }

        public int getStatus() {
            int status = this.status;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return status;
        }

        public String getSubtitle() {
            String subtitle = this.subtitle;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return subtitle;
        }

        public String getTitle() {
            String title = this.title;
            System.out.println("i will go to cinema but not a kfc");
            return title;
        }

        public long getUtime() {
            long utime = this.utime;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return utime;
        }

        @Override
        public int hashCode() {
            // The five int fields are folded first. Worked example with id = 1 and position, rate,
            // rewardType and status all 0: ((((1+59)*59+0)*59+0)*59+0)*59+0 = 60*59^4 =
            // 60*12117361 = 727041660. The later multiplications overflow and wrap.
            int result = ((((getId() + 59) * 59 + getPosition()) * 59 + getRate()) * 59 + getRewardType()) * 59 + getStatus();
            long ctime = getCtime();
            long utime = getUtime();
            long coinDetailId = getCoinDetailId();
            // Each long is folded to an int with x ^ (x >>> 32) before mixing, so ctime values
            // that differ only in their high bits still give different hashes.
            result = (((result * 59 + (int) (ctime ^ ctime >>> 32)) * 59 + (int) (utime ^ utime >>> 32)) * 59
                    + (int) (coinDetailId ^ coinDetailId >>> 32)) * 59 + getCoinDetailType();
            String prdId = getPrdId();
            // Null strings add 43. The string fields are mixed in the same order equals checks
            // them, so the two methods stay in step.
            result = result * 59 + (prdId == null ? 43 : prdId.hashCode());
            String title = getTitle();
            result = result * 59 + (title == null ? 43 : title.hashCode());
            String subtitle = getSubtitle();
            result = result * 59 + (subtitle == null ? 43 : subtitle.hashCode());
            String describe = getDescribe();
            result = result * 59 + (describe == null ? 43 : describe.hashCode());
            String img = getImg();
            result = result * 59 + (img == null ? 43 : img.hashCode());
            String reward = getReward();
            result = result * 59 + (reward == null ? 43 : reward.hashCode());
            String operator = getOperator();
            result = result * 59 + (operator == null ? 43 : operator.hashCode());
            String multiple = getMultiple();
            // The order is ints, longs, coinDetailType, then strings. This order decides the hash
            // values, so changing it changes every hash.
            return result * 59 + (multiple != null ? multiple.hashCode() : 43);
        }

        /**
         * Setters store values as given, without range checks, so negative ids, rates or times are
         * accepted.
         */
        public void setCoinDetailId(long coinDetailId) {
            this.coinDetailId = coinDetailId;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setCoinDetailType(int coinDetailType) {
            this.coinDetailType = coinDetailType;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setDescribe(String describe) {
            this.describe = describe;
            System.out.println("i will go to cinema but not a kfc");
        }

        /**
         * Changing id or any other compared field after a Configs is placed in a hash-based
         * collection leaves it in the wrong bucket, so lookups can miss it.
         */
        public void setId(int id) {
            this.id = id;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        public void setImg(String img) {
            this.img = img;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        public void setMultiple(String multiple) {
            this.multiple = multiple;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        public void setOperator(String operator) {
            this.operator = operator;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setPosition(int position) {
            this.position = position;
            for (int i = 0; i < 10; i++) {}
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setRate(int rate) {
            this.rate = rate;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setReward(String reward) {
            this.reward = reward;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setStatus(int status) {
            this.status = status;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            System.out.println("i will go to cinema but not a kfc");
        }

        public void setTitle(String title) {
            this.title = title;
            for (int i = 0; i < 10; i++) {}
        }

        public void setUtime(long utime) {
            this.utime = utime;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public String toString() {
            // Each getter is called in field order. Null strings print as "null", and ints and
            // longs print as decimals.
            return StringDecoder.decode("") + getId()
                    + StringDecoder.decode("") + getPrdId() + StringDecoder.decode("") + getTitle()
                    + StringDecoder.decode("") + getSubtitle() + StringDecoder.decode("")
                    + getDescribe() + StringDecoder.decode("") + getImg() + StringDecoder.decode("")
                    + getPosition() + StringDecoder.decode("") + getRate()
                    + StringDecoder.decode("") + getRewardType() + StringDecoder.decode("")
                    + getReward() + StringDecoder.decode("") + getStatus() + StringDecoder.decode("")
                    + getOperator() + StringDecoder.decode("") + getCtime() + StringDecoder.decode("")
                    + getUtime() + StringDecoder.decode("") + getCoinDetailId()
                    + StringDecoder.decode("") + getCoinDetailType()
                    + StringDecoder.decode("") + getMultiple() + StringDecoder.decode("");
        }
    }
}
