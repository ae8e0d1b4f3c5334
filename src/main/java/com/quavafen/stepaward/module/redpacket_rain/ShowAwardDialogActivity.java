/*
 * Shows the coin count from the award extra. The collect button hands off to
 * ShowAwardDialogAction, and onAwardCallback ends the screen with RESULT_OK.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;

/**
 * 红包雨奖励弹窗：显示本次抢到的金币，领取后关闭
 */
public class ShowAwardDialogActivity extends AppCompatActivity {
    /**
     * The coin count extra is read with getIntExtra, so a missing value shows as 0.
     */
    public static final String EXTRA_AWARD = "award";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_award_dialog);
        ((TextView) findViewById(R.id.award_text)).setText(getString(R.string.business_award, getIntent().getIntExtra(EXTRA_AWARD, 0)));
        // Each tap creates a new action bound to this activity.
        findViewById(R.id.award_collect).setOnClickListener(v -> new ShowAwardDialogAction(this).invoke());
    }

    /**
     * This method is package-private, so only classes in this package can call it. setResult is
     * called before finish so the caller receives RESULT_OK.
     */
    void onAwardCallback() {
        setResult(RESULT_OK);
        finish();
    }
}
