/*
 * Holds one network call as fixed values: path, request type, parameters, host, a body flag and
 * the result callback. An ApiRequest can only be made through Builder. Each of its setters returns
 * the builder so calls can be chained, and build copies the fields through the private secondary
 * constructor. The default host comes from DeviceInfoBuilder, based on NetworkChecker.isEnabled()
 * read when the Builder is created.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.DeviceInfoBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.NetworkChecker

/**
 * Request parameter
 */
class ApiRequest<T> private constructor(
    val mUrl: String,
    val mRequestType: Int,
    val mParam: Map<String, Any>?,
    val mHost: String,
    val mBodyNeedData: Boolean,
    val mResponse: IResponse<T>
) {

    private constructor(builder: Builder<T>) : this(
        builder.url,
        builder.requestType,
        builder.params,
        builder.host,
        builder.bodyNeedData,
        builder.response
    )

    class Builder<T> {
        var url: String = ""
        var host: String = DeviceInfoBuilder.getApiHost(NetworkChecker.isEnabled())
        // Params stay null unless withParams is called; HttpPoster then skips copying any
        // parameters.
        var params: Map<String, Any>? = null
        // build must follow withResponse, because the constructor reads this lateinit field and
        // throws UninitializedPropertyAccessException if it was never set.
        lateinit var response: IResponse<T>
        var bodyNeedData = false
            private set
        // Defaults to 1; HttpPoster sends type 1 through getService and any other value through
        // getFallbackService.
        var requestType = 1

        fun withUrl(url: String): Builder<T> {
            this.url = url
            return this
        }

        fun withBaseUrl(host: String): Builder<T> {
            this.host = host
            return this
        }

        fun withParams(params: Map<String, Any>): Builder<T> {
            this.params = params
            return this
        }

        fun withResponse(response: IResponse<T>): Builder<T> {
            this.response = response
            return this
        }

        fun withRequestType(type: Int): Builder<T> {
            requestType = type
            return this
        }

        fun build(): ApiRequest<T> {
            return ApiRequest(this)
        }
    }

    /**
     * Joins url, type, params, host and response, each preceded by a StringDecoder result;
     * bodyNeedData is left out.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + mUrl +
                StringDecoder.decode("") + mRequestType +
                StringDecoder.decode("") + mParam +
                StringDecoder.decode("") + mHost +
                StringDecoder.decode("") + mResponse +
                ""
    }

    companion object
}
