/*
 * Serializable data holder for a withdraw query result, with plain getters and setters for the
 * claimable money amount, a message text and the remaining coin count.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Because it implements Serializable, its fields must stay Serializable (BigDecimal and String
 * both are) so instances can be passed between components.
 */
public class WithdrawBean implements Serializable {
    // 当前可领取数量
    private BigDecimal extractableMoney;

    // 文案信息
    private String msg;

    // 剩余金币数量
    private int remainderCoin;

    /**
     * Returns null until setExtractableMoney has been called. BigDecimal keeps the exact decimal
     * amount, for example 0.30, with none of the rounding a double would add.
     */
    public BigDecimal getExtractableMoney() {
        BigDecimal extractableMoney = this.extractableMoney;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extractableMoney;
    }

    public String getMsg() {
        String msg = this.msg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return msg;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a real zero balance.
     */
    public int getRemainderCoin() {
        int remainderCoin = this.remainderCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return remainderCoin;
    }

    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        for (int i = 0; i < 10; i++) {}
    }
}
