/*
 * Base activity for the app's screens. It applies a font scale to every Resources lookup, injects
 * ARouter fields on create and on each new intent, and sets the translucent status bar. Back
 * presses go to the current fragment first. Subclasses adjust behavior through useCustomResources,
 * isNeedTranslateBar and onPreCreate.
 */
package com.xm.wifi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.tool.statistics.internal.crashreport.MemoryUtil;
import com.obraren.tool.utils.StatusBarCompat;

import unnamed.FontScaleManager;

public abstract class BaseActivity extends AppCompatActivity {

    protected Dialog currentDialog;

    protected Fragment currentFragment;

    protected boolean useCustomResources() {
        return true;
    }

    @Override
    public Resources getResources() {
        // True selects the target font scale and false the default. Both wrap super.getResources
        // on every call.
        if (useCustomResources()) {
            return FontScaleManager.getInstance().applyTargetFontScale(super.getResources());
        }else {
            return FontScaleManager.getInstance().applyDefaultFontScale(super.getResources());
        }
    }

    @Override
    public void onBackPressed() {
        // An AbstractFragment whose onBackPressed returns true has consumed the event, so the
        // activity does not go back.
        if (currentFragment != null && currentFragment instanceof AbstractFragment) {
            if (((AbstractFragment) currentFragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses act before the base activity setup.
        onPreCreate();
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The flag is inverted: the default true from isNeedTranslateBar passes false here.
        StatusBarCompat.setTranslucentStatus(this, !isNeedTranslateBar());
    }

    @Override
    protected void onDestroy() {
        MemoryUtil.release(this);
        super.onDestroy();

        // Dismissed after super.onDestroy and cleared so the dialog does not outlive the activity.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }

    protected void onPreCreate() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. The injection that follows
        // then reads its extras.
        setIntent(intent);

        ARouter.getInstance().inject(this);
    }
}
