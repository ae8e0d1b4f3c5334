/*
 * Declares the coin and withdrawal operations. Each call reports its outcome either to a success
 * listener typed with its result, or to a CallBackErrorListener.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 金币与提现接口
 */
public interface ICoinService {

    /**
     * Adds coins under a coin config id, with an optional real-pay amount (boxed, so it may be
     * null) and an ad position key. The result is the operation's OperateCoinInfo.
     */
    void addCoin(String coinConfigId, int coinChange, Double realPay, String adPosKey, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * Like addCoin, but it carries no real-pay amount or ad key, and it hands back the raw
     * JSONObject.
     */
    void generateCoin(String coinConfigId, int coinChange, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener);

    void getAllWithdrawList(String adPosKey, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getCoinConfig(String coinScenesId, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    /**
     * The caller supplies the address to query. The detail, info and withdraw-list getters all
     * take the address this way rather than building it themselves.
     */
    void getUserCoinDetailInfo(String detailListUrl, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String infoUrl, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener);

    void getWithdrawList(String withdrawListUrl, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    /**
     * Mirror of addCoin without the ad position key.
     */
    void subtractCoin(String coinConfigId, int coinChange, Double realPay, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * Withdraws by an existing apply id; the overload below identifies the withdrawal by type and
     * author-level id instead. Both pass callbackBody through.
     */
    void withdrawApplyWithdrawId(String withdrawApplyId, String callbackBody, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(int type, String withdrawAuthorLevelId, String callbackBody, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);
}
