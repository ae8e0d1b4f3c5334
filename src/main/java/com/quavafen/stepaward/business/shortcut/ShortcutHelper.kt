/*
 * Publishes launcher shortcuts built from parallel lists. refreshShortcuts walks shortcutKeys by
 * index and pairs each key with the icon, label, paths and type at the same index. It wraps these
 * in a ShortcutParcel-based intent and registers the results as dynamic shortcuts. Without network
 * it does nothing, and it removes the ids in dynamicShortcutIds only after adding something.
 */
package com.quavafen.stepaward.business.shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.blankj.utilcode.util.NetworkUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.stepaward.business.R

object ShortcutHelper {

    private val RED_PACKET_KEY = StringDecoder.decode("")

    private val QUERY_KEY = StringDecoder.decode("")

    private val dynamicShortcutIds = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Index i here must line up with index i in shortcutLabels, tabPaths, jumpPaths and
     * shortcutTypes; each list holds two entries.
     */
    private val shortcutKeys = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val shortcutLabels = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * The first entry passes an empty tab path, the same as ShortcutParcel's default.
     */
    private val tabPaths = arrayListOf(
        "",
        StringDecoder.decode("")
    )

    private val jumpPaths = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val shortcutTypes = arrayListOf(
        ShortcutType.SHORTCUT_RED_PACKET,
        ShortcutType.SHORTCUT_WIFI
    )

    /**
     * Only the two known keys get an icon; any other key yields null and is skipped.
     */
    private fun iconResFor(key: String): Int? = when (key) {
        RED_PACKET_KEY -> R.drawable.traffic_ic_red_packet
        QUERY_KEY      -> R.drawable.traffic_ic_query
        else           -> null
    }

    /**
     * 添加动态快捷方式，并移除指定的快捷方式
     */
    @JvmStatic
    fun refreshShortcuts(context: Context) {
        if (!NetworkUtils.isAvailable()) {
            return
        }
        val newShortcuts = ArrayList<ShortcutInfoCompat>()
        shortcutKeys.forEachIndexed { idx, key ->
            val iconRes = iconResFor(key) ?: return@forEachIndexed
            // A null intent skips this key, so fewer shortcuts than keys may be built.
            val intent: Intent = ShortcutIntentHelper.createIntentWithExtras(
                context,
                ShortcutParcel(
                    id = shortcutTypes[idx],
                    name = shortcutLabels[idx],
                    jumpPath = jumpPaths[idx],
                    tabPath = tabPaths[idx]
                )
            ) ?: return@forEachIndexed

            // The key doubles as the shortcut id, and one label fills both the short and long
            // text.
            val sc = ShortcutInfoCompat.Builder(context, key)
                .setShortLabel(shortcutLabels[idx])
                .setLongLabel(shortcutLabels[idx])
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build()

            newShortcuts.add(sc)
        }
        // If nothing was built, the dynamic shortcuts listed in dynamicShortcutIds are left in
        // place.
        if (newShortcuts.size > 0) {
            ShortcutManagerCompat.addDynamicShortcuts(context, newShortcuts)
            ShortcutManagerCompat.removeDynamicShortcuts(context, dynamicShortcutIds)
        }
    }
}
