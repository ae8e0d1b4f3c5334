/*
 * Reads the test server from the app.server system property and falls back to the local default.
 * All three getters return the same value and read it again on every call.
 */
package unnamed;

/**
 * 测试模式下的服务器来源：取自设置 app.server（系统属性），默认指向本机。
 * 测试模式（NetworkChecker）开启时，接口地址与渠道判断都先取这里的值。
 */
public class ChannelSource {
    public static final String SERVER_SETTING = "app.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    public static String getChannel() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }

    public static String getCachedChannel() {
        return getChannel();
    }

    public static String getChannelPrefix() {
        return getChannel();
    }
}
