/*
 * Chooses which ViewPager page to show when the app is opened from a shortcut or widget.
 * handleShortcut branches on the parcel's type. Two widget kinds ask CommonABTestManager for a
 * test value and pass the returned url to a selector. Every other type picks the first tab whose
 * url contains the tab path. Each selector compares the returned url with a decoded value. On a
 * match it jumps to the first tab whose url contains a second decoded value, otherwise it shows
 * page 0.
 */
package com.quavafen.stepaward.module.main

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager

import com.quavafen.stepaward.business.ab.CommonABTestManager
import com.quavafen.stepaward.business.shortcut.ShortcutParcel
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.quavafen.stepaward.module.main.bean.MainTabBean
import com.obraren.step_obraren.StringDecoder

import unnamed.ModuleProvider

class MainViewModel : ViewModel() {


    fun handleShortcut(
        shortcutParcel: ShortcutParcel?,
        mainTabs: List<MainTabBean>,
        viewPager: ViewPager,
    ) {
        // A null parcel leaves the pager on the page it already shows.
        if (shortcutParcel == null) {
            return
        }
        // TextUtils.isEmpty treats null and "" alike, so either falls back to a decoded default
        // before the url search below.
        val tabPath = if (TextUtils.isEmpty(shortcutParcel.tabPath)) StringDecoder.decode("") else shortcutParcel.tabPath
        when (shortcutParcel.type) {
            ShortcutType.WIDGET_WIFI, ShortcutType.WIDGET_WIFI_LINK -> {
                // The page is set only inside the callback, so it changes when CommonABTestManager
                // answers, not necessarily before handleShortcut returns.
                CommonABTestManager.getABTestValue(
                    ModuleProvider.getInstance().serviceH.abTestId
                ) { abtest, url ->
                    selectTabByUrl(mainTabs, viewPager, abtest, url)
                }
            }

            ShortcutType.WIDGET_SCANNER -> {

                CommonABTestManager.getABTestValue(
                    363
                ) { abtest, url ->
                    selectScannerTabByUrl(mainTabs, viewPager, abtest, url)
                }

            }

            else -> {
                // Tabs with a null url never match. With tabs [a, b] where only b's url contains
                // the path, index is 1. If no tab matches, index is -1 and the page stays as it
                // was.
                val index = mainTabs.indexOfFirst { it.url?.contains(tabPath) == true }
                if (index != -1) {
                    viewPager.currentItem = index
                }
            }
        }
    }

    private fun selectTabByUrl(
        mainTabs: List<MainTabBean>, viewPager: ViewPager, abtest: Int, testUrl: String
    ) {
        // abtest is not read. Only the url decides the page.
        if (StringDecoder.decode("") == testUrl) {
            for (i in mainTabs.indices) {
                val mainTab = mainTabs[i]
                if (mainTab.url?.contains(StringDecoder.decode("")) == true) {
                    viewPager.currentItem = i
                    break
                }
            }
        } else {
            // Any url other than the decoded one resets the pager to the first page.
            viewPager.currentItem = 0
        }
    }

    private fun selectScannerTabByUrl(
        mainTabs: List<MainTabBean>, viewPager: ViewPager, abtest: Int, testUrl: String
    ) {
        if (StringDecoder.decode("") == testUrl) {
            for (i in mainTabs.indices) {
                val mainTab = mainTabs[i]
                if (mainTab.url?.contains(StringDecoder.decode("")) == true) {
                    viewPager.currentItem = i
                    break
                }
            }
        } else {
            viewPager.currentItem = 0
        }
    }

}
