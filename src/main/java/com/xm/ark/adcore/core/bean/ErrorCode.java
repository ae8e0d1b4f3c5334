/*
 * Integer error codes for ad display failures, with one paired message constant. @Keep keeps the
 * class and annotated codes from being stripped or renamed.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

/**
 * 错误码
 */
@Keep
public class ErrorCode {

    /**
     * 重复展示
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;
    /**
     * Message paired with code 503.
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");

    /**
     * 未知错误
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    /**
     * 正在加载
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    /**
     *CODE 错误
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

}
