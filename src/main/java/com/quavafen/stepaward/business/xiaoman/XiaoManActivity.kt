/*
 * Shows a content fragment from the content SDK for a source id taken from the intent, shows the
 * fragment's titles in its own header, and reports how long the screen stayed open. initData asks
 * the SDK for the fragment, registers this activity for its callbacks and places its native
 * fragment in layout_content. Back presses go to the fragment first. onDestroy reports the
 * duration only when an id was read, then destroys the fragment.
 */
package com.quavafen.stepaward.business.xiaoman

import android.os.Build
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.obraren.tool.utils.StatusBarCompat
import com.xm.ark.content.ContentSdk
import com.xm.ark.content.base.scene.xiaoman.XiaomanExtra
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment
import com.obraren.step_obraren.StringDecoder
import com.obraren.stepaward.business.R
import com.obraren.stepaward.business.databinding.ActivityXiaoManBinding
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.Tracker
import unnamed.setOnClick

/**
 * The overrides of XiaomanExtra below are the callbacks that setExtraFunction hands to the
 * fragment.
 */
class XiaoManActivity : AbstractActivity<ViewBinding>(), XiaomanExtra {

    /**页面开始时间*/
    private var startTime: Long = 0

    /**
     * Null when the intent lacks the extra, so each later use goes through a safe call and the
     * container stays empty.
     */
    private var fragment: XiaomanFragment? = null

    /**
     * Stays empty without the extra, or when the extra is null, and an empty value skips the
     * duration report.
     */
    private var sourceId: String = ""

    override fun initData() {
        intent?.let {
            if (it.hasExtra(StringDecoder.decode(""))){
                sourceId = it.getStringExtra(StringDecoder.decode("")) ?: ""
                fragment = ContentSdk.api().launchXiaoman(sourceId).fragment
            }
        }

        fragment?.run {
            this.setExtraFunction(this@XiaoManActivity)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.layout_content, this.nativeFragment)
                .commitAllowingStateLoss()
        }
    }

    override fun initView() {
        startTime = System.currentTimeMillis()
        StatusBarCompat.setTranslucentStatus(this, false)
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(resources)
        // Push the title below the status bar
        ((binding as ActivityXiaoManBinding).titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The title's top margin equals the status bar height, so the title is not drawn under
            // the translucent bar.
            topMargin = statusBarHeight
            (binding as ActivityXiaoManBinding).titleView.layoutParams = this
        }
        setOnClick((binding as ActivityXiaoManBinding).backView) {
            onBackPressed()
            for (i in 0 until 10) {}
        }
    }

    override fun onBackPressed() {
        // A null fragment gives null, and null != true holds, so the default back handling runs
        // just as when backPressed returns false.
        if (fragment?.backPressed() != true) super.onBackPressed()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDestroy() {
        if (sourceId.isNotEmpty()) {
            // For example, a start at 1000 ms and a destroy at 6000 ms report "5000" with
            // sourceId.
            Tracker.reportDuration(
                (System.currentTimeMillis() - startTime).toString(),
                sourceId
            )
        }
        fragment?.destroy()
        super.onDestroy()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onFinishActivity() {
        finish()
        for (i in 0 until 10) {}
    }

    override fun onReceivedTitle(title: String?) {
        // A null title keeps the current text.
        title?.let {
            (binding as ActivityXiaoManBinding).titleView.text = it
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Returns the concrete binding as a ViewBinding, which is why other methods cast binding back
     * to ActivityXiaoManBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val binding = createActivityBinding(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return binding
    }

    protected fun createActivityBinding(inflater: LayoutInflater): ActivityXiaoManBinding {
        val binding = ActivityXiaoManBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }
}
