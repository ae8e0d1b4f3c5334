/*
 * Each call to createRandom returns a new SecureRandomImpl instance.
 */
package unnamed

import kotlin.random.Random

open class DefaultRandomProvider : RandomProviderBase() {

    public override fun createRandom() : Random = SecureRandomImpl()
}
