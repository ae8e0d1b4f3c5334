/*
 * Produces a string for a given key; each implementation defines the mapping.
 */
package unnamed;

public interface StringGenerator {
    String generate(String key);
}
