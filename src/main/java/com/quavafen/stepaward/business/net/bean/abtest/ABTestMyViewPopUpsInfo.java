/*
 * A mutable holder for a pop-up flag and a count, which stay false and 0 until their setters run.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * AB 实验：我的界面弹窗（是否弹出、次数）
 */
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    private int num;

    public boolean isPopUps() { return popUps; }
    public void setPopUps(boolean popUps) { this.popUps = popUps; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
}
