/*
 * Gives Java callers static helpers, named by the ViewHelper JvmName, for toggling View
 * visibility, painting rounded solid, stroked or gradient backgrounds from string colors and
 * sizes, and attaching click handlers. Each background helper feeds SizeParser-parsed corner radii
 * and parsed colors into a DrawableCreator builder. It assigns the drawable only after every parse
 * succeeds. Click handlers route through onViewClick, which runs the callback and then records the
 * click for analytics.
 */
@file:JvmName("ViewHelper")

package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.step_obraren.StringDecoder

/**
 * A null view is a no-op, and visibility is written only when it is not already GONE.
 */
fun hide(view: View?){
    view?.apply {
        if (visibility != View.GONE)
            visibility = View.GONE
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

/**
 * Mirror of hide: assigns VISIBLE only when the view currently has another visibility.
 */
fun show(view: View?){
    view?.apply {
        if (visibility != View.VISIBLE)
            visibility = View.VISIBLE
    }
    for (i in 0 until 10) {}
}

fun setSolidBackground(
    view: View,
    @Size(min = 1) solidColor: String,
    radius1: String,
    radius2: String,
    radius3: String,
    radius4: String
) {
    // Any exception from size or color parsing lands in the catch, so the view keeps its previous
    // background and the caller gets no error.
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            SizeParser.parseSize(
                radius1
            ),
            SizeParser.parseSize(
                radius2
            ),
            SizeParser.parseSize(
                radius3
            ),
            SizeParser.parseSize(
                radius4
            )
        )
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a named color like red, and
        // throws IllegalArgumentException for anything else.
        builder.setSolidColor(Color.parseColor(solidColor))
        view.background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Same steps as setSolidBackground, but draws an outline with a parsed stroke width instead of a
 * fill.
 */
fun setStrokeBackground(
    view: View,
    @Size(min = 1) strokeColor: String,
    radius1: String,
    radius2: String,
    radius3: String,
    radius4: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            SizeParser.parseSize(
                radius1
            ),
            SizeParser.parseSize(
                radius2
            ),
            SizeParser.parseSize(
                radius3
            ),
            SizeParser.parseSize(
                radius4
            )
        )
        builder.setStrokeWidth(
            SizeParser.parseSize(
                strokeWidth
            )
        )
        builder.setStrokeColor(Color.parseColor(strokeColor))
        view.background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

fun setGradientBackground(
    view: View,
    @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    radius1: String,
    radius2: String,
    radius3: String,
    radius4: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            SizeParser.parseSize(
                radius1
            ),
            SizeParser.parseSize(
                radius2
            ),
            SizeParser.parseSize(
                radius3
            ),
            SizeParser.parseSize(
                radius4
            )
        )
        builder.setStrokeWidth(
            SizeParser.parseSize(
                strokeWidth
            )
        )
        // No gradient orientation is set, so the builder's own default direction applies.
        builder.setGradientColor(
            Color.parseColor(startColor),
            Color.parseColor(endColor)
        )
        view.background = builder.build()
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

/**
 * setOnClickListener replaces any listener already attached, and a null view means the callback is
 * never registered.
 */
fun <T : View> setOnClick(view: T?, callback: VoidCallback<Unit>) {
    view?.setOnClickListener (View.OnClickListener { onViewClick(callback, it) })
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

@SensorsDataInstrumented
private fun onViewClick(callback: VoidCallback<Unit>, view: View) {
    // The callback runs before tracking, so if it throws, the click is not reported.
    callback.invoke()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
    for (i in 0 until 10) {}
}
