/*
 * Singleton controller that posts an ad bid request and parses the reply into KsBidResponse.
 * getHost and getFunName override hooks of BaseNetController. postRequest wraps the SDK token and
 * one AdImpInfo holding the request id in an AdConfigResponse, converts it through fastjson into
 * an org.json body and sends it with SecurityNetRequest. A success is parsed into KsBidResponse,
 * while a Volley error or a JSONException is passed to onFail as its message.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiNetController extends BaseNetController {


    /**
     * Bound to the AdCoreFacade application, so that application must exist when the instance is
     * first built.
     */
    protected WifiNetController() {
        super(AdCoreFacade.getApplication());
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is built lazily and
     * once, with JVM class-init locking.
     */
    private static class SingletonHolder {
        private static final WifiNetController instance = new WifiNetController();
    }

    public static WifiNetController getInstance() {
        WifiNetController instance = SingletonHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    @Override
    protected String getHost() {
        // Host comes from NetSeverUtils.getHost3 on every call rather than being cached.
        String host3 = NetSeverUtils.getHost3();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host3;
    }

    @Override
    protected String getFunName() {
        String s = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    /**
     * 发起请求
     */
    public final void postRequest(String sdkToken, String requestId, ICommonRequestListener<KsBidResponse> requestListener) {
        try {
            String url = getUrl(StringDecoder.decode(""));
            // AdConfigResponse serves as the request body model here, not as a reply.
            AdConfigResponse request = new AdConfigResponse();
            request.sdkToken = sdkToken;
            AdConfigResponse.AdImpInfo adImpInfo = new AdConfigResponse.AdImpInfo();
            // The request id travels as the posId of the single impression entry.
            adImpInfo.posId = requestId;
            List<AdConfigResponse.AdImpInfo> adImpInfos = new ArrayList<>();
            adImpInfos.add(adImpInfo);
            request.adImpInfos = adImpInfos;
            // fastjson writes the bean to a string, and org.json re-parses it because
            // SecurityNetRequest takes a JSONObject; malformed output throws the JSONException
            // caught below.
            JSONObject param = new org.json.JSONObject(JSON.toJSONString(request));
            SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Method(1)
                    .Success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Success replies are re-serialized and parsed by fastjson into
                            // KsBidResponse before reaching the listener.
                            requestListener.onSuccess(JSON.parseObject(response.toString(), KsBidResponse.class));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    }).Fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only the error message is forwarded, which may be null.
                            requestListener.onFail(error.getMessage());
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    }).build();
            netRequest.request();
        } catch (JSONException e) {
            // Only body-building failures land here, synchronously; network outcomes arrive later
            // through the two listeners.
            requestListener.onFail(e.getMessage());
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
