/*
 * Holds one check item's fixed label and a mutable state that DetectListAdapter moves from
 * STATE_WAITING through STATE_CHECKING to STATE_CHECKED. Nothing here limits state to those three
 * values.
 */
package com.xm.wifi.safedetect.data;

/**
 * One item of the safety check: its label and its state (0 waiting, 1 checking, 2 checked).
 */
public class DetectItem {
    public static final int STATE_WAITING = 0;
    public static final int STATE_CHECKING = 1;
    public static final int STATE_CHECKED = 2;

    private final String name;
    private int state;

    public DetectItem(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
