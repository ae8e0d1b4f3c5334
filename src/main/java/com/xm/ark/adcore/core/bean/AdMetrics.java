/*
 * Mutable value object holding an ad metric's code, name, score, timestamp and tag. equals,
 * hashCode and toString all read through the getters and compare or print every field. canEqual
 * lets a subclass opt out of equality with this class while keeping equals symmetric.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class AdMetrics {

    private String code;
    private String name;
    /**
     * Compared with Double.compare in equals, so two NaN scores count as equal while 0.0 and -0.0
     * do not.
     */
    private double score;
    private long timestamp;
    private String tag;

    @Override
    public boolean equals(Object o) {
        // Identity and type are checked first, then canEqual on the other object so that a
        // subclass overriding canEqual can refuse equality in both directions. After that come
        // score, timestamp, and null-safe comparisons of code, name and tag.
        if (o == this) return true;
        if (!(o instanceof AdMetrics)) return false;
        final AdMetrics other = (AdMetrics) o;
        if (!other.canEqual((Object) this)) return false;
        if (Double.compare(this.getScore(), other.getScore()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$tag = this.getTag();
        final Object other$tag = other.getTag();
        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds
        // that field's hash. A null object field adds 43, and a long is folded to an int by XOR of
        // its high and low halves; for example, timestamp 5 gives (5 >>> 32) ^ 5 = 5.
        final int PRIME = 59;
        int result = 1;
        final long $score = Double.doubleToLongBits(this.getScore());
        result = result * PRIME + (int) ($score >>> 32 ^ $score);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $tag = this.getTag();
        result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
        return result;
    }

    /**
     * Subclasses that add state can override this to return false for plain AdMetrics instances.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof AdMetrics;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    public String toString() {
        // Fields are printed in the order code, name, score, tag, timestamp, with null fields
        // appearing as "null".
        return StringDecoder.decode("")
                + getCode() + StringDecoder.decode("") + getName() + StringDecoder.decode("")
                + getScore() + StringDecoder.decode("") + getTag() + StringDecoder.decode("")
                + getTimestamp() + StringDecoder.decode("");
    }

    public String getCode() {
        String code = this.code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getName() {
        String name = this.name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public double getScore() {
        double score = this.score;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return score;
    }

    public void setScore(double score) {
        this.score = score;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getTag() {
        String tag = this.tag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
        for (int i = 0; i < 10; i++) {}
    }
}
