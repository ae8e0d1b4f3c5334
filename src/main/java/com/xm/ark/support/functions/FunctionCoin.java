/*
 * Static facade for coin and withdrawal operations. Most methods pass their arguments to the
 * CoinProvider singleton, which reports through the callBack and errCallBack given to it. The add
 * and subtract methods turn an amount of exactly zero into null before forwarding. The two launch
 * methods build a nested JSON descriptor whose URL is NetSeverUtils.getHost2 plus a decoded path
 * plus the user id, and pass it to AdCoreFacade.launchUrl.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：对外提供金币和提现相关的api
 */
public class FunctionCoin {

    /**
     * 生成金币
     *
     * @param awardToken  激励
     * @param billType    获取/消耗配置编号
     * @param callBack    结果返回
     * @param errCallBack 操作异常通知
     */
    public static void generateCoin(String awardToken, int billType, CallBackListener<JSONObject> callBack, CallBackErrorListener errCallBack) {
        // Passes all arguments through unchanged; results and errors come only from CoinProvider.
        CoinProvider.getInstance().generateCoin(awardToken, billType, callBack, errCallBack);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 获取金币配置列表
     *
     * @param errCallBack 操作异常通知
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBack, CallBackErrorListener errCallBack) {
        CoinProvider.getInstance().getCoinConfigList(callBack, errCallBack);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /***
     * 添加用户金币-通过回调方式返回
     *
     * @param extInfo
     * @param coinType
     * @param coinNum
     * @param callBack 结果返回
     * @param errCallBack 操作异常通知
     */
    public static void addCoin(String extInfo, int coinType, double coinNum, CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener errCallBack) {
        // Delegates with a null coinSubtractNum, so the zero-to-null rule of the full overload
        // applies.
        addCoin(extInfo, coinType, coinNum, null, callBack, errCallBack);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /***
     * 添加用户金币-通过回调方式返回
     *
     * @param extInfo
     * @param coinType
     * @param coinNum
     * @param coinSubtractNum
     * @param callBack 结果返回
     * @param errCallBack 操作异常通知
     */
    public static void addCoin(String extInfo, int coinType, double coinNum, String coinSubtractNum, CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener errCallBack) {
        // An amount equal to 0 is sent as null, so the provider gets no amount rather than zero.
        // Non-zero values, negatives included, are boxed and passed as is. For example, 0.0 and
        // -0.0 both give null, and 5.5 gives 5.5.
        if (coinNum == 0) {
            CoinProvider.getInstance().addCoin(extInfo, coinType, null, coinSubtractNum, callBack, errCallBack);
        } else {
            CoinProvider.getInstance().addCoin(extInfo, coinType, coinNum, coinSubtractNum, callBack, errCallBack);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /***
     * 扣减用户金币-通过回调方式返回
     *
     * @param extInfo
     * @param coinType
     * @param coinNum
     * @param callBack 结果返回
     * @param errCallBack 操作异常通知
     */
    public static void subtractCoin(String extInfo, int coinType, double coinNum, CallBackListener<OperateCoinInfo> callBack, CallBackErrorListener errCallBack) {
        // Same zero-to-null rule as addCoin: 0 is sent as null, and 3.0 is sent as 3.0.
        if (coinNum == 0) {
            CoinProvider.getInstance().subtractCoin(extInfo, coinType, null, callBack, errCallBack);
        } else {
            CoinProvider.getInstance().subtractCoin(extInfo, coinType, coinNum, callBack, errCallBack);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 调用现金池获取现金时间列表
     *
     */
    public static void getAllWithdrawList(String extInfo, CallBackListener<JSONArray> callBack, CallBackErrorListener errCallBack) {
        // Passes extInfo and both callbacks through unchanged.
        CoinProvider.getInstance().getAllWithdrawList(extInfo, callBack, errCallBack);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 调用现金池领取现金接口
     * @param userId
     * @param withDrawId
     * @param callBack
     * @param errCallBack
     */
    public static void withdrawApplyWithdrawId(String userId, String withDrawId, CallBackListener<CommonResp> callBack, CallBackErrorListener errCallBack) {
        // Overload without a type; the provider receives only the user and withdrawal ids.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userId, withDrawId, callBack, errCallBack);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 调用现金池领取现金接口
     * @param type 提现类型
     * @param userId 用户id
     * @param withDrawId 提现id
     * @param callBack
     * @param errCallBack
     */
    public static void withdrawApplyWithdrawId(int type, String userId, String withDrawId, CallBackListener<CommonResp> callBack, CallBackErrorListener errCallBack) {
        // Same request as the overload above, plus the withdrawal type.
        CoinProvider.getInstance().withdrawApplyWithdrawId(type, userId, withDrawId, callBack, errCallBack);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 调用现金池获取现金记录列表
     * @param userId 用户id
     * @param callBack
     * @param errCallBack
     */
    public static void getWithdrawList(String userId, CallBackListener<JSONArray> callBack, CallBackErrorListener errCallBack) {
        // Passes userId and both callbacks through unchanged.
        CoinProvider.getInstance().getWithdrawList(userId, callBack, errCallBack);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**开启提现页面
     * @param userId 用户id
     * */
    public static void launchWithDrawActivity( Context context,String userId) {
        // Any exception from building the JSON or launching is caught and printed, so the caller
        // gets no signal that the launch failed.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonDatObject = new JSONObject();
            // The outer object holds one fixed key/value pair and nests jsonDatObject under
            // another key. Filling jsonDatObject after nesting still works because put keeps the
            // object reference.
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), jsonDatObject);

            // The URL is host2, then the decoded path, then userId; a null userId is appended as
            // the text "null" by string concatenation.
            jsonDatObject.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("")+userId);

            // This field is set to true here, whereas the dialog variant sets the same decoded key
            // to 1.
            jsonDatObject.put(StringDecoder.decode(""), true);
            AdCoreFacade.launchUrl(context, jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 展示提现半屏弹窗
     * @param userId 用户id
     */
    public static void launchWithDrawDialog(Context context,String userId){
        // Same construction and launch as launchWithDrawActivity; only the value of the last data
        // field differs (1 instead of true).
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonDatObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), jsonDatObject);
            jsonDatObject.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("")+userId);
            jsonDatObject.put(StringDecoder.decode(""), 1);
            AdCoreFacade.launchUrl(context,jsonObject.toString());

        } catch (Exception e) {
            // Failures are only printed, as in the activity variant.
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }


    /***
     * 获取用户可用金币相关信息
     *
     * @param extInfo
     * @param callBack 结果返回
     * @param errCallBack 操作异常通知
     */
    public static void getUserCoinInfo(String extInfo, CallBackListener<UserCoinInfo> callBack, CallBackErrorListener errCallBack) {
        // Passes extInfo and both callbacks through unchanged.
        CoinProvider.getInstance().getUserCoinInfo(extInfo, callBack, errCallBack);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取金币配置数据
     *
     * @param extInfo
     * @param callBack 结果返回
     * @param errCallBack 操作异常通知
     */
    public static void getCoinConfig(String extInfo, CallBackListener<CoinConfig> callBack, CallBackErrorListener errCallBack) {
        // Single-config lookup by extInfo; getCoinConfigList returns the whole list.
        CoinProvider.getInstance().getCoinConfig(extInfo, callBack, errCallBack);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取用户金币明细
     *
     * @param extInfo
     * @param callBack 结果返回
     * @param errCallBack 操作异常通知
     */
    public static void getUserCoinDetailInfo(String extInfo, CallBackListener<JSONArray> callBack, CallBackErrorListener errCallBack) {
        // The detail records arrive as a raw JSONArray rather than typed beans.
        CoinProvider.getInstance().getUserCoinDetailInfo(extInfo, callBack, errCallBack);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
