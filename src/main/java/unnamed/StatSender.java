/*
 * Single entry point that sends one named stat event with JSON parameters.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的发送入口：先入缓存，再批量上传
 */
public interface StatSender {

    void send(String eventName, JSONObject params);
}
