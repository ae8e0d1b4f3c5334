/*
 * Declares two lookups of a ServiceEntry by string key.
 */
package unnamed;

public interface KeyedValueSource {

    ServiceEntry get(String key);

    ServiceEntry fetch(String key);
}
