/*
 * Reports a dwell time and a source id as one tracked event with two properties, through
 * EventTracker.trackWithProps.
 */
package unnamed

import com.obraren.step_obraren.StringDecoder
import com.quavafen.stepaward.base.utils.EventTracker

/**
 * 页面停留时长埋点：时长（毫秒）与来源 id
 */
object Tracker {
    @JvmStatic
    fun reportDuration(duration: String, sourceId: String) {
        EventTracker.trackWithProps(StringDecoder.decode(""), StringDecoder.decode(""), duration,
            StringDecoder.decode(""), sourceId)
    }
}
