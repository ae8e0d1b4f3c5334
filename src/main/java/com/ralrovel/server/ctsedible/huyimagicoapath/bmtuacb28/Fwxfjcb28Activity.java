package com.ralrovel.server.ctsedible.huyimagicoapath.bmtuacb28;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.alpha.io.util.ActivityHelper;
import com.obraren.step_obraren.StringDecoder;

import jp.proxy.about.ProxyRegistry;

public class Fwxfjcb28Activity extends FragmentActivity {

    // All lifecycle callbacks are forwarded to this proxy when one is available.
    private final IActivityLifecycle lifecycleProxy = ProxyRegistry.getProxy(StringDecoder.decode(""));

    public Fwxfjcb28Activity() {
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.setActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.finish();
    }

    @Override
    public Resources getResources() {
        if (lifecycleProxy == null) {
            return super.getResources();
        }
        return lifecycleProxy.getResources(super.getResources());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (lifecycleProxy == null) {
            return;
        }
        if (lifecycleProxy.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.beforeCreate(this);
        super.onCreate(savedInstanceState);
        if (lifecycleProxy == null) {
            finish();
            return;
        }
        lifecycleProxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (lifecycleProxy == null) {
            return;
        }
        lifecycleProxy.onWindowFocusChanged(hasFocus);
    }
}
