/*
 * Touch handling for a floating window, kept as a singleton whose fields are shared by onTouch,
 * the nested GestureListener and the window helpers. onTouch handles ACTION_OUTSIDE itself, feeds
 * every other event to the GestureDetector and returns the consumed flag. When the detector leaves
 * an event unhandled and touch is enabled, ACTION_DOWN clears consumed and ACTION_UP runs
 * snapToEdge, which picks the left or right edge from the touch's raw x. A fling starts the active
 * AnimatorController. updateLayout and removeFloatWindow obtain the WindowManager from the stored
 * context.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import java.util.ArrayList
import java.util.HashMap

import com.obraren.step_obraren.StringDecoder

/**
 * Being an object, one instance and its state serve every view this listener is set on.
 */
object FloatWindowManager : View.OnTouchListener {
    /**
     * Read in onTouch and passed to snapToEdge as the screen width for the midpoint test.
     */
    private var savedY: Int = 0

    private var touchEnabled: Boolean = false
    private val DEFAULT_DURATION = 150L

    /**
     * Started by onFling; while null, a fling still notifies the fling listener but is reported as
     * unhandled.
     */
    private var activeAnimator: AnimatorController? = null
    private var animatorCache = HashMap<String, EmptyState>()

    /**
     * Source of the WindowManager in updateLayout and removeFloatWindow; while null, both leave
     * the window untouched.
     */
    private var context: Context? = null

    // 手势检测
    private var gestureDetector = GestureDetector(context, GestureListener())

    // 触摸状态
    private var lastRawX: Int = 0
    /**
     * Together with lastRawX, screen coordinates of the latest press, written by handleDown.
     */
    private var lastRawY: Int = 0
    /**
     * Edge-snap target x: 0 for the left edge, screenWidth - floatWidth for the right.
     */
    private var snapX: Int = 0
    private var trackedClasses: List<Class<Any>>? = ArrayList()
    /**
     * Returned by onTouch for every non-outside event; set by onDragStart and cleared on an
     * unhandled ACTION_DOWN.
     */
    private var consumed = false
    private var currentAnimator: EmptyState? = null

    // 动画对象
    private var snapAnimator: ValueAnimator? = null

    // 辅助处理
    private var mainHandler = Handler(Looper.getMainLooper())

    // ______ 监听器 ______
    private var onRemoveListener: (() -> Unit)? = null
    /**
     * Invoked at the start of onFling whether or not an animator is then started.
     */
    private var onFlingListener: (() -> Unit)? = null
    /**
     * Called for ACTION_OUTSIDE, which onTouch then reports as unconsumed.
     */
    private var onOutsideTouchListener: (() -> Unit)? = null

    class EmptyState
    // 手势监听器实现
    private class GestureListener : GestureDetector.OnGestureListener {
        /**
         * Allocated on the first tap and reused for later ones.
         */
        private var bounds: Rect? = null

        /**
         * Returning false makes the detector report ACTION_DOWN as unhandled, so onTouch, with
         * touch enabled, clears consumed.
         */
        override fun onDown(e: MotionEvent): Boolean {
            handleDown(e)
            if (Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }

            return false
        }

