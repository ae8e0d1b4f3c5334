/*
 * Sends commerce statistics to a server through the base network controller. One shared instance
 * builds each URL from the commerce host, the function name from getFunName and a request path.
 * postStatistics then sends a JSON body to that URL. Request results are handled only inside the
 * request callbacks: postStatistics returns nothing and catches any exception raised while
 * building the body.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * @desc: 商业化相关的api请求
 */
public class CommerceNetController extends BaseNetController {

    protected CommerceNetController() {
        super(AdCoreFacade.getApplication());
    }

    private static class InstanceHolder {
        /**
         * The JVM initializes the holder class only on its first access from getInstance, so the
         * single instance is created once without explicit locking.
         */
        private static final CommerceNetController instance = new CommerceNetController();
    }

    public static CommerceNetController getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected String getFunName() {
        return com.obraren.step_obraren.StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String path) {
        // Combines the commerce host, this controller's function name and the caller's path;
        // postStatistics passes its own endpoint path here.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    /**
     * 以 POST 方式上报 JSON 数据，orderId 为空时不上传该字段
     */
    public void postStatistics(String taskKey, String orderId, String taskGet) {
        String url = getUrl(com.obraren.step_obraren.StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), taskKey);
            // TextUtils.isEmpty is true for both null and "", so orderId is added only when it has
            // at least one character; taskKey and taskGet are put without any check.
            if (!TextUtils.isEmpty(orderId)) {
                jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), orderId);
            }
            jsonObject.put(com.obraren.step_obraren.StringDecoder.decode(""), taskGet);
            // Method(1) selects the POST form described in the method comment; neither callback
            // passes its result back to the caller of postStatistics.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(response -> {
                        com.obraren.step_obraren.StringDecoder.decode("");
                        com.obraren.step_obraren.StringDecoder.decode("");
                    })
                    .Fail(error -> {
                        String msg = com.obraren.step_obraren.StringDecoder.decode("") + error.getMessage();
                        com.obraren.step_obraren.StringDecoder.decode("");
                    })
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
