package unnamed;

/**
 * 测试模式下的服务器与渠道来源：服务器取自设置 app.server（系统属性，默认指向本机），
 * 渠道取自设置 app.channel（默认无）。测试模式（NetworkChecker）开启时，接口地址、渠道先取这里的值。
 */
public class ChannelSource {
    public static final String SERVER_SETTING = "app.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";
    public static final String CHANNEL_SETTING = "app.channel";

    public static String getChannel() {
        return System.getProperty(CHANNEL_SETTING, "");
    }

    public static String getCachedChannel() {
        return getChannel();
    }

    public static String getChannelPrefix() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }
}
