/*
 * Wraps one ValueAnimator created with the object and keeps the animated values beside it, so
 * startAnimation can re-apply them. setValues accepts an IntArray or FloatArray and pushes it to
 * the animator at once; any other non-null type raises IllegalArgumentException, while null only
 * clears the stored values. setUpdateListener adds an update callback that passes each frame's
 * animatedValue on, as an Int or Float depending on the array type.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build


import com.obraren.step_obraren.StringDecoder

/**
 * 值属性动画控制器
 */
class ValueAnimatorController : AnimatorController() {
    /**
     * Returns the same stored instance every time, so base-class settings accumulate on it.
     */
    override fun getAnimator(): Animator {
        val animator = this.animator
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return animator
    }
    /**
     * Declared as Animator but created as a ValueAnimator and never reassigned, which makes the
     * cast in getValueAnimator succeed.
     */
    private var animator: Animator = ValueAnimator()
    // 更新监听器
    private var updateListener: ((Any) -> Unit)? = null
    // 以ValueAnimator类型获取动画器
    private fun getValueAnimator(): ValueAnimator {
        val valueAnimator = getAnimator() as ValueAnimator
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return valueAnimator
    }
    // 值数组
    private var values: Any? = null

    fun setValues(values: Any?) {
        this.values = values
        // Null skips the animator but still overwrites the stored values, so a later
        // startAnimation changes nothing.
        if (values != null) {
            if (values is IntArray){
                // The spread turns the array into varargs; intArrayOf(0, 880) animates from 0 to
                // 880.
                getValueAnimator().setIntValues(*values)
            }else if (values is FloatArray){
                getValueAnimator().setFloatValues(*values)
            }else{
                val e = IllegalArgumentException(StringDecoder.decode(""))
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                throw e
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // 设置更新监听
    fun setUpdateListener(updateListener: ((Any) -> Unit)?) {
        // Each call adds another update listener without removing earlier ones, so every callback
        // passed before keeps receiving values; the field keeps only the latest.
        this.updateListener = updateListener
        getValueAnimator().addUpdateListener { valueAnimator ->
            notifyUpdate(updateListener, valueAnimator)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    // 启动动画
    override fun startAnimation() {
        // Re-applies the stored values to the animator; with no stored values nothing is touched.
        values?.let {
            when(it){
                is IntArray ->{
                    it.contentToString()
                    getValueAnimator().setIntValues(*it)
                }
                is FloatArray ->{
                    it.contentToString()
                    getValueAnimator().setFloatValues(*it)
                }
                else ->{
                    val e = IllegalArgumentException(StringDecoder.decode(""))
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                    throw e
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun notifyUpdate(updateListener: ((Any) -> Unit)?,valueAnimator: ValueAnimator) {
        // Int after setIntValues and Float after setFloatValues, passed as Any.
        val animatedValue = valueAnimator.animatedValue
        updateListener?.invoke(animatedValue)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
