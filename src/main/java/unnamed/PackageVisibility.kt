/*
 * Models a package-level visibility as a singleton that normalizes to protected, displays as
 * public with a package marker, and ranks itself against other visibilities.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun normalize(): Visibility = Visibilities.Protected

    override val internalDisplayName: String get() = "public/*package*/"

    // Equal to itself, above private visibilities and below all others.
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) return 0
        return if (Visibilities.isPrivate(visibility)) 1 else -1
    }
}
