package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/**
 * Stand-in for the ByteDance UROI stats SDK's enums (not served): the constants the app names.
 */
public final class UROIAdEnum {

    public enum ADN { bytedance_pangle, gdt, baidu, other }

    public enum Operate { ad_request, ad_fill, ad_show, ad_click }

    public enum UnionType { waterfall_target, unknown_price }
}
