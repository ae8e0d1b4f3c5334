/*
 * Drives the login and logout controls of SettingMineFragment hosted in a bare FragmentActivity.
 * showMine adds the fragment with commitNow, so its views can be found when the method returns.
 * login fills both fields and clicks the login button. A refused login shows one toast and keeps
 * the login button. When AccountUtils already says logged in, the typed account shows with no
 * server, and logout brings back the not-logged-in text and the login button.
 */
package com.quavafen.stepaward.module.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obraren.step_obraren.R;
import com.xm.ark.base.net.LocalServer;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountUtils;

/** Login (LoginPresenter) and log-out (SettingPresenter) on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineLoginTest {

    private static View showMine() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingMineFragment()).commitNow();
        return activity.findViewById(android.R.id.content);
    }

    private static void login(View mine, String account, String password) {
        ((EditText) mine.findViewById(R.id.mine_login_account)).setText(account);
        ((EditText) mine.findViewById(R.id.mine_login_password)).setText(password);
        mine.findViewById(R.id.mine_login).performClick();
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        try (LocalServer ignored = new LocalServer("{\"\":false,\"data\":{}}")) {
            AccountUtils.setLoggedIn(false);
            View mine = showMine();
            login(mine, "alice", "secret");
            // The wait ends at the first toast; the assertion then makes sure the refusal showed
            // exactly one.
            LocalServer.await(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_login).getVisibility());
        }
    }

    @Test
    public void loggedInUserKeepsTheAccountUntilLogout() {
        // No LocalServer is opened and nothing waits, so the account must appear during the click
        // itself when already logged in.
        AccountUtils.setLoggedIn(true);
        View mine = showMine();
        login(mine, "alice", "secret");
        TextView account = mine.findViewById(R.id.mine_account);
        assertEquals("alice", account.getText().toString());
        mine.findViewById(R.id.mine_logout).performClick();
        assertEquals(mine.getContext().getString(R.string.business_not_logged_in), account.getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_login).getVisibility());
    }
}
