/*
 * Declares an ARouter IProvider contract for app setup, the agreement check, account setup and
 * login-kind queries.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface AppStateProvider : IProvider {
    fun setup(context: Context)
    fun isReady(): Boolean
    fun isAgreed(): Boolean
    fun initAccount(context: Context)
    fun isOppoLogin(): Boolean
    fun isColorLogin(): Boolean
}
