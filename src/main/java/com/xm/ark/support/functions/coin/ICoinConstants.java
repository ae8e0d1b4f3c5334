/*
 * Groups the coin service paths as string constants in a package-private interface. Their values
 * are implicitly public static final and are decoded once by StringDecoder, when the nested
 * NetPath interface is first initialized.
 */
package com.xm.ark.support.functions.coin;

import com.obraren.step_obraren.StringDecoder;

interface ICoinConstants {

    /**
     * 金币网络接口
     */
    interface NetPath {
        /**
         * 获取金币配置列表
         */
        String GET_COIN_CONFIG_LIST = StringDecoder.decode("");

        /**
         * 获取单个金币配置
         */
        String GET_COIN_CONFIG = StringDecoder.decode("");

        /**
         * 添加金币
         */
        String USER_COIN_ADD_COIN = StringDecoder.decode("");

        /**
         * 扣减金币
         */
        String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");

        String USER_COIN_GENERATE_COIN = StringDecoder.decode("");

        String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");

        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");
    }
}
