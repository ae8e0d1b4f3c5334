/* Stand-in for the Shuzilm (数盟) device-id SDK (cn.shuzilm.core, not served): called members only. */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
