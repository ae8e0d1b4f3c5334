/*
 * The daily sign-in screen. Each step of its setup is a Function0 action posted to a main-thread
 * Handler: the init action registers the click handlers, then posts a preload that asks the
 * presenter for the sign-in state. SignPresenter reports through the SignView methods: reward data
 * is stored and then drawn by a posted result action, while counts, failures and button state are
 * applied directly. Pending posts are removed in onDestroy.
 */
package com.quavafen.stepaward.module.sign;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

import kotlin.jvm.functions.Function0;

/**
 * 每日签到页：查询签到状态，签到后显示签到天数与奖励，失败可重试
 */
public class SignActivity extends AppCompatActivity implements SignView {
    public static final String EXTRA_FROM = "from";
    /**
     * The handler is tied to the main looper, so every posted action runs on the UI thread after
     * the current frame's work.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SignPresenter presenter;
    private SignDialogRewardResData rewardData;
    private String from;
    private TextView countView;
    private TextView rewardView;
    private Button signButton;
    private View retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // A missing extra becomes "", so presenter.sign never receives null for the source.
        from = getIntent().getStringExtra(EXTRA_FROM) == null ? "" : getIntent().getStringExtra(EXTRA_FROM);
        countView = findViewById(R.id.sign_count);
        rewardView = findViewById(R.id.sign_reward);
        signButton = findViewById(R.id.sign_button);
        retryButton = findViewById(R.id.sign_retry);
        presenter = new SignPresenter(this, this);
        // Setup is posted rather than done at once, so it runs after onCreate returns.
        post(new SignInitAction(this));
    }

    private void post(Function0<?> action) {
        // The method reference wraps each Function0 as a Runnable; the value invoke returns is
        // discarded.
        handler.post(action::invoke);
    }

    void handleSignInit() {
        // The click handlers exist only once this posted step has run.
        signButton.setOnClickListener(v -> presenter.sign(from));
        retryButton.setOnClickListener(v -> post(new SignRetryAction(this)));
        // The state request is posted as one more step, so it runs after the handlers are in
        // place.
        post(new SignPreloadAction(this));
    }

    void handleSignPreload() {
        // This asks for the sign-in state with false as its flag. The presenter answers through
        // the SignView callbacks.
        presenter.requestSignState(false);
    }

    void handleSignResult() {
        // rewardData is set in showRewardData just before this action is posted, so it is the
        // latest data received. If the presenter passed null, this line would throw.
        rewardView.setText(getString(R.string.business_sign_reward, rewardData.getSignCount(), rewardData.getSignInAwardCoin()));
        // Once the reward is shown, the sign button stays disabled unless setSignEnabled turns it
        // back on.
        signButton.setEnabled(false);
    }

    void handleSignRetry() {
        // The retry button is hidden before signing again, and onSignFailed shows it only if this
        // attempt also fails.
        retryButton.setVisibility(View.GONE);
        presenter.sign(from);
    }

    @Override
    public void showRewardData(SignDialogRewardResData data) {
        rewardData = data;
        post(new SignResultAction(this));
    }

    @Override
    public void onSignResult(SignResponseData data) {
        // null data leaves the previous count text on screen.
        if (data != null) {
            countView.setText(getString(R.string.business_sign_count, data.getSignCount()));
        }
    }

    @Override
    public void onSignFailed() {
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSignEnabled(boolean isEnabled) {
        signButton.setEnabled(isEnabled);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        // Pending posted actions are dropped so none of them runs against a destroyed screen, and
        // the presenter is released first.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
