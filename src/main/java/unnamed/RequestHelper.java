/*
 * Static wrappers that each build an API URL from a decoded path, take a fallback network service
 * for it and deliver the response to the caller's callback.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;

public class RequestHelper {
    public static void requestCount(IResponse<Integer> callback) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .request(callback);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds the caller's key as a named parameter before sending, so the result depends on that
     * key; the other two methods send no parameters.
     */
    public static void requestByKey(String key, IResponse<JSONObject> callback) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .getByKey(StringDecoder.decode(""), key).request(callback);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void requestText(IResponse<String> callback) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .request(callback);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
