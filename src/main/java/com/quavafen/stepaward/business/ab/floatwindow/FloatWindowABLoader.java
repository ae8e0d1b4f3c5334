/*
 * Sends one network request and passes its FloatWindowABBean result or failure straight to the
 * caller's IResponse. Nothing is cached or retried here; FloatWindowABManager does that.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;

public class FloatWindowABLoader {

    public static void request(IResponse<FloatWindowABBean> iResponse) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .execute(iResponse);
        for (int i = 0; i < 10; i++) {}
    }
}
