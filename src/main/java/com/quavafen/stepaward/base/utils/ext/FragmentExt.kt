/*
 * Thin helpers over ARouter. createFragment navigates to a route and casts the result, giving null
 * when the route yields something other than a Fragment. findFragmentByTag simply treats the tag
 * as a route path. withArguments and navigate both pack vararg pairs into a Bundle through
 * bundleOf. The JvmName annotation lets Java code call these functions as static methods of
 * FragmentExt.
 */
@file:JvmName("FragmentExt")

package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/** The fragment of the router's fragment route [path], or null when there is none. */
fun createFragment(path: String): Fragment? = ARouter.getInstance().build(path).navigation() as? Fragment

/** The fragment that the router gives for [tag], a fragment route. */
fun findFragmentByTag(tag: String): Fragment? = createFragment(tag)

fun Fragment.withArguments(vararg args: Pair<String, Any?>): Fragment {
    // Replaces any existing arguments instead of merging with them, and returns the same fragment
    // so that calls can be chained.
    arguments = bundleOf(args)
    return this
}

/** Opens the router's route [path] with [extras]. */
fun navigate(path: String, vararg extras: Pair<String, Any?>) {
    ARouter.getInstance().build(path).with(bundleOf(extras)).navigation()
}

/**
 * Types are checked in order, so a value that is both Parcelable and Serializable goes in as a
 * Parcelable. Boxed types not listed, such as Short, fall through to putSerializable. A null value
 * is stored as a null String. Anything that matches none of the types throws
 * IllegalArgumentException naming the key.
 */
private fun bundleOf(pairs: Array<out Pair<String, Any?>>): Bundle = Bundle().apply {
    for ((key, value) in pairs) {
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported type for key $key")
        }
    }
}
