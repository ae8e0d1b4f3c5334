/*
 * Shows a TrafficKingControlFrg inside the test_content container of an ActivityTestBinding
 * layout.
 */
package com.zensaza.traffic

import android.view.LayoutInflater

import com.zensaza.traffic.databinding.ActivityTestBinding
import com.zensaza.traffic.fragment.TrafficKingControlFrg
import com.obraren.tool.base.activity.AbstractActivity

class TestActivity : AbstractActivity<ActivityTestBinding>() {
    override fun initView() {

        // commitNowAllowingStateLoss adds the fragment at once and does not throw if the activity
        // state was already saved.
        supportFragmentManager.beginTransaction().add(R.id.test_content, TrafficKingControlFrg(), "")
            .commitNowAllowingStateLoss()
    }

    /**
     * There is no data to load, because the fragment does all the work.
     */
    override fun initData() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTestBinding {
        return ActivityTestBinding.inflate(inflater)
    }
}
