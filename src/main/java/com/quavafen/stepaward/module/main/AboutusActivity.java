/*
 * Shows the about layout and fills its version text at creation. @Route registers the page with
 * ARouter under its path string, so it can be opened by that path.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.obraren.step_obraren.R;

/**
 * 关于我们：应用图标、名称与版本
 */
@Route(path = "/main/AboutusPage")
public class AboutusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that findViewById can find aboutus_version. The version text
        // comes from AppUtils.getAppVersionName().
        setContentView(R.layout.activity_aboutus);
        ((TextView) findViewById(R.id.aboutus_version)).setText(AppUtils.getAppVersionName());
    }
}
