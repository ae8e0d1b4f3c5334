/*
 * Extends Descriptor with one method that returns an o0oOo0O0.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.o0oOo0O0

public interface DescriptorProvider : Descriptor {
    public fun getClassDescriptor(): o0oOo0O0
}
