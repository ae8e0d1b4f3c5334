/*
 * Base for animation wrappers: a subclass supplies the Animator and how to start it, and this
 * class layers duration, interpolator and lifecycle-listener wiring on top of that animator.
 * addAnimatorListener attaches one AnimatorListener that forwards each callback to the matching
 * stored lambda, read through its getter when the event fires, so a lambda assigned later is still
 * picked up. Every helper calls getAnimator() anew, so settings only accumulate on one animator if
 * the subclass returns the same instance each time.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.Animator
import android.os.Build
import android.view.animation.Interpolator

/**
 * 动画控制器核心类
 */
abstract class AnimatorController {
    /**
     * ValueAnimatorController returns one stored instance here, which every helper in this class
     * then configures.
     */
    abstract fun getAnimator(): Animator
    // 监听器支持
    private var startListener: ((Animator) -> Unit)? = null
    private var endListener: ((Animator) -> Unit)? = null
    private var cancelListener: ((Animator) -> Unit)? = null
    private var repeatListener: ((Animator) -> Unit)? = null
    // 抽象方法：开始动画 (必须实现)
    abstract fun startAnimation()

    // 设置动画监听器
    fun addAnimatorListener() {
        // Each call registers another forwarding listener, so calling this twice makes every
        // stored lambda run twice per event.
        getAnimator().addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // animation is non-null by type, so only the null check on the stored lambda
                // decides whether anything is invoked.
                animation?.let { getStartListener()?.invoke(it) }
                for (i in 0 until 10) {
                }
            }
            override fun onAnimationEnd(animation: Animator) {
                animation?.let { getEndListener()?.invoke(it) }
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            override fun onAnimationCancel(animation: Animator) {
                animation?.let { getCancelListener()?.invoke(it) }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            override fun onAnimationRepeat(animation: Animator) {
                animation?.let { getRepeatListener()?.invoke(it) }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
    }

    // 各监听器的Getter方法
    fun getStartListener() = startListener
    fun getEndListener() = endListener
    fun getCancelListener() = cancelListener
    fun getRepeatListener() = repeatListener

    // 设置动画时长
    fun setDuration2(duration: Long) {
        // Applied to the animator at the time of the call; Android's ValueAnimator rejects a
        // negative duration with IllegalArgumentException.
        getAnimator().duration = duration
    }

    fun setInterpolator2(interpolator: Interpolator) {
        getAnimator().interpolator = interpolator
    }
}
