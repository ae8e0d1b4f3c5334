/*
 * Hosts a vertical list of tool entries and a guide banner, and opens each tapped entry as a web
 * page inside a shared web activity. initView attaches a FunctionAdapter whose click callback maps
 * each FunctionType to a relative front-end path. The banner does the same for the guide page.
 * openWebPage expands the path through DeviceInfoBuilder.buildApiUrl and navigates to the
 * /common/CommonWebActivity route. The @Route path lets other code open this fragment by that
 * string.
 */
package com.xm.traffickuwan.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.stepaward.base.utils.ext.navigate
import com.xm.traffickuwan.adapter.FunctionAdapter
import com.xm.traffickuwan.databinding.PocketFragmentHwFunctionBinding
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.network.DeviceInfoBuilder

@Route(path = "/trafficPocket/TrafficFunctionHwFragment")
class PocketHwFunctionFrg : AbstractFragment<PocketFragmentHwFunctionBinding>() {

    override fun initView() {
        // 初始化 RecyclerView
        binding.functionList.layoutManager = LinearLayoutManager(requireContext())
        // The listener is set inside apply, before the adapter is attached, so every row captures
        // it when it is bound.
        binding.functionList.adapter = FunctionAdapter().apply {
            // 设置点击监听
            setOnItemClickListener { functionType ->
                when (functionType) {
                    FunctionAdapter.FunctionType.CALENDAR -> {
                        // 天气日历
                        openWebPage("tool_frontend_service/weatherMoodDiary/calander")
                    }
                    FunctionAdapter.FunctionType.DECISION -> {
                        // 小决定
                        openWebPage("tool_frontend_service/littleDecision")
                    }
                    FunctionAdapter.FunctionType.GAME -> {
                        openWebPage("huyi_frontend_service/common?funid=93&appid=1&isTab=0")
                    }
                    FunctionAdapter.FunctionType.AQI -> {
                        // 空气质量
                        openWebPage("tool_frontend_service/airQuality/patternTwo")
                    }
                    FunctionAdapter.FunctionType.BREATHE -> {
                        // 深呼吸
                        openWebPage("tool_frontend_service/breathe")
                    }
                    // Only this entry passes true for isShowBack. Every other call in this
                    // fragment uses the false default.
                    FunctionAdapter.FunctionType.BMI -> {
                        // BMI计算器
                        openWebPage("tool_frontend_service/BMIPage?color=#f47920", true)
                    }
                    FunctionAdapter.FunctionType.SIGN -> {
                        // 早晚打卡
                        openWebPage("tool_frontend_service/clockInPage")
                    }
                    FunctionAdapter.FunctionType.HOME_LIFE -> {
                        // 生活百科
                        openWebPage("tool_frontend_service/wiki/encyclopaedia?style=3")
                    }
                }
            }
        }

        binding.healthGuideBackground.setOnClickListener {
            openWebPage("tool_frontend_service/guide")
            // Tracking is called by hand after navigation, in the same order the adapter uses for
            // row clicks.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * url is a relative path. buildApiUrl turns it into the address sent as the url extra, and
     * isShowBack travels as a second extra.
     */
    private fun openWebPage(url: String, isShowBack: Boolean = false) {
        navigate("/common/CommonWebActivity", "url" to DeviceInfoBuilder.buildApiUrl(url), "isShowBack" to isShowBack)
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PocketFragmentHwFunctionBinding {
        // The layout is inflated without the container, so the root is neither attached nor given
        // parent layout params here.
        return PocketFragmentHwFunctionBinding.inflate(inflater)
    }

    override fun initData() {

    }
}
