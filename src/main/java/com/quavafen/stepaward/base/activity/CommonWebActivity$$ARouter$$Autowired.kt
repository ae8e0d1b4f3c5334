/*
 * Copies intent extras into a CommonWebActivity's annotated fields when ARouter calls inject, and
 * each field keeps its current value when its extra is absent.
 */
package com.quavafen.stepaward.base.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.step_obraren.StringDecoder

class `CommonWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The argument is cast to CommonWebActivity without a check, so any other object makes this
     * throw ClassCastException.
     */
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity: CommonWebActivity = `object` as CommonWebActivity
        // The two string fields check for a null extras bundle first, while the two boolean fields
        // rely on getBooleanExtra returning the given default when the extra is missing.
        activity.url = if (activity.intent.extras == null) activity.url else activity.intent.extras!!.getString(StringDecoder.decode(""), activity.url)
        activity.fragmentTag = if (activity.intent.extras == null) activity.fragmentTag else activity.intent.extras!!.getString(StringDecoder.decode(""), activity.fragmentTag)
        activity.fakeStatusEnabled = activity.intent.getBooleanExtra(StringDecoder.decode(""), activity.fakeStatusEnabled)
        activity.showStatusBar = activity.intent.getBooleanExtra(StringDecoder.decode(""), activity.showStatusBar)
    }
}
