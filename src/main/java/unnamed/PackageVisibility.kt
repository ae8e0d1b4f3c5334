package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.o0Oo00oo
import kotlin.reflect.jvm.internal.impl.descriptors.ooO0oOoo

object PackageVisibility : o0Oo00oo("package", false) {
    override fun o0oOo0O0(): o0Oo00oo = ooO0oOoo.oooOooO.o0O0ooO0

    override fun O00OO(): String = "public/*package*/"

    // Equal to itself, above private visibilities and below all others.
    override fun o0o00O0O(visibility: o0Oo00oo): Int? {
        if (this === visibility) return 0
        return if (ooO0oOoo.o0o00O0O.O00OO(visibility)) 1 else -1
    }
}
