/*
 * Hosts three pages in one container: a permission list, a tips page and a progress page. It shows
 * one page at a time. onCreate builds the list page either from a list of AutoPermission items or
 * from a permission type taken from the launching intent. After a recreation it reuses the pages
 * the fragment manager restored instead of adding new ones. The pages drive the activity through
 * its public methods: updateProgress passes counts to the progress page, showProcessPage and
 * showListPage swap pages, and refreshList restarts the list's repair. Every exit goes through
 * finish, which releases the shared PermissionSession and marks ThemeConfig as closed.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.util.LogUtil;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ExtraKeys;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.PageTracker;
import com.test.rommatch.util.ThemeConfig;
import com.test.rommatch.util.GuideTracker;
import com.test.rommatch.util.PermissionStore;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import unnamed.PermissionSession;

public class PermissionListActivity extends AppCompatActivity {

    private static final String parcelableListKey = StringDecoder.decode("");
    private static final String permissionTypeKey = StringDecoder.decode("");
    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;
    private boolean pendingFlag = false;
    private boolean initialized;
    /**
     * Zero means no type was given; it is read from the intent only when no permission list extra
     * is present, so a list extra wins over a type extra.
     */
    private int permissionType = 0;

    private ArrayList<AutoPermission> permissions = new ArrayList<>();

    // Whether this page is currently visible to the user
    private static boolean sInForeground = true;

    public static boolean sFirstLaunch = false;

    private boolean launchedFromSettings;

    public boolean isOpenedFromSettings() {
        return launchedFromSettings;
    }

    /**
     * Runs 500 ms after refreshList and returns to the list page only when
     * PermissionStore.getCount() is at least 2; a count of 1 leaves the current page visible.
     */
    private void refreshVisibleFragment() {
        if (PermissionStore.getCount() >= 2) {
            showListPage();
        }
    }

    public static boolean isForeground() {
        return sInForeground;
    }

    @Override
    public void finish() {
        // Placed in finish so that finishWithResult and back press also release the session and
        // set the closed flag before the activity ends.
        PermissionSession.getInstance().release();
        ThemeConfig.setClosed(true);
        super.finish();
    }

    /**
     * Does nothing while the progress page is null, that is, before onCreate has set or restored
     * it.
     */
    public void updateProgress(int doneCnt, int totalCnt) {
        if (processFragment != null) {
            processFragment.updateProgress(doneCnt, totalCnt);
        }
    }

    /**
     * The result code is always RESULT_OK; success or failure travels only in the boolean extra
     * stored under ExtraKeys.RESULT_KEY.
     */
    public void finishWithResult(boolean success) {
        Intent data = new Intent();
        data.putExtra(ExtraKeys.RESULT_KEY, success);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A back press reports failure to the caller.
        finishWithResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);

        launchedFromSettings = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        Intent intent = getIntent();
        ArrayList<AutoPermission> parcelableArrayList =
                intent.getParcelableArrayListExtra(parcelableListKey);
        // The extra's contents replace the field, and permissionType stays 0, so the check below
        // builds the page with newInstanceWithPermissions.
        if (parcelableArrayList != null) {
            permissions.clear();
            permissions.addAll(parcelableArrayList);
        } else {
            permissionType = intent.getIntExtra(permissionTypeKey, 0);
        }

        initialized = true;
        // After a recreation the restored pages are taken up again
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                processFragment = (PermissionProcessFragment) fragment;
            }
        }
        // A null list page means nothing was restored, so all three pages are created here;
        // otherwise the restored instances found above are kept.
        if (listFragment == null) {
            if (permissionType != 0) {
                listFragment = PermissionListFragment.newInstance(permissionType, true);
            } else {
                listFragment = PermissionListFragment.newInstanceWithPermissions(permissions, true);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);
            // All pages share one container; only the list is shown at first
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment)
                    .show(listFragment)
                    .hide(processFragment)
                    .hide(tipsFragment)
                    .commitAllowingStateLoss();
        }
        PageTracker.track(StringDecoder.decode(""), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        sInForeground = false;
        super.onPause();

        LogUtil.log(this.getClass().getSimpleName(),
                StringDecoder.decode("") +
                        sInForeground);
    }

    @Override
    protected void onRestart() {
        sInForeground = true;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        sInForeground = true;
        super.onResume();

        LogUtil.log(this.getClass().getSimpleName(),
                StringDecoder.decode("") +
                        sInForeground);

        GuideTracker.trackResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Expects all three page fields to be set by onCreate; commitAllowingStateLoss avoids an
     * exception after state is saved, but the switch may not survive a recreation.
     */
    public void showProcessPage() {
        getSupportFragmentManager().beginTransaction()
                .hide(listFragment)
                .hide(tipsFragment)
                .show(processFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Resets the list and starts its repair, then checks the stored count after a delay. The
     * no-argument Handler binds to the calling thread's Looper, so this must be called on a thread
     * that has one, such as the main thread.
     */
    public void refreshList() {
        if (listFragment != null) {
            listFragment.resetState();
            listFragment.startRepair();
            new Handler().postDelayed(this::refreshVisibleFragment, 500);
        }
    }

    public void showListPage() {
        getSupportFragmentManager().beginTransaction()
                .show(listFragment)
                .hide(tipsFragment)
                .hide(processFragment)
                .commitAllowingStateLoss();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
