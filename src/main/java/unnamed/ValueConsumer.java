/*
 * Functional interface that takes one value and returns nothing, usable as a lambda.
 */
package unnamed;

/** OptionalValue.ifPresent 的回调。 */
public interface ValueConsumer<T> {
    void accept(T value);
}
