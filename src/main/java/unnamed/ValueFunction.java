/*
 * Functional interface that maps one value of type T to a result of type R.
 */
package unnamed;

/** OptionalValue.map 的映射。 */
public interface ValueFunction<T, R> {
    R apply(T value);
}
