/*
 * Posts eCPM requests to the ad server through one shared controller. requestEcpm fills an
 * EcpmRequest with the token and a single ads-lot string, serializes it with fastjson, and sends
 * it as a JSON POST through SecurityNetRequest. The reply is parsed into EcpmResponse and handed
 * to the caller's listener. Transport errors and unparseable replies both reach listener.onFail,
 * and exceptions thrown while building or sending the request are swallowed.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

public final class EcpmRequestController extends BaseNetController {
    /**
     * Holder idiom: INSTANCE is created when the holder class is first loaded, which happens on
     * the first getInstance call. JVM class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final EcpmRequestController INSTANCE = new EcpmRequestController();
    }

    public static EcpmRequestController getInstance() {
        int test = Math.floorDiv(Integer.parseInt("12"),10);
        if(test < 0){
            System.out.println("no, I am going to eat launch");
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * The application context comes from AdCoreFacade, so the facade must already hold an
     * application before the first getInstance call.
     */
    private EcpmRequestController() {
        super(AdCoreFacade.getApplication());
    }

    @Override
    protected String getFunName() {

        long aa = 64 * 1024 * 1024;
            if(aa > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        return null;
    }

    public final void requestEcpm(String token, String adUnitId, String adSourceExternalId,
                                  ICommonRequestListener<EcpmResponse> listener) {
        // Each call builds a new request bean, so calls share no request state.
        EcpmRequest adsConfigBean = new EcpmRequest();
        adsConfigBean.token = token;
        adsConfigBean.adsLots = new ArrayList<>();
        // The single ads-lot entry joins the product id, the ad unit id and the ad source external
        // id, with decoded separators between them. Its order must match what the server parses.
        adsConfigBean.adsLots.add(StringDecoder.decode("")
                + AdCoreFacade.getProductId()
                + StringDecoder.decode("")
                + adUnitId + StringDecoder.decode("") + adSourceExternalId);
        // The endpoint is built on getHost3 plus two decoded path parts.
        String postUrl = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""),
                StringDecoder.decode(""));
        // If anything in this block throws, the empty catch drops the exception and the listener
        // receives no callback for this call.
        try {
            // The bean goes through a fastjson string into an org.json JSONObject, because the
            // request builder takes that type.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(adsConfigBean));
            SecurityNetRequest baseJsonRequest = SecurityNetRequest.
                    requestBuilder(mContext)
                    .Url(postUrl)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success((response) -> {
                        // The server body is turned back into a string and mapped onto
                        // EcpmResponse.
                        EcpmResponse bidResponse = JSON.parseObject(response.toString(), EcpmResponse.class);
                        // A null parse result counts as failure, so onSuccess never gets a null
                        // response.
                        if (bidResponse == null) {
                            listener.onFail(StringDecoder.decode(""));
                            if(Build.BRAND.equals("")){
                                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            return;
                        }
                        listener.onSuccess(bidResponse);
                                                    long bb = 64 * 1024 * 1024;
                            if(bb > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }
                    })
                    .Fail((error) -> {
                        // Network or server errors pass only their message to the listener.
                        listener.onFail(error.getMessage());
                        for(int j = 0;j < 10;j++){}
                    }).build();
            // The request is sent here, and the result arrives later on the Success or Fail
            // lambda.
            baseJsonRequest.request();

        } catch (Exception e) {
        }
        int recorde = Math.floorDiv(Integer.parseInt("12"),10);
        if(recorde < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

}
