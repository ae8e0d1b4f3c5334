/*
 * Gates a task on app state, then starts a retry loop. runWithRetry compares a decoded constant
 * with AppStateChecker's current state. Only when they differ does it invoke the task
 * synchronously, then hand the callbacks and scope to launchRetry.
 */
package com.quavafen.stepaward.business.ab

import com.quavafen.stepaward.base.utils.ktx.launchRetry
import com.obraren.step_obraren.StringDecoder
import kotlinx.coroutines.CoroutineScope
import unnamed.AppStateChecker

object RetryLauncher {
    @JvmField
    val AB_CONFIG_KEY: String = StringDecoder.decode("")

    @JvmField
    val AB_GROUP_KEY: String = StringDecoder.decode("")

    private val TAG: String = StringDecoder.decode("")

    @JvmStatic
    fun runWithRetry(
        task: () -> Unit,
        onResultCallback: (Int) -> Unit,
        onFailCallback: () -> Unit,
        coroutineScope: CoroutineScope
    ) {
        AppStateChecker.getState()
        if (StringDecoder.decode("") != AppStateChecker.getState()) {
            task.invoke()
            // Caps retries at five and passes both callbacks and the coroutine scope through
            // unchanged.
            launchRetry(
                maxRetries = 5,
                onResultCallback = onResultCallback,
                onFailCallback = onFailCallback,
                coroutineScope = coroutineScope
            )
        }
    }
}
