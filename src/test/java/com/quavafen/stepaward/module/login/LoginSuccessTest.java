/*
 * Shows SettingMineFragment in a bare FragmentActivity while a LocalServer returns a login body
 * carrying a type and a token. It types an account and password and clicks login. Once the account
 * view shows the typed name, it checks that the login button is gone and that exactly one request
 * reached the server.
 */
package com.quavafen.stepaward.module.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.xm.ark.base.net.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountUtils;

/** A login that the server accepts, from the mine tab (LoginPresenter through AccountApi.loginWithParams). */
@RunWith(RobolectricTestRunner.class)
public class LoginSuccessTest {

    @Test
    public void anAcceptedLoginShowsTheAccount() throws Exception {
        try (LocalServer server = new LocalServer("{\"\":true,\"data\":{\"type\":1,\"token\":\"t1\"}}")) {
            // Set to logged out so the account can only appear through the server's answer;
            // MineLoginTest shows that with it set to true, the typed account appears with no
            // server at all.
            AccountUtils.setLoggedIn(false);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingMineFragment()).commitNow();
            View mine = activity.findViewById(android.R.id.content);
            ((EditText) mine.findViewById(R.id.mine_login_account)).setText("alice");
            ((EditText) mine.findViewById(R.id.mine_login_password)).setText("secret");
            mine.findViewById(R.id.mine_login).performClick();
            TextView account = mine.findViewById(R.id.mine_account);
            // The answer comes back after the click returns, so the test waits on the view's text
            // rather than reading it straight after performClick.
            LocalServer.await(() -> "alice".equals(account.getText().toString()));
            assertEquals("alice", account.getText().toString());
            assertEquals(View.GONE, mine.findViewById(R.id.mine_login).getVisibility());
            assertEquals(1, server.requests.size());
        }
    }
}
