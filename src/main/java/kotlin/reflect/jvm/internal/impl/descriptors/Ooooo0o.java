package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

public interface Ooooo0o {
    @NotNull
    Name getName();
}
