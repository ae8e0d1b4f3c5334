/*
 * Runs the Alipay authorization login and account-binding flow, reporting each stage as a tracking
 * event. callAliLoginAuthorize answers at once with the stored ali user id when the user is
 * already bound. Otherwise getAiLoginSign fetches a compressed sign string, decompresses it and
 * passes it to aliLogin. aliLogin runs Alipay's AuthTask on a worker thread; on the success status
 * it binds the returned ids on the server, saves the user id to the account and calls
 * onLoginSuccessful. Failures at each stage go to onLoginFailure and are tracked. init must run
 * first because it creates the net controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {
    private static final String TAG = StringDecoder.decode(
            ""
    );

    /**
     * Created in init and null before then.
     */
    private AliLoginNetController aliLoginNetController;

    //支付宝登陆签名时间
    private long aiLoginTime;

    @Override
    public void init(Application context) {
        super.init(context);
        // Depends on mApplication being set by super.init, hence the order.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {

        //判断是否已经登陆授权
        IUserService userService = ModuleService.getService(IUserService.class);

        // Already bound: no network request is made, and the result carries the id the user
        // service holds, which is also tracked as a bound result.
        if (userService.hasBindAliInfo()) {

            //上报已绑定结果
            bindingAliUserIdTrack(true, StringDecoder.decode(
                    ""
            ), userService.getWxUserInfo().getAliUserId(), null);

            //已经登陆过处理
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(aliLoginResult);
            return;
        }

        //获取签名信息，并且登陆
        getAiLoginSign(activity, callback);

    }

    /**
     * 获取授权登陆参数
     */
    private void getAiLoginSign(Activity activity, IAliCallback callback) {

        //小于1s的请求时间，不定计进行重复请求，否则会出现多次登陆的问题
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            // A call within 1000 ms of the previous start returns without calling the callback at
            // all. For example, with a previous start at 5000, a call at 5800 gives 800 and is
            // dropped, while a call at 6000 gives 1000, which is not below 1000, so it proceeds.
            // The zero check lets the first call through.
            StringDecoder.decode(
                    ""
            );
            return;
        }

        // The time is recorded before the request, so the window counts from the request start,
        // not from its response.
        aiLoginTime = System.currentTimeMillis();

        aliLoginNetController.getAiLoginSign(jsonObject -> {
            try {

                // The response must carry the sign field; otherwise it is treated as a sign
                // failure.
                if (jsonObject != null && jsonObject.has(StringDecoder.decode(
                        ""
                ))) {
                    String aliLoginInfo = jsonObject.getString(StringDecoder.decode(
                            ""
                    ));
                    aliLogin(activity, CompressorUtils.decompress(aliLoginInfo), callback);
                } else {
                    loginSignFailure(StringDecoder.decode(
                            ""
                    ), callback);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException from reading the field also ends in the sign failure path.
                loginSignFailure(StringDecoder.decode(
                        ""
                ), callback);
            }
        }, error -> {
            // Network errors take the same failure path, with their own message.
            loginSignFailure(StringDecoder.decode(
                    ""
            ), callback);
        });

    }

    /**
     * 获取签名异常处理
     */
    private void loginSignFailure(String error, IAliCallback callback) {

        //获取签名失败
        callback.onLoginFailure(error);
        // Type 3 marks a failure in this file; type 1 is sent when authorization starts and type 2
        // after authorization succeeds.
        aliLoginTrack(3, error, null, null);
    }

    /**
     * 登陆支付宝
     */
    private void aliLogin(Activity activity, String signInfo, IAliCallback callback) {

        // authV2 waits for the user's decision and must not run on the UI thread, so this step
        // runs on a cached executor and its failure callbacks run on that worker thread.
        CommonCachedExecutors.runInThread(() -> {
            try {


                // Probes for a decoded class name; if it cannot be loaded, the
                // ClassNotFoundException catch below reports failure before any AuthTask is
                // created.
                Class.forName(StringDecoder.decode(
                        ""
                ));
                //判断是否安装支付宝
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    // Both branches send type 1; only the message differs, depending on whether
                    // Alipay is installed.
                    aliLoginTrack(1, StringDecoder.decode(
                            ""
                    ), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(
                            ""
                    ), null, null);
                }

                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(signInfo, true);
                AuthResult authResult = new AuthResult(result, true);

                String resultStatus = authResult.getResultStatus();
                String msgTip = StringDecoder.decode(
                        ""
                ) + resultStatus;

                // Only this one decoded status counts as success; any other status goes to the
                // else branch.
                if (StringDecoder.decode(
                        ""
                ).equals(resultStatus)) {

                    //获取用户信息
                    String alipayOpenId = authResult.getAlipayOpenId();
                    String aliUserId = authResult.getUserId();
                    // Type 2 is sent before binding, so it records authorization success even if
                    // binding later fails.
                    aliLoginTrack(2, StringDecoder.decode(
                            ""
                    ), aliUserId, alipayOpenId);

                    //绑定支付宝
                    aliLoginNetController.bindAli(alipayOpenId, aliUserId, jsonObject -> {

                        //绑定支付宝成功,保存到账户
                        ModuleService
                                .getService(IUserService.class)
                                .saveAliInfoToAccount(aliUserId);

                        // The id is saved to the account before the callback runs.
                        AliLoginResult aliLoginResult = new AliLoginResult();
                        aliLoginResult.setAliUserId(aliUserId);
                        callback.onLoginSuccessful(aliLoginResult);
                        //上报
                        bindingAliUserIdTrack(true, StringDecoder.decode(
                                ""
                        ), aliUserId, alipayOpenId);
                    }, volleyError -> {
                        //绑定失败
                        String failTip = StringDecoder.decode(
                                ""
                        ) + volleyError.toString();
                        // The message carries the Volley error text and goes both to the caller
                        // and into a false bind result.
                        callback.onLoginFailure(failTip);
                        bindingAliUserIdTrack(false, failTip, aliUserId, alipayOpenId);
                    });

                } else {
                    // The tracked message includes both status and memo, while the callback gets
                    // only a prefix plus the status.
                    String failTip = String.format(
                            StringDecoder.decode(
                                    ""
                            ),
                            resultStatus,
                            authResult.getMemo());

                    callback.onLoginFailure(StringDecoder.decode(
                            ""
                    ) + resultStatus);
                    aliLoginTrack(3, failTip, null, null);
                }

            } catch (ClassNotFoundException e) {
                // Reached when the probed class is missing, and reported like other failures with
                // type 3.
                String msgTip = StringDecoder.decode(
                        ""
                );
                callback.onLoginFailure(msgTip);
                aliLoginTrack(3, msgTip, null, null);
            }

        });
    }

    /**
     * 登录流程埋点上报
     */
    private void aliLoginTrack(int type, String errorTip, String aliUserId, String alipayOpenId) {
        // A failed put is only printed, and the event is still tracked with the keys set so far.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(
                    ""
            ), type);
            params.put(StringDecoder.decode(
                    ""
            ), errorTip);
            params.put(StringDecoder.decode(
                    ""
            ), StringDecoder.decode(
                    ""
            ));

            // Empty or null ids are left out rather than sent as empty fields.
            if (!TextUtils.isEmpty(aliUserId)) {
                params.put(StringDecoder.decode(
                        ""
                ), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                params.put(StringDecoder.decode(
                        ""
                ), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent through AdCoreFacade.trackEvent under a decoded event name; bindingAliUserIdTrack
        // below follows the same pattern with a boolean state instead of a type.
        AdCoreFacade.trackEvent(StringDecoder.decode(
                ""
        ), params);

    }

    /**
     * 绑定支付宝结果上报
     */
    private void bindingAliUserIdTrack(boolean state, String errorTip, String aliUserId, String alipayOpenId) {
        // state is true for an account that was already bound or was just bound, and false when
        // the bind request fails.
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(
                    ""
            ), state);
            params.put(StringDecoder.decode(
                    ""
            ), errorTip);

            if (!TextUtils.isEmpty(aliUserId)) {
                params.put(StringDecoder.decode(
                        ""
                ), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                params.put(StringDecoder.decode(
                        ""
                ), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdCoreFacade.trackEvent(StringDecoder.decode(
                ""
        ), params);

    }


}
