/*
 * Declares three lookups: the o0oOo0O0 values contributed for a name, an optional o0oOo0O0 for an
 * O00OO, and whether a name is accessible from an ooO0OoO.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.o0oOo0O0
import kotlin.reflect.jvm.internal.impl.name.O00OO
import kotlin.reflect.jvm.internal.impl.name.o0O0ooO0
import kotlin.reflect.jvm.internal.impl.name.ooO0OoO

public interface DescriptorScope {

    public fun getContributedFunctions(name: o0O0ooO0): Collection<o0oOo0O0>

    public fun findClassifier(classId: O00OO): o0oOo0O0?

    public fun isAccessible(name: o0O0ooO0, from: ooO0OoO): Boolean
}
