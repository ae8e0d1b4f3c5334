/*
 * Builds ad click, show and load events as JSON objects and passes them to a third-party
 * statistics uploader. The public report methods give buildAdEvent a fixed event type: 0 for
 * click, 1 for show and 3 for load. buildAdEvent gathers the ad id, names, the request's entrance
 * and source, caller params, the current city from the user service, and the show and click counts
 * from the SDK config service. uploadEvent then maps the type to an event key, lifts the nested
 * extension object's fields to the top level and uploads. One shared instance holds the
 * application context and a network requester that requestAd uses.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:广告事件上报
 *
 */
public class AdEventReporter {

    /**
     * volatile is needed for double-checked locking, so that another thread never sees a partly
     * built instance.
     */
    private static volatile AdEventReporter instance;

    private Context context;

    private ApiNetController requester;

    private AdEventReporter(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        requester = new ApiNetController(context.getApplicationContext());
    }

    /**
     * The context is only used on the first call; later calls get the existing instance whatever
     * context they pass.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    /**
     * 上报广告-加载，展示，点击
     *
     * @param sceneAdId  广告ID
     * @param ad_type    广告类型
     * @param ad_version 广告版本号
     * @param eventType  事件类型，0为广告点击，1为广告展示
     */
    private void buildAdEvent(String sceneAdId,
                              String sceneName,
                              String ad_type,
                              int ad_version,
                              int eventType,
                              SceneAdRequest request,
                              Map<String, Object> params,
                              Map<String, Object> addressParams) {
        JSONObject clientEvent = new JSONObject();
        // Stays -1 when sceneAdId is null or not numeric, so "abc" sends -1 while "123" sends 123.
        int ad_id = -1;
        try {
            ad_id = Integer.parseInt(sceneAdId);
        } catch (Exception ex) {

        }
        try {
            clientEvent.put(StringDecoder.decode(""), ad_id);
            clientEvent.put(StringDecoder.decode(""), sceneName);
            clientEvent.put(StringDecoder.decode(""), eventType);
            clientEvent.put(StringDecoder.decode(""), ad_type);
            // Versions of 0 or less are sent as an empty string, so 5 is sent as "5" and 0 as "".
            clientEvent.put(StringDecoder.decode(""), ad_version > 0 ? String.valueOf(ad_version) : "");
            // The value stored here depends on whether sceneName equals a decoded name.
            clientEvent.put(StringDecoder.decode(""),
                    StringDecoder.decode(TextUtils.equals(sceneName, StringDecoder.decode("")) ? "" : ""));
            if (request != null) {
                clientEvent.put(StringDecoder.decode(""), request.getActivityEntrance());
                clientEvent.put(StringDecoder.decode(""), request.getActivitySource());
            }
            // Caller params are copied after the fixed fields, so a param with the same key
            // overwrites the fixed value.
            if (params != null) {
                Set<Map.Entry<String, Object>> entrySet = params.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    clientEvent.put(entry.getKey(), entry.getValue());
                }
            }

            // When the caller supplies a map, the city is written into that map itself; a null map
            // is replaced by a fresh one.
            if (addressParams == null) {
                addressParams = new HashMap<>();
            }
            IUserService iUserSer = ModuleService.getService(IUserService.class);
            WxUserLoginResult result = iUserSer.getWxUserInfo();

            String address = result != null ? result.getCurrentCity() : null;
            addressParams.put(StringDecoder.decode(""), address);

            // Nested here and flattened again in uploadEvent before upload.
            JSONObject clientExt = new JSONObject(addressParams);
            clientEvent.put(StringDecoder.decode(""), clientExt);
            ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
            int showTimes = configService.getAdShowTimes(context);
            // The show and click counts are only added when positive, so zero counts leave the key
            // absent.
            if (showTimes > 0) {
                clientEvent.put(StringDecoder.decode(""), showTimes);
            }
            int clickTimes = configService.getAdClickTimes(context);
            if (clickTimes > 0) {
                clientEvent.put(StringDecoder.decode(""), clickTimes);
            }
        } catch (JSONException e) {
            // A JSON failure is only printed, and the event below is still uploaded with whatever
            // fields were added before the exception.
            e.printStackTrace();
        }

        uploadEvent(clientEvent, eventType);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 上报广告-加载，展示，点击
     *
     * @param sceneAdId  广告ID
     * @param ad_type    广告类型
     * @param ad_version 广告版本号
     * @param eventType  事件类型，0为广告点击，1为广告展示
     */
    private void reportAdWithType(String sceneAdId, String sceneName, String ad_type, int ad_version, int eventType, SceneAdRequest request, Map<String, Object> params) {
        // Passes null address params, so the extension object holds only the city.
        buildAdEvent(sceneAdId, sceneName, ad_type, ad_version, eventType, request, params, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Event types without a case, such as -1 or 6, and type 2, which is given an empty key, leave
     * eventKey empty and return without uploading.
     */
    private void uploadEvent(@NonNull JSONObject clientEvent, int eventType) {
        String eventKey = "";
        switch (eventType) {
            case 0:
                eventKey = StringDecoder.decode("");
                break;
            case 1:
                eventKey = StringDecoder.decode("");
                break;
            case 2:
                eventKey = "";
                break;
            case 3:
                eventKey = StringDecoder.decode("");
                break;
            case 4:
                eventKey = StringDecoder.decode("");
                break;
            case 5:
                eventKey = StringDecoder.decode("");
                break;
        }
        if (TextUtils.isEmpty(eventKey)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // 将嵌套对象中的字段展开到外层
        JSONObject clientExt = clientEvent.optJSONObject(StringDecoder.decode(""));
        if (clientExt != null) {
            // The nested object is removed first, so it is not uploaded alongside its own copied
            // fields.
            clientEvent.remove(StringDecoder.decode(""));
            try {
                Iterator<String> keys = clientExt.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    clientEvent.put(key, clientExt.opt(key));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }
        ThirdPartyStatisticsHolder.getInstance().execUpload(context, eventKey, clientEvent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Sends the ad request through the shared requester; the response and error are handled only
     * inside the two callbacks below.
     */
    public void requestAd(int type, String sourcesId, String adSource, String actionSalt, String title) {
        requester.sendRequest(type, sourcesId, adSource, actionSalt, title,
                (response) -> {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                },
                (error) -> {
                    // Joins a decoded prefix with the error's message.
                    String message = StringDecoder.decode("") + error.getMessage();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
        for (int i = 0; i < 10; i++) {
        }
    }

    public void reportAdClick(SceneAdRequest request, String adSourceName, String adPositionName, int outPriceAdInfo, Map<String, Object> parames, Map<String, Object> extParames) {
        // request must not be null here, because its id is read before buildAdEvent's own null
        // check on request.
        buildAdEvent(request.getSceneAdIdInt(), adSourceName, adPositionName, outPriceAdInfo, 0, request, parames, extParames);
        for (int i = 0; i < 10; i++) {
        }
    }

    public void reportAdShow(SceneAdRequest request, String adSourceName, String adPositionName, int outPriceAdInfo, Map<String, Object> parames, Map<String, Object> addressParames) {
        // Same path as a click, with event type 1.
        buildAdEvent(request.getSceneAdIdInt(), adSourceName, adPositionName, outPriceAdInfo, 1, request, parames, addressParames);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportAdLoad(String mSceneAdId, String adSourceName, String adPositionName, int outPriceAdInfo, Map<String, Object> parames) {
        // Load events carry no request, so the entrance and source fields are left out.
        reportAdWithType(mSceneAdId, adSourceName, adPositionName, outPriceAdInfo, 3, null, parames);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
