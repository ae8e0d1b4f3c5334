package com.xm.ark.debug.check;

/**
 * One report entry; code stays Integer.MIN_VALUE unless addError sets it.
 */
public class CheckResult {

    public String name;
    public String value;
    public int code = Integer.MIN_VALUE;
}
