/*
 * Wraps the key in a new ServiceEntry on every call, with kind 1 for get and 2 for fetch.
 */
package unnamed;

/**
 * 按地址给出请求入口：get 为 GET 请求，fetch 为 POST 请求
 */
public class DefaultKeyedValueSource implements KeyedValueSource {

    @Override
    public ServiceEntry get(String key) {
        return new ServiceEntry(1, key);
    }

    @Override
    public ServiceEntry fetch(String key) {
        return new ServiceEntry(2, key);
    }
}
