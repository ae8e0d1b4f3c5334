/*
 * Declares an ARouter provider service offering a Context-based launch and a boolean status query,
 * both answering through callbacks.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ServiceProvider : IProvider {

    fun launch(context: Context, callback: VoidCallback<Unit>)

    /**
     * Reports a boolean result through [callback].
     */
    fun fetchStatus(callback: BooleanCallback2<Boolean, Unit>)
}
