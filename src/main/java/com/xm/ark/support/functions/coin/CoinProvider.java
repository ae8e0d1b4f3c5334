/*
 * Coin and withdraw requests run through one shared provider, which forwards each call to a coin
 * or a withdraw network controller. Each public method wraps its request in a Runnable and hands
 * it to runWithLogin. That runs it at once when a user id is known, or after an ad-head login
 * attempt, whether the attempt succeeds or fails. Volley listeners route each response to a
 * handle* method, which reads a field under a key from StringDecoder.decode, maps it with fastjson
 * and passes it to dispatchSuccess, while failures go to dispatchError. Withdraw calls also need a
 * bound WeChat or Ali account and start that authorization first when it is missing.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdBeanCache;

public class CoinProvider implements ICoinService{

    /**
     * Coin endpoint controller, created once per provider with the application context and shared
     * by every coin request.
     */
    private final CoinNetController coinNetController;
    /**
     * Withdraw endpoint controller, used by both withdraw list calls and both withdraw apply
     * paths.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Both controllers take AdCoreFacade.getApplication(), so the application must already be
     * available there when this runs. Through getInstance that happens lazily, on the first call.
     */
    public CoinProvider() {
        coinNetController = new CoinNetController(AdCoreFacade.getApplication());
        withdrawNetController = new WithdrawNetController(AdCoreFacade.getApplication());
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds INSTANCE, on the first
     * getInstance call, and class initialization runs once even when threads race.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider INSTANCE = new CoinProvider();
    }

    public static CoinProvider getInstance() {
        return InnerCoinProvider.INSTANCE;
    }

    @Override
    public void addCoin(String coinConfigId, int coinChange, Double realPay, String adPosKey, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {

        // The cache lookup picks the request form: a null key or a cache miss sends the plain add,
        // and a hit sends the ad-enriched add.
        StatisticsAdBean statisticsAdBean = AdBeanCache.getInstance().getBean(adPosKey);
        if (adPosKey == null || statisticsAdBean == null) {
            runWithLogin(() -> addCoinWithoutAd(coinConfigId, coinChange, realPay, errorListener, successListener));
        } else {
            // The ad fields are read from the bean now, before any login, and captured by the
            // lambda, so the request carries the values seen at call time.
            String placementId = statisticsAdBean.getPlacementId();
            // The position type is sent as text, for example a type of 3 becomes "3".
            String adPositionType = String.valueOf(statisticsAdBean.getAdPositionType());
            double adEcpm = statisticsAdBean.getTrueEcpm();
            String sourceId = statisticsAdBean.getSourceId();
            String adPosId = statisticsAdBean.getAdPosId();
            runWithLogin(() -> addCoinWithAdInternal(coinConfigId, coinChange, realPay, adPosKey, adEcpm, placementId, adPositionType, sourceId, adPosId, errorListener, successListener));
        }
    }

    /**
     * 添加金币
     */
    private void addCoinWithAdInternal(String coinConfigId, int coinChange, Double realPay, String adPosKey,
                                       double adEcpm, String placementId, String adPositionType, String sourceId, String adPosId, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener) {
        // On success, handleAddCoinWithAdResult builds the OperateCoinInfo, and on failure the
        // VolleyError goes to dispatchError unchanged.
        coinNetController.addCoin(coinConfigId, coinChange, realPay, adPosKey, adEcpm, placementId, adPositionType, sourceId, adPosId
                , (resp) -> handleAddCoinWithAdResult(errorListener, successListener, resp)
                , (error) -> handleAddCoinWithAdError(errorListener, error)
        );
    }
    /**
     * 添加金币
     */
    private void addCoinWithoutAd(String coinConfigId, int coinChange, Double realPay, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener){
        // Same add request without ad fields, with identical result parsing through
        // handleAddCoinResult.
        coinNetController.addCoin(coinConfigId, coinChange, realPay
                , (resp) -> handleAddCoinResult(errorListener, successListener, resp)
                , (error) -> handleAddCoinError(errorListener, error)
        );
    }

    @Override
    public void generateCoin(String coinConfigId, int coinChange, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener) {
        // The response JSONObject is returned to the caller unparsed, see
        // handleGenerateCoinResult.
        runWithLogin(() -> generateCoinInternal(coinConfigId, coinChange, errorListener, successListener));
    }

    @Override
    public void getAllWithdrawList(String adPosKey, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // adPosKey is passed on as the URL argument of pointsAllWithdrawPage, so the caller's
        // value decides the endpoint.
        runWithLogin(() -> getAllWithdrawListInternal(adPosKey, errorListener, successListener));
    }

    @Override
    public void getCoinConfig(String coinScenesId, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> fetchCoinConfig(coinScenesId, errorListener, successListener));
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> fetchCoinConfigList(errorListener, successListener));
    }

    @Override
    public void getUserCoinDetailInfo(String detailListUrl, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        // The URL arguments here and in the next two methods are handed to the controllers
        // unchanged.
        runWithLogin(() -> getUserCoinDetailInternal(detailListUrl, errorListener, successListener));
    }

    @Override
    public void getUserCoinInfo(String infoUrl, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener) {
        runWithLogin(() ->  getUserCoinInfoInternal(infoUrl, errorListener, successListener));
    }

    @Override
    public void getWithdrawList(String withdrawListUrl, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> getWithdrawListInternal(withdrawListUrl, errorListener, successListener));
    }


    @Override
    public void subtractCoin(String coinConfigId, int coinChange, Double realPay, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {
        // Mirrors addCoinWithoutAd, with subtraction on the server and the same OperateCoinInfo
        // parsing.
        runWithLogin(() -> subtractCoinInternal(coinConfigId, coinChange, realPay, errorListener, successListener));
    }

    @Override
    public void withdrawApplyWithdrawId(String withdrawApplyId, String callbackBody, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // This form sends no type, and in withdrawApplyWithLogin it always requires a WeChat
        // binding.
        runWithLogin(() -> withdrawApplyWithLogin(withdrawApplyId, callbackBody, successListener, errorListener));
    }

    @Override
    public void withdrawApplyWithdrawId(int type, String withdrawAuthorLevelId, String callbackBody, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // Type 1 checks the WeChat binding and type 2 the Ali binding. Any other value sends no
        // request and calls neither listener.
        runWithLogin(() -> withdrawByIdWithLogin(type, withdrawAuthorLevelId, callbackBody, successListener, errorListener));
    }

    /**
     * 提现
     */
    private void withdrawApplyInternal(String withdrawAuthorLevelId, String callbackBody, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener){
        // The result carries only the server's code, wrapped by handleWithdrawApplyResult.
        withdrawNetController.withdrawApplyWithdrawId(
                withdrawAuthorLevelId,
                callbackBody,
                (resp) -> handleWithdrawApplyResult(errorListener, successListener, resp),
                (error) -> handleWithdrawApplyError(errorListener, error));
    }

    /**
     * 减少金币
     */
    private void subtractCoinInternal(String coinConfigId, int coinChange, Double realPay, CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener){
        coinNetController.subtractCoin(coinConfigId, coinChange, realPay
                , (resp) -> handleSubtractCoinResult(errorListener, successListener, resp)
                , (error) -> handleSubtractCoinError(errorListener, error)
        );
    }

    /**
     * 获取用户金币信息
     */
    private void getUserCoinInfoInternal(String infoUrl, CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> successListener){
        // The response is mapped to UserCoinInfo by handleUserCoinInfoResult.
        coinNetController.getUserCoinInfo(infoUrl
                , (resp) -> handleUserCoinInfoResult(errorListener, successListener, resp)
                , (error) -> handleUserCoinInfoError(errorListener, error)
        );
    }

    /**
     * 获取用户金币明细
     */
    private void getUserCoinDetailInternal(String detailListUrl, CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener){
        // The detail array is passed through as a JSONArray, with no mapping to beans.
        coinNetController.getUserCoinDetailInfo(detailListUrl
                , (resp) -> handleUserCoinDetail(errorListener, successListener, resp)
                , (error) -> handleUserCoinDetailError(errorListener, error)
        );
    }

    /**
     * 获取提现列表
     */
    private void getWithdrawListInternal(String withdrawListUrl, CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener){
        // Paged withdraw list, the array returned as is by handlePointsWithdrawPage.
        withdrawNetController.pointsWithdrawPage(withdrawListUrl,
                (resp) -> handlePointsWithdrawPage(errorListener, successListener, resp),
                (error) -> handleWithdrawListError(errorListener, error)
        );
    }

    /**
     * 拉取金币配置
     */
    private void fetchCoinConfig(String coinScenesId, CallBackErrorListener errorListener, CallBackListener<CoinConfig> successListener){
        coinNetController.getCoinConfig(coinScenesId
                , (response) -> {
                    // optJSONObject gives null when the field is missing or is not an object. That
                    // case becomes an error whose message is the whole response text, and the
                    // success listener is not called.
                    JSONObject data = response.optJSONObject(StringDecoder.decode(""));
                    if (data == null) {
                        dispatchError(new VolleyError(response.toString()), errorListener);
                        return;
                    }
                    // fastjson maps the object's string form onto CoinConfig fields.
                    CoinConfig config = JSON.parseObject(data.toString(), CoinConfig.class);
                    dispatchSuccess(config, errorListener, successListener);
                }
                , (error) -> dispatchError(error, errorListener)
        );
    }

    /**
     * 拉取金币配置列表
     */
    private void fetchCoinConfigList(CallBackErrorListener errorListener, CallBackListener<List<CoinConfig>> successListener){
        coinNetController.getCoinConfigList(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString yields text even when the field is missing, and fastjson
                        // parses it into CoinConfig items. This path has no separate missing-field
                        // check before dispatchSuccess.
                        List<CoinConfig> configList = JSON.parseArray(response
                                .optString(StringDecoder.decode("")), CoinConfig.class);
                        dispatchSuccess(configList, errorListener, successListener);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dispatchError(error, errorListener);
                    }
                }
        );
    }

    /**
     * 生成金币
     */
    private void generateCoinInternal(String coinScenesId, int nums, CallBackErrorListener errorListener, CallBackListener<JSONObject> successListener){
        // The coinScenesId parameter receives the coinConfigId given to generateCoin.
        coinNetController.generateCoin(coinScenesId, nums
        , (response) -> handleGenerateCoinResult(errorListener, successListener, response)
        , (error) -> handleGenerateCoinError(errorListener, error));
    }

    /**
     * 获取全部提现列表
     */
    private void getAllWithdrawListInternal(String withdrawListUrl, CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener){

        // The withdrawListUrl here is the adPosKey passed to getAllWithdrawList.
        withdrawNetController.pointsAllWithdrawPage(withdrawListUrl,
                        (resp) -> handleAllWithdrawResult(errorListener, successListener, resp),
                        (error) -> handlePointsAllWithdrawError(errorListener, error)
                );
    }

    /**
     * 确认登录再执行操作
     */
    private void runWithLogin(Runnable run){

        // The user service is looked up on every call, not cached.
        IUserService userService = ModuleService.getService(IUserService.class);
        // With no registered user service, the task is not run and none of its listeners is ever
        // called.
        if (userService != null) {
            WxUserLoginResult userLoginResult = userService.getWxUserInfo();
            // 已有用户信息，则不需执行登录
            if (userLoginResult != null && userLoginResult.getUserId() != null) {
                run.run();
                return;
            }
            // 没有用户信息，先执行登录
            userService.loginByAdHead(
                    result -> {
                        run.run();
                    },
                    error -> {
                        // 登录失败之后，仍然需要继续执行任务
                        run.run();
                    });
        }
    }

    /**
     * 根据提现Id进行提现
     */
    private void withdrawByIdWithLogin(int type, String withdrawAuthorLevelId, String callbackBody, CallBackListener successListener, CallBackErrorListener errorListener){

        // Unlike runWithLogin, this path calls the user service directly and expects one to be
        // registered.
        IUserService userService = ModuleService.getService(IUserService.class);
        // 1：微信，2：支付宝
        if (type == 1){

            // An already bound WeChat account withdraws at once with no authorization step.
            if (userService.hasBindWxInfo()){
                withdrawByIdInternal(type, withdrawAuthorLevelId, callbackBody, successListener, errorListener);
            }else {
                // Authorization starts with the application context. Only onWxLoginAuthorizeResult
                // acts, and the other two callbacks are left empty.
                AdCoreFacade.loginWithWeChat(AdCoreFacade.getApplication(), new IWxCallback() {

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        // Result code 0 counts as authorized and sends the withdraw. A null result
                        // or any other code ends with an error and no request.
                        if (result != null && result.getResultCode() == 0){
                            withdrawByIdInternal(type, withdrawAuthorLevelId, callbackBody, successListener, errorListener);
                        }else {
                            dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult result) {

                    }
                });
            }
        }else if (type == 2){
            if (userService.hasBindAliInfo()){
                withdrawByIdInternal(type, withdrawAuthorLevelId, callbackBody, successListener, errorListener);
            }else {
                // Ali authorization needs a foreground activity. Without one, the error is
                // reported at once and no authorization starts.
                if (ActivityUtils.getTopActivity() == null){
                    dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                    return;
                }
                AdCoreFacade.authorizeAliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        // Any successful Ali login proceeds to the withdraw, and the contents of
                        // the result are not inspected.
                        withdrawByIdInternal(type, withdrawAuthorLevelId, callbackBody, successListener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String errorMsg) {
                        // The failure message from the Ali callback is appended to the decoded
                        // prefix to form the error text.
                        dispatchError(new VolleyError(StringDecoder.decode("")+errorMsg), errorListener);
                    }
                });
            }
        }
    }

    /**
     * 提现
     */
    private void withdrawApplyWithLogin(String withdrawAuthorLevelId, String callbackBody, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener){
        // Same WeChat binding flow as type 1 in withdrawByIdWithLogin, but the request goes
        // through withdrawApplyInternal, which sends no type.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindWxInfo()){
            withdrawApplyInternal(withdrawAuthorLevelId, callbackBody, successListener, errorListener);
        }else {
            AdCoreFacade.loginWithWeChat(AdCoreFacade.getApplication(), new IWxCallback() {

                @Override
                public void onResp(BaseResp baseResp) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    if (result != null && result.getResultCode() == 0){
                        withdrawApplyInternal(withdrawAuthorLevelId, callbackBody, successListener, errorListener);
                    }else {
                        dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult result) {

                }
            });
        }
    }

    /**
     * 根据提现Id进行提现
     */
    private void withdrawByIdInternal(int type, String withdrawAuthorLevelId, String callbackBody, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener){
        // The type is sent with the request, so the server sees which account kind was checked.
        withdrawNetController.withdrawApplyWithdrawId(
                type,
                withdrawAuthorLevelId,
                callbackBody,
                (resp) -> handleWithdrawByIdResult(errorListener, successListener, resp),
                (error) -> handleWithdrawByIdError(errorListener, error)
        );
    }


    /**
     * Two reads of the same response: one field's string is mapped to OperateCoinInfo, and a
     * nested object, when present, supplies the actual coin.
     */
    private void handleAddCoinWithAdResult(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response) {
        OperateCoinInfo parseObject = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(""));
        if (data != null) {
            // optDouble falls back to -1 when the number is absent or not numeric. For example, a
            // value of 12.5 gives 12.5, and a missing value gives -1. With no nested object,
            // setActualCoin is not called.
            parseObject.setActualCoin(data.optDouble(StringDecoder.decode(""), -1));
        }
        dispatchSuccess(parseObject, errorListener, successListener);
    }

    private void handleAddCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * Parses exactly as handleAddCoinWithAdResult, so the ad and plain add paths deliver the same
     * shape.
     */
    private void handleAddCoinResult(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response){
        OperateCoinInfo parseObject = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(""));
        if (data != null) {
            parseObject.setActualCoin(data.optDouble(StringDecoder.decode(""), -1));
        }
        dispatchSuccess(parseObject, errorListener, successListener);
    }

    private void handleAddCoinError(CallBackErrorListener errorListener, VolleyError error){
        dispatchError(error, errorListener);
    }

    /**
     * The whole response object is delivered with no field extraction.
     */
    private void handleGenerateCoinResult(CallBackErrorListener errorListener, CallBackListener<JSONObject> successListener, JSONObject response) {
        dispatchSuccess(response, errorListener, successListener);
    }

    private void handleGenerateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * Same parsing as the add handlers, so a subtraction also reports the actual coin, or -1.
     */
    private void handleSubtractCoinResult(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response){
        OperateCoinInfo parseObject = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        JSONObject data = response.optJSONObject(StringDecoder.decode(""));
        if (data != null) {
            parseObject.setActualCoin(data.optDouble(StringDecoder.decode(""), -1));
        }
        dispatchSuccess(parseObject, errorListener, successListener);
    }

    private void handleSubtractCoinError(CallBackErrorListener errorListener, VolleyError error){
        dispatchError(error, errorListener);
    }

    private void handleUserCoinDetail(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener, JSONObject response){
        // optJSONArray yields null when the field is missing or not an array, and that null is
        // delivered as a success.
        dispatchSuccess(response.optJSONArray(StringDecoder.decode("")), errorListener, successListener);
    }

    private void handleUserCoinDetailError(CallBackErrorListener errorListener, VolleyError error){
        dispatchError(error, errorListener);
    }

    private void handleWithdrawApplyResult(CallBackErrorListener errorListener, CallBackListener<CommonResp> successListener, JSONObject response){
        // The code defaults to -2 when missing or not numeric, and the message is always empty.
        // The code goes to the success listener whatever its value, so callers must check it to
        // tell an accepted withdraw from a refused one.
        int code = response.optInt(StringDecoder.decode(""), -2);
        dispatchSuccess(new CommonResp(code, ""), errorListener, successListener);
    }

    private void handleWithdrawApplyError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    private void handleUserCoinInfoResult(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> successListener, JSONObject response){
        // The field is read as text and mapped by fastjson into UserCoinInfo, then delivered.
        UserCoinInfo parseObject = JSON.parseObject(response.optString(StringDecoder.decode("")), UserCoinInfo.class);
        dispatchSuccess(parseObject, errorListener, successListener);
    }

    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    private void handlePointsWithdrawPage(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener, JSONObject response) {
        // Delivers the page array, or null when the field is missing.
        dispatchSuccess(response.optJSONArray(StringDecoder.decode("")), errorListener, successListener);
    }

    private void handleWithdrawListError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    private void handleAllWithdrawResult(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener, JSONObject response){
        // Same extraction as handlePointsWithdrawPage, for the full withdraw list.
        dispatchSuccess(response.optJSONArray(StringDecoder.decode("")), errorListener, successListener);
    }

    private void handlePointsAllWithdrawError(CallBackErrorListener errorListener, VolleyError error){
        dispatchError(error, errorListener);
    }

    private void handleWithdrawByIdResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject response){
        // Like handleWithdrawApplyResult, the code defaults to -2, the message is empty, and the
        // result is delivered through the success path.
        int errorCode = response.optInt(StringDecoder.decode(""), -2);
        CommonResp response1 = new CommonResp(errorCode, "");
        dispatchSuccess(response1, errorListener, successListener);
    }

    private void handleWithdrawByIdError(CallBackErrorListener errorListener, VolleyError error){
        dispatchError(error, errorListener);
    }


    /**
     * 分发成功响应
     */
    private <T> void dispatchSuccess(T data, CallBackErrorListener errorListener, CallBackListener<T> successListener){
        // Delivery is posted to the UI thread even when the network callback already runs there,
        // so listeners can touch views. A null success listener drops the result.
        ThreadUtils.runInUIThread(() -> {
            if (successListener != null) {
                successListener.onSuccess(data);
            }
        });
    }

    /**
     * 分发错误响应
     */
    private void dispatchError(VolleyError error, CallBackErrorListener errorListener){
        // The VolleyError is converted to a CommonResp by CommonResp.dealByVolleyError inside the
        // posted task. A null error listener drops it.
        ThreadUtils.runInUIThread(() -> {
            if (errorListener != null) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

}
