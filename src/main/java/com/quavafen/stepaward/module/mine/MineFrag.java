/*
 * The "mine" tab, shared by every styled subclass. It shows the cached account, or login fields
 * when none is cached. Login goes through LoginPresenter and logout through SettingPresenter. Both
 * report back through onLoginSuccess and onFinish, which redraw the account area, and both are
 * released in onDestroyView.
 */
package com.quavafen.stepaward.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.module.login.LoginPresenter;
import com.quavafen.stepaward.module.setting.SettingFinishListener;
import com.quavafen.stepaward.module.setting.SettingPresenter;

import unnamed.LoginView;
import unnamed.UserPrefs;

/**
 * 我的 tab：应用名、当前账号；未登录时账号密码登录（LoginPresenter），已登录时退出登录（SettingPresenter）
 */
public class MineFrag extends Fragment implements SettingFinishListener, LoginView {
    private SettingPresenter settingPresenter;
    private LoginPresenter loginPresenter;
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // root is kept so that text() and showAccount() can look up views after this method
        // returns.
        root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Both presenters are made for each view and released in onDestroyView, so a rebuilt view
        // always gets new ones.
        settingPresenter = new SettingPresenter(getContext(), this);
        loginPresenter = new LoginPresenter(getContext(), this);
        root.findViewById(R.id.mine_logout).setOnClickListener(v -> settingPresenter.runAction());
        // Both fields are read when the button is clicked. Their text goes into
        // LoginPresenter.login at fixed positions, with empty strings in the other three places.
        root.findViewById(R.id.mine_login).setOnClickListener(v -> loginPresenter.login("", "",
                text(R.id.mine_login_password), text(R.id.mine_login_account), ""));
        showAccount();
        return root;
    }

    private String text(int id) {
        // This reads the EditText's current text each time it is called.
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    private void showAccount() {
        String account = UserPrefs.getCacheTwo();
        // A null or empty cached value both count as logged out.
        boolean loggedIn = !TextUtils.isEmpty(account);
        ((TextView) root.findViewById(R.id.mine_account)).setText(loggedIn ? account : getString(R.string.business_not_logged_in));
        // The login fields and button are hidden when logged in, and the logout button is shown
        // only then, so exactly one of the two paths can be used.
        int login = loggedIn ? View.GONE : View.VISIBLE;
        root.findViewById(R.id.mine_login_account).setVisibility(login);
        root.findViewById(R.id.mine_login_password).setVisibility(login);
        root.findViewById(R.id.mine_login).setVisibility(login);
        root.findViewById(R.id.mine_logout).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinish() {
        // This runs after the logout action finishes and redraws the account area from the cache.
        showAccount();
    }

    @Override
    public void onLoginSuccess() {
        showAccount();
    }

    @Override
    public void onLoginError(String msg) {
        // The presenter's error message is shown as is, in a short toast.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Both presenters are released before super, matching their creation in onCreateView.
        settingPresenter.destroy();
        loginPresenter.destroy();
        super.onDestroyView();
    }
}
