/*
 * Stand-in for the proxy SDK's registry (jp.proxy.about, not served): the SDK registers the lifecycle
 * proxies that its host activities (com.ralrovel...) run. No such SDK runs here, so it holds none
 * and a host activity finishes, as it does when the SDK gives no proxy.
 */
package jp.proxy.about;

import androidx.lifecycle.component.IActivityLifecycle;

import java.util.HashMap;
import java.util.Map;

public class ProxyRegistry {
    private static final Map<String, IActivityLifecycle> proxies = new HashMap<>();

    public static IActivityLifecycle getProxy(String key) {
        return proxies.get(key);
    }
}
