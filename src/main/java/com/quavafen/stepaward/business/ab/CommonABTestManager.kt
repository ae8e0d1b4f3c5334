/*
 * Fetches the group value of an AB test. It builds the API URL through DeviceInfoBuilder, adds the
 * test id as a parameter, and passes the id and the server's string to callback. Null success data
 * and any failure both arrive as an empty string, so callers cannot tell a failed request from an
 * empty group.
 */
package com.quavafen.stepaward.business.ab

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.DeviceInfoBuilder
import com.obraren.tool.network.NetworkService
import com.obraren.tool.network.response.IResponse

/**
 * 通用 AB 实验：按实验 id 向服务端取分组值，结果（失败时为空）交给回调
 */
object CommonABTestManager {

    @JvmStatic
    fun getABTestValue(abTestId: Int, callback: (Int, String) -> Unit) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), abTestId)
            .execute(object : IResponse<String> {
                override fun onSuccess(data: String?) {
                    callback(abTestId, data ?: "")
                }

                override fun onFailure(code: String?, msg: String?) {
                    callback(abTestId, "")
                }
            })
    }
}
