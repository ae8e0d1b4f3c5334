package com.ralrovel.server.ctsedible.huyimagicoapath.ccggqz25;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.alpha.io.util.OrientationFixer;
import com.obraren.step_obraren.StringDecoder;

import top.lifecycle.notify.ProxyRegistry;

public class Mcbiuz25Activity extends FragmentActivity {
    private final IActivityLifecycle delegate = ProxyRegistry.getProxy(StringDecoder.decode(""));

    public Mcbiuz25Activity() {
        if (delegate == null) return;
        delegate.setActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (delegate == null) return;
        delegate.finish();
    }

    @Override
    public Resources getResources() {
        return delegate == null ? super.getResources() : delegate.getResources(super.getResources());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate == null) return;
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (delegate == null) return;
        delegate.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        if (delegate == null) return;
        if (delegate.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OrientationFixer.fixActivityOrientation(this);
        super.onCreate(savedInstanceState);
        if (delegate == null) { finish(); return; }
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate == null) return;
        delegate.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (delegate == null) return;
        delegate.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (delegate == null) return;
        delegate.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate == null) return;
        delegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate == null) return;
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (delegate == null) return;
        delegate.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (delegate == null) return;
        delegate.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate == null) return;
        delegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate == null) return;
        delegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate == null) return;
        delegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate == null) return;
        delegate.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (delegate == null) return;
        delegate.onWindowFocusChanged(hasFocus);
    }
}
