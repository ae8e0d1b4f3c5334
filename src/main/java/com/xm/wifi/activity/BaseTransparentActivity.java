/*
 * Calls SystemBarUtils.setTransparentBar after BaseActivity's onCreate, so subclasses inherit
 * transparent system bars.
 */
package com.xm.wifi.activity;

import android.os.Bundle;

import unnamed.SystemBarUtils;

public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setTransparentBar(this, true, 0, 0);
    }

}
