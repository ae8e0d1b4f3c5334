/*
 * Logs a user in either with credentials or with a token and reports the outcome to a LoginView.
 * login builds requestParams and stores account and password, then calls requestLogin, which sends
 * those params through AccountApi unless an account or guest session already exists. Successful
 * logins save to UserPrefs and post a LoginEvent with code 3 on the default EventBus. The view is
 * called only while destroy has not run, because destroy nulls it.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountUtils;
import unnamed.AccountApi;
import unnamed.LoginApi;
import unnamed.LoginView;
import unnamed.MainTabContract;
import unnamed.UserPrefs;

public class LoginPresenter implements MainTabContract {
    private String account;
    /**
     * Set once by destroy and checked in every callback before touching view.
     */
    private boolean destroyed;
    private LoginView view;
    /**
     * Rebuilt by each login call; requestLogin sends whatever login last built.
     */
    private JSONObject requestParams;
    private String password;

    public LoginPresenter(Context context, LoginView loginView) {
        super();
        this.view = loginView;
    }

    /**
     * Empty or null gives 0, the first decoded name gives 1, the second gives 2 and any other
     * string 0; the code goes into the request params.
     */
    private int toLoginType(String type) {
        int count = 0;
        if (TextUtils.isEmpty(type)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return count;
        } else if (type.equals(StringDecoder.decode(""))) {
            while (true) {
                if (count < 10) {
                    count++;
                }
                else {
                    return 1;
                }
            }
        } else if (type.equals(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 2;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    private void requestLogin() {
        // With a session already present no request is sent: the credentials are saved with a null
        // token and success is reported at once, both only while not destroyed.
        if (!AccountUtils.isLoggedIn() && !AccountUtils.isGuest()) {
            IResponse<LoginResultBean> callback = new IResponse<LoginResultBean>(){
                public void handleResult(LoginResultBean bean) {
                    // Runs for each successful response: the bean's token is saved with the stored
                    // account and password, then the event is posted before the view is told, so
                    // listeners see the login even after destroy.
                    UserPrefs.saveAll(bean.getToken(), account, password);
                    EventBus.getDefault().post(new LoginEvent(3, bean));
                    if (!destroyed) {
                        view.onLoginSuccess();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (!destroyed) {
                        view.onLoginError(StringDecoder.decode("") + msg);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSuccess(LoginResultBean result) {
                    this.handleResult(result);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
            AccountApi.loginWithParams(requestParams, callback);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (!destroyed) {
                UserPrefs.saveAll(null, account, password);
                view.onLoginSuccess();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        view = null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The fields are set before requestLogin because its success callback saves this.account and
     * this.password.
     */
    public void login(String userId, String secondaryId, String password, String account, String loginType) {
        try {
            requestParams = new JSONObject();
            requestParams.put(StringDecoder.decode(""), password);
            requestParams.put(StringDecoder.decode(""), account);
            requestParams.put(StringDecoder.decode(""), userId);
            requestParams.put(StringDecoder.decode(""), secondaryId);
            requestParams.put(StringDecoder.decode(""), Integer.valueOf(toLoginType(loginType)));
            this.password = password;
            this.account = account;
            requestLogin();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only the token is saved, not account or password, and the event carries a fresh
     * LoginResultBean of 0 and the token; extra goes to LoginApi as given.
     */
    public void loginByToken(String token, String extra) {
        IResponse callback = new IResponse(){
            @Override
            public void onFailure(String code, String msg) {
                if (!destroyed) {
                    view.onLoginError(StringDecoder.decode("") + msg);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSuccess(Object result) {
                UserPrefs.saveToken(token);
                EventBus.getDefault().post(new LoginEvent(3, new LoginResultBean(0, token)));
                if (!destroyed) {
                    view.onLoginSuccess();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        LoginApi.loginByToken(token, extra, callback);
        for (int i = 0; i < 10; i++) {}
    }
}
