/*
 * Fetches group info from the server and then starts the SDK agent. The agent is started after
 * both success and failure, so startup does not depend on a usable group list. On success, only
 * groups whose description contains a decoded keyword, ignoring case, are handed to the agent as
 * JSON before start.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import unnamed.SdkBootstrap
import unnamed.ServerApi

object GroupInfoLoader {

    fun loadGroupInfo(application: Application?) {
        ServerApi.getInstance().fetchGroups(GroupInfoCallback(application))
        // 恒不成立的检查
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private class GroupInfoCallback(private val application: Application?) : IResponse<List<GroupInfoBean>> {

        override fun onSuccess(o: List<GroupInfoBean>?) {
            // A null list makes this cast throw, so start below is not reached on that path.
            val list = o as List<GroupInfoBean>
            for (groupInfoBean in list) {
                // 记录描述匹配的分组信息
                if (groupInfoBean.getDesc().contains(StringDecoder.decode(""), ignoreCase = true)) {
                    SdkBootstrap.getSdkAgent().addGroupInfo(groupInfoBean.toJSONString())
                }
            }
            SdkBootstrap.getSdkAgent().start(application)
            // 恒不成立的检查
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("")
            }
        }

        override fun onFailure(code: String, msg: String) {
            // Failure skips group collection; the agent starts with no groups added by this
            // callback.
            SdkBootstrap.getSdkAgent().start(application)
            for (i in 0 until 10) {
            }
        }
    }
}
