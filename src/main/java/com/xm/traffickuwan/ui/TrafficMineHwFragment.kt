/*
 * Builds a profile-style page: it inflates a view binding, shows this app's own icon cropped to a
 * circle as the avatar, and wires three rows to user feedback, the settings screen and an about
 * page reached through an ARouter path. Feedback is gated by a persisted MMKV flag. The first tap
 * goes through PermissionGuideActivity to ask for write-storage permission. Once that callback has
 * run, the flag is set and later taps open feedback directly. The binding is nullable and only set
 * in onCreateView, so every view access uses safe calls.
 */
package com.xm.traffickuwan.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.traffickuwan.databinding.FragMineTrafficHwBinding
import com.zensaza.traffic.R
import com.obraren.tool.utils.AppUtils
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.permission.PermissionGuideActivity
import unnamed.SensorsEventReporter
import unnamed.setOnClick

@Route(path = "/trafficPocket/TrafficMineHwFragment")
class TrafficMineHwFragment : BaseFragment() {

    /**
     * Null until onCreateView inflates the layout; this fragment never sets it back to null.
     */
    private var binding: FragMineTrafficHwBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        binding = FragMineTrafficHwBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Glide.with(this) ties the request to the fragment's lifecycle; the icon is looked up
            // by this app's own package name.
            Glide.with(this)
                .load(AppUtils.getAppIcon(context, requireContext().packageName))
                .circleCrop()
                .into(it.avatar)
        }

        setOnClick(binding?.feedbackLayout) { openUserFeedback() }
        setOnClick(binding?.privacyLayout) { FunctionEntrance.launchSettingActivity(requireContext(), null) }
        setOnClick(binding?.aboutUsLayout) {
            ARouter.getInstance().build("/main/AboutusPage").navigation()
        }
    }

    /**
     * Nothing is fetched here; all page content is set up in onViewCreated.
     */
    override fun loadData() {}

    private fun openUserFeedback() {
        // When the flag is set, the permission prompt is skipped and feedback opens at once.
        if (MmkvStore.getBoolean("had_click_permission")) {
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())
            SensorsEventReporter.trackAction("意见反馈")
            return
        }
        // The callback does not read allGranted or the granted and denied lists. Whenever it runs,
        // it opens feedback, reports the action and sets the flag.
        PermissionGuideActivity.requestPermission(
            requireActivity(),
            resources.getString(R.string.write_permission_tips),
            { allGranted, grantedList, deniedList ->
                FunctionEntrance.launchUserFeedBackActivity(requireActivity())
                SensorsEventReporter.trackAction("意见反馈")
                // Written after the launch, so every later tap takes the early-return path above.
                MmkvStore.putBoolean("had_click_permission", true)
            },
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
