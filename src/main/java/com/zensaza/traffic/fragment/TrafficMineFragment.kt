package com.zensaza.traffic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.xm.ark.support.functions.FunctionEntrance
import com.zensaza.traffic.R
import com.zensaza.traffic.databinding.FragMineTrafficBinding
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore as PreferenceUtils
import com.obraren.tool.utils.permission.PermissionGuideActivity

import com.quavafen.stepaward.base.utils.EventTracker
import unnamed.setOnClick

/**
 * description ：我的页面
 */
@Route(path = "/traffic/TrafficMineFragment")
class TrafficMineFragment : BaseFragment() {


    private var binding: FragMineTrafficBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragMineTrafficBinding.inflate(inflater);
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnClick(binding?.feedbackView) {
            openFeedback()
        }

        setOnClick(binding?.agreementView) {
            FunctionEntrance.launchAgreementPage(requireContext())
        }

        setOnClick(binding?.settingView) {
            FunctionEntrance.launchSettingActivity(
                requireContext(),
                null
            )
        }

        setOnClick(binding?.routeView) {
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .navigation();

        }

    }


    override fun loadData() {

    }

    /**
     * 打开意见反馈界面
     */
    private fun openFeedback() {
        if (PreferenceUtils.getBoolean(StringDecoder.decode(""))) {
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())
            EventTracker.trackWithProps(StringDecoder.decode(""))
        } else {
            PermissionGuideActivity.requestPermission(
                requireActivity(),
                resources.getString(R.string.write_permission_tips),
                { isAllGranted, permissions, grantedList ->

                    FunctionEntrance.launchUserFeedBackActivity(requireActivity())
                    EventTracker.trackWithProps(StringDecoder.decode(""))
                    PreferenceUtils.putBoolean(StringDecoder.decode(""), true)
                },
                StringDecoder.decode("")
            )
        }
    }
}