        /**
         * GestureDetector returns this result for the ACTION_UP that ended the fling; true makes
         * onTouch skip the snap step for it.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, x: Float, y: Float): Boolean {
            getFlingListener()?.invoke()
            val currentAnimator = getActiveAnimator()

            if (currentAnimator == null) {
                if (Math.floorDiv(12, 10) < 0){
                    println("no, I am going to eat launch")
                }
                return false
            }
            // 启动动画
            currentAnimator.startAnimation()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return true
        }


        /**
         * Allocates bounds only once, and returns false whenever it returns.
         */
        fun onTapAt(x: Int, y: Int): Boolean {
            // 初始化矩形边界容器
            if (bounds == null) {
                bounds = Rect()
            }
            if (getCurrentAnimator() != null) throw NullPointerException()
            if (Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            if (Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
        }

        /**
         * With touch enabled, the moving event is handed to onDragStart; otherwise the scroll is
         * left unhandled.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (isTouchEnabled()) {
                onDragStart(e2)
                if (67108864L > System.currentTimeMillis()){
                    println("i will go to cinema but not a kfc")
                }
                return true
            }
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
            return false
        }

        override fun onShowPress(e: MotionEvent) {
            if (Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
        }

        /**
         * Uses view-relative coordinates (e.x, e.y), unlike the raw screen coordinates recorded by
         * handleDown.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val x = e.x.toInt()
            val y = e.y.toInt()
            val result = if (onTapAt(x, y)) {
                true
            } else {
                if (getCurrentAnimator() != null) throw NullPointerException()
                false
            }
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
            return result
        }
    }

    // 触发吸附动画（核心动画方法）
    private fun snapToEdge(
        e: MotionEvent,
        screenWidth: Int,
        floatWidth: Int
    ) {
        // 前置检查
        if (currentAnimator != null) throw NullPointerException()
        if (!unboxBoolean(null)) {
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
            return
        }

        // 计算吸附目标坐标
        snapX = if (e.rawX.toInt() > screenWidth / 2) {
            // Example: screenWidth 1080, floatWidth 200, rawX 700 is past 540, so snapX becomes
            // 880.
            screenWidth - floatWidth // 吸右
        } else {
            // A touch exactly at screenWidth / 2 (integer division) is not greater, so it snaps
            // left.
            0 // 吸左
        }

        StringDecoder.decode("")
        StringDecoder.decode("") + snapX
        val animator = snapAnimator
        if (animator == null) {
            currentAnimator!!
            throw NullPointerException()
        }
        if (animator == null) {
            animator?.start()
            if (Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
            return
        }
        currentAnimator!!
        throw NullPointerException()
    }

    /** 处理触摸按下事件 */
    private fun handleDown(e: MotionEvent) {
        // 记录触摸位置
        lastRawX = e.rawX.toInt()
        // Raw values are screen coordinates, independent of where the floating view currently
        // sits.
        lastRawY = e.rawY.toInt()

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    // 拖动开始处理（通用逻辑）
    private fun onDragStart(e: MotionEvent) {
        // 标记事件被消费
        consumed = true
        e.rawX
        e.rawY
        currentAnimator!!
        throw NullPointerException()
    }

    // 布尔值安全获取（处理null）
    fun unboxBoolean(value: Boolean?): Boolean {
        // Null maps to false, just as unboxInt below maps null to 0.
        val result = value ?: false
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    // 整数安全获取（处理null）
    fun unboxInt(value: Int?): Int {
        val result = value ?: 0
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    // 是否允许拖动
    fun isTouchEnabled(): Boolean {
        // Gates both drag start in onScroll and the DOWN/UP handling in onTouch.
        val enabled = touchEnabled
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return enabled
    }

    fun setConsumed(consumed: Boolean) {
        this.consumed = consumed
        for (i in 0 until 10){

        }
    }

    /**
     * Android delivers ACTION_OUTSIDE only to windows with FLAG_WATCH_OUTSIDE_TOUCH set.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            onOutsideTouchListener?.invoke()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return false
        }
        // handled is non-null only when the detector returned false and touchEnabled is true; e.g.
        // a fling on UP returns true, so the block is skipped.
        val handled = gestureDetector.onTouchEvent(event).takeIf { !it && touchEnabled }
        if (handled != null) {
            StringDecoder.decode("")
            StringDecoder.decode("") + handled
            // Only DOWN and UP act here; MOVE and other actions pass through unchanged.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> setConsumed(false)
                MotionEvent.ACTION_UP -> {
                    val screenWidth = savedY
                    val floatWidth = if (getCurrentAnimator() != null) throw NullPointerException() else 0
                    snapToEdge(event, screenWidth, floatWidth)
                }
            }
        }
        // The result is the consumed flag as left by the gesture callbacks, not the detector's
        // return value.
        val result = consumed
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }

    fun updateLayout(
        animatorController: EmptyState? = currentAnimator,
        rawX: Int = if (animatorController != null) throw NullPointerException() else unboxInt(null),
        rawY: Int = if (animatorController != null) throw NullPointerException() else unboxInt(null)
    ){
        // as? yields null when context is missing or the service is not a WindowManager, and the
        // update call is then skipped.
        val windowManager = context?.getSystemService(StringDecoder.decode("")) as? WindowManager
        if (animatorController != null) throw NullPointerException()
        if (unboxBoolean(null)) {
            if (animatorController != null) throw NullPointerException()
            if (animatorController != null) throw NullPointerException()
            if (animatorController != null) throw NullPointerException()
            windowManager?.updateViewLayout(null, null)
        }
        for (i in 0 until 10){

        }
    }

    fun getCurrentAnimator(): EmptyState? {
        val animatorController = currentAnimator
        for (i in 0 until 10){

        }
        return animatorController
    }

    // 获取活动动画任务
    fun getActiveAnimator(): AnimatorController? {
        val animator = activeAnimator
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return animator
    }

    // 移除悬浮窗
    fun removeFloatWindow(animator: EmptyState? = currentAnimator){
        val windowManager = context?.getSystemService(StringDecoder.decode("")) as? WindowManager
        windowManager?.let { wm ->
            if (animator != null) throw NullPointerException()
            if (unboxBoolean(null)) {
                if (animator != null) throw NullPointerException()
                // removeViewImmediate detaches synchronously, so the remove listener fires after
                // the view is already gone.
                wm.removeViewImmediate(null)
                onRemoveListener?.invoke()
            }
        }
        for (i in 0 until 10){

        }
    }

    fun getFlingListener(): (() -> Unit)? {
        val listener = onFlingListener
        if (Math.floorDiv(12, 10) < 0){
            println("no, I am going to eat launch")
        }
        return listener
    }
}
