/*
 * Passes each launch-service call on to one ServerApi method, forwarding the caller's callback;
 * with a null callback, no request is made at all. initSdk and startInit issue fetchFlag and
 * fetchSettings with callbacks that drop both the result and any failure. The local state is a
 * first-run flag in MMKV and an in-memory JSON array of group entries. start copies that array
 * into MMKV, so addGroupInfo must be called before start for its entries to be saved.
 */
package com.elravo.tool.launch

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import unnamed.ServerApi

/**
 * The launch SDK's service calls: the app server's answers through ServerApi (the server is the
 * maker's; its calls take their failure paths here), the first-run flag and the group info kept in MMKV.
 */
object FiveServiceImpl {
    private const val KEY_FIRST_RUN_DONE = "five_first_run_done"
    private const val KEY_GROUPS = "five_group_info"
    private var context: Context? = null
    private var application: Application? = null
    /**
     * The array is shared by the whole process and only grows: entries are appended and never
     * removed here, and start writes the whole array each time.
     */
    private val groups = JSONArray()

    fun attachContext(context: Context?) {
        this.context = context
    }

    fun initSdk() {
        // Both callbacks are empty, so the fetched flag and any failure are dropped.
        fetchSceneConfig(object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean?) {}
            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    fun startInit(application: Application?) {
        this.application = application
        onConfigLoaded(object : IResponse<JSONObject> {
            override fun onSuccess(data: JSONObject?) {}
            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    fun onConfigLoaded(response: IResponse<JSONObject>?) {
        // A null response means no request is sent at all, not even one whose answer would be
        // ignored.
        response?.let { ServerApi.getInstance().fetchSettings(it) }
    }

    fun fetchSceneConfig(response: IResponse<Boolean>?) {
        response?.let { ServerApi.getInstance().fetchFlag(it) }
    }

    /**
     * Issues the same fetchStatus request as queryAdState; the Context is not passed to ServerApi.
     */
    fun fetchUserInfo(context: Context?, response: IResponse<Boolean>?) {
        response?.let { ServerApi.getInstance().fetchStatus(it) }
    }

    fun queryUserConfig(response: IResponse<JSONObject>?) {
        response?.let { ServerApi.getInstance().fetchInfo(it) }
    }

    fun queryAdState(context: Context?, response: IResponse<Boolean>?) {
        response?.let { ServerApi.getInstance().fetchStatus(it) }
    }

    fun submitConfig(context: Context?, isDebug: Boolean, token: String?, adLoaded: Boolean, response: IResponse<Any?>?) {
        response?.let { ServerApi.getInstance().reportEvent(isDebug, token, adLoaded, it) }
    }

    /**
     * Sends the same reportEvent call as submitConfig. inMainProcess, s and callbackMainThread
     * take the places of isDebug, token and adLoaded.
     */
    fun requestAd(context: Context?, inMainProcess: Boolean, s: String?, callbackMainThread: Boolean, response: IResponse<Any?>?) {
        response?.let { ServerApi.getInstance().reportEvent(inMainProcess, s, callbackMainThread, it) }
    }

    fun prefetch(context: Context?) {
        // No callback is involved, so the caller learns nothing about the outcome.
        ServerApi.getInstance().fetchIfDue()
    }

    /** True on the app's first run on this device, once. */
    fun queryFirstRun(response: IResponse<Boolean>?) {
        // The flag is written before the callback runs, so every later call sees false, even if
        // the first call had a null response. For example, the first call answers true, and every
        // call after it answers false until MMKV is cleared.
        val firstRun = !MmkvStore.getBoolean(KEY_FIRST_RUN_DONE, false)
        MmkvStore.putBoolean(KEY_FIRST_RUN_DONE, true)
        response?.onSuccess(firstRun)
    }

    fun addGroupInfo(groupJson: String?) {
        if (groupJson != null) {
            // A null string is skipped. parseObject throws on malformed JSON, and in that case
            // nothing is added.
            groups.add(JSONObject.parseObject(groupJson))
        }
    }

    fun start(application: Application?) {
        this.application = application
        // Serialises the whole array, replacing the stored value; with no groups added, it stores
        // an empty JSON array.
        MmkvStore.putString(KEY_GROUPS, groups.toJSONString())
    }
}
