/*
 * Holds the risk switch, which starts enabled and has no setter here.
 */
package com.xm.ark.ext;

/**
 * 风控初始化参数
 */
public class RiskParams {
    private boolean riskEnabled = true;

    public boolean isRiskEnabled() {
        return riskEnabled;
    }
}
