/*
 * Hosts either a web page or a fragment looked up by tag inside the fl_container view, choosing by
 * whether a url was passed. The four annotated fields are filled from the launching intent by the
 * ARouter injector, and initView reads them. They decide which optional views become visible and
 * which fragment is committed. initData does nothing.
 */
package com.quavafen.stepaward.base.activity

import android.os.Build
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import cn.obraren.company.base.R
import cn.obraren.company.base.databinding.CommonActivityWebBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.stepaward.base.utils.ext.findFragmentByTag
import com.quavafen.stepaward.base.utils.ext.showView
import com.quavafen.stepaward.base.utils.ext.withArguments
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.StatusBarCompat
import kotlin.jvm.JvmField

@Route(path = "/common/CommonWebActivity")
class CommonWebActivity : AbstractActivity<CommonActivityWebBinding>() {
    /**
     * A non-empty url selects the web path, and an empty one falls back to fragmentTag.
     */
    @Autowired
    @JvmField
    var url = ""

    @Autowired
    @JvmField
    var fragmentTag = ""

    /**
     * Injected under the key isShowBack, and only read on the url path to reveal the back button.
     */
    @Autowired(name = "isShowBack")
    @JvmField
    var fakeStatusEnabled = true

    /**
     * Injected under the key statusBar, and when true it reveals the fake status bar view.
     */
    @Autowired(name = "statusBar")
    @JvmField
    var showStatusBar = false

    override fun inflateBinding(layoutInflater: LayoutInflater): CommonActivityWebBinding {
        val binding = CommonActivityWebBinding.inflate(layoutInflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    /**
     * A non-empty url wins over fragmentTag: the back button is shown only if fakeStatusEnabled is
     * true, and a new SceneWebFragment loads the url. Otherwise findFragmentByTag supplies the
     * fragment, with one boolean argument set to true.
     */
    override fun initView() {
        StatusBarCompat.setTranslucentStatus(this, false)
        _binding.ivBack.setOnClickListener {
            finish()
        }

        if (showStatusBar) {
            _binding.fakeStatusBar.showView()
        }


        val fragment: Fragment? = if (url.isNotEmpty()) {
            if (fakeStatusEnabled) {
                _binding.ivBack.showView()
            }
            SceneWebFragment().also {
                it.setUrl(url)
            }
        } else {
            findFragmentByTag(fragmentTag)?.withArguments(StringDecoder.decode("") to true)
        }

        // When the url is empty and no fragment matches the tag, nothing is committed and the
        // container stays empty.
        fragment?.also {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it)
                .commit()
        }
    }

    override fun initData() {

    }
}
