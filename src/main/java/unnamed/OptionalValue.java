/*
 * Wraps a value that may be null. of accepts null and get returns the raw value, while ifPresent,
 * orElse and map act on the value only when it is non-null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可空值的简单包装，用法与 Java 8 的 Optional 类似。
 */
public final class OptionalValue<T> {
    @Nullable
    private final T value;

    private OptionalValue(@Nullable T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    @Nullable
    public T get() {
        return value;
    }

    public void ifPresent(@NonNull ValueConsumer<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }

    @NonNull
    public T orElse(@NonNull T defValue) {
        // Returns defValue only when the wrapped value is null.
        return value != null ? value : defValue;
    }

    public <S> OptionalValue<S> map(@NonNull ValueFunction<? super T, ? extends S> mapper) {
        // When the value is null, mapper is never called and the result is empty; a mapper that
        // returns null also gives an empty wrapper.
        return new OptionalValue<>(value == null ? null : mapper.apply(value));
    }
}
