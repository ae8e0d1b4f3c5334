/*
 * Declares the setup and query steps an ad SDK back end must offer to the host app. Most steps
 * take the Application or a Context, and any result comes back later through an IResponse callback
 * rather than as a return value. This declaration fixes no call order between the init methods.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.tool.network.response.IResponse;

public interface AdSdkService {
    void initSdk();

    void attachContext(Context context);

    void fetchSceneConfig(IResponse<Boolean> iResponse);

    SceneAdParams getAdParams(Application application);

    void initPush(Application application);

    void setChannel(String channel);

    void initAnalytics(Application application);

    void initAdModule(Application application, boolean isDebug);

    void initStatModule(Application application, boolean isDebug);

    void initCrashReporter(Application application);

    void onConfigLoaded(IResponse<JSONObject> iResponse);

    void initRouter(Application application);

    void fetchUserInfo(Context context, IResponse<Boolean> iResponse);

    /**
     * The scene string and the two flags are passed straight to the implementation, and whatever
     * it produces is delivered as an untyped Object to the callback.
     */
    void requestAd(Context context, boolean isNeedRequest, String scene, boolean isReUpload, IResponse<Object> iResponse);

    void startInit(Application application);
    /**
     * Takes the debug flag, a token and whether an ad has loaded, and reports its outcome through
     * the callback.
     */
    void submitConfig(Context context, boolean isDebug, String token, boolean adLoaded, IResponse<Object> iResponse);
    void prefetch(Context context);
    void queryUserConfig(IResponse<JSONObject> iResponse);
    void queryFirstRun(IResponse<Boolean> iResponse);
    void queryAdState(Context context, IResponse<Boolean> iResponse);
    void addGroupInfo(String groupJson);
    void start(Application application);
}
