/*
 * Sends the caller's JSON data together with device details as an ApiRequest of type 2, and
 * reports the outcome through the caller's IResponse<Boolean>. The URL path is a token from
 * DeviceInfoHelper. The device JSON, with the data nested inside, goes into an ordered parameter
 * map. A service is picked by request type, the parameters are copied onto it and it is executed.
 * A wrapper callback checks each success with NetManager.checkResponse before passing it on, and
 * passes failures through unchanged.
 */
package com.xm.wifi.net

import com.quavafen.stepaward.base.utils.CommonApp
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.DeviceInfoBuilder
import com.obraren.tool.network.NetworkService
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.VolleyRequestExecutor
import com.obraren.tool.utils.EmptyUtils
import com.obraren.tool.utils.NetworkChecker
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceInfoHelper
import unnamed.VolleyNetController

fun post(data: JSONObject, response: IResponse<Boolean>) {
    val host =
        DeviceInfoHelper.buildRequestToken(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            NetworkChecker.isEnabled()
        )
    val deviceInfo = DeviceInfoHelper.wrapWithKey(
        DeviceInfoBuilder.buildDeviceInfo(
            CommonApp.getInstance().getContext()
        )
    )
    // A JSONException from put is only printed, so the request is still sent without the caller's
    // data.
    try {
        deviceInfo.put(StringDecoder.decode(""), data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    // LinkedHashMap keeps insertion order, so the service receives the parameters in the order
    // they are written here.
    val params: MutableMap<String, Any> = LinkedHashMap()
    params[StringDecoder.decode("")] = 0
    // 0 when the network check is enabled, otherwise 1.
    params[StringDecoder.decode("")] = if (NetworkChecker.isEnabled()) 0 else 1
    params[StringDecoder.decode("")] = deviceInfo

    // Request type 2 makes the branch below use getFallbackService.
    val request =
        ApiRequest.Builder<Boolean>()
            .withUrl(host)
            .withRequestType(2)
            .withBaseUrl(StringDecoder.decode(""))
            .withParams(params)
            .withResponse(response)
            .build()
    val netManager = NetManager.instance
    val url = request.mHost + request.mUrl
    // request type 1 and any other type are sent through different services
    val service = if (request.mRequestType == 1) {
        NetworkService.getService(url)
    } else {
        NetworkService.getFallbackService(url)
    }
    val currentParams: Map<String, Any>? = request.mParam
    // Null params skip the copy loop; an empty non-null map returns early, so nothing is executed
    // and the callback is never called.
    if (currentParams != null) {
        if (EmptyUtils.isMapEmpty(currentParams)) {
            return
        }
        for ((key, value) in currentParams) {
            service?.addParam(key, value)

            StringDecoder.decode("") + value
        }
    }
    // The nullable type lets the wrapper accept null data, which checkResponse turns into
    // onFailure.
    @Suppress("UNCHECKED_CAST")
    val callback = request.mResponse as IResponse<Boolean?>
    service.execute(
        if (request.mBodyNeedData) {
            VolleyRequestExecutor(CommonApp.getInstance().getApplication())
        } else {
            VolleyNetController()
        },
        object : IResponse<Boolean?> {
            // When checkResponse returns false it has already called onFailure on this same
            // callback, so the caller gets either success or failure.
            override fun onSuccess(responseData: Boolean?) {
                if (netManager.checkResponse(
                        responseData,
                        callback,
                        url
                    )
                ) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        }
    )
}
