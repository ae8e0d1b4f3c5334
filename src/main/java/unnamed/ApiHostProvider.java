package unnamed;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 内容接口的服务器地址（取自应用服务器设置），以及请求错误的统一形式
 */
public final class ApiHostProvider {

    public static String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    public static String getContentHost() {
        return NetSeverUtils.getBaseHost() + StringDecoder.decode("");
    }

    /** 没有错误对象时给出一个空错误，调用方总能读到消息 */
    public static VolleyError convertError(VolleyError error) {
        return error != null ? error : new VolleyError();
    }
}
