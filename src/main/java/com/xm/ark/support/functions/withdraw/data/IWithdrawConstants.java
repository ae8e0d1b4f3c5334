/*
 * Holds the path segments that the withdraw controllers pass to getNewUrl. Each is decoded once,
 * when the interface is first loaded.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.obraren.step_obraren.StringDecoder;

public interface IWithdrawConstants {

    interface INetPath {
        String WITHDRAW = StringDecoder.decode("");
        String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");
        String WITHDRAW_OUTSIDE = StringDecoder.decode("");
        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");

        /**
         * Paths for the points withdraw page and its apply call, kept apart from the withdraw
         * paths above.
         */
        String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");
        String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");
    }

}
