/*
 * Asks the user for a set of runtime permissions and reports the outcome to one callback. launch
 * answers at once when the device runs below API 23 or every permission is already granted.
 * Otherwise it stores the callback in a static field and starts this activity with the permission
 * array in its extras. onCreate requests only the permissions still missing.
 * onRequestPermissionsResult turns the grant results into a success flag and a never-ask-again
 * flag, clears the stored callback and finishes.
 */
package com.xm.ark.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestActivity extends Activity {
    /**
     * Static so that launch, which has no instance, can hand the callback to the activity it
     * starts. A second launch before the first result replaces the earlier callback.
     */
    private static PermissionResultCallback pendingCallback;
    private static final String EXTRA_PERMISSIONS = StringDecoder.decode("");
    private String[] requestedPermissions;
    /**
     * Matched in onRequestPermissionsResult so that results for any other request code do not
     * reach the callback.
     */
    private final int requestCode = 10000;

    /**
     * Re-checks each permission at creation, because some may have been granted since launch ran.
     * If none is missing, it reports success and closes without showing a dialog.
     */
    private void requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        if (!missingPermissions.isEmpty()) {
            String[] permissionList = new String[missingPermissions.size()];
            missingPermissions.toArray(permissionList);
            ActivityCompat.requestPermissions(this, permissionList, requestCode);
        } else {
            pendingCallback.onResult(true, false);
            finish();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launch(Context context, String[] permissions, PermissionResultCallback callback) {
        // Below API 23, permissions are granted at install time, so success is reported
        // immediately and no activity starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult(true, false);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The loop checks every permission. One missing permission is enough to start the
        // activity.
        boolean hasAllPermissions = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = false;
            }
        }

        if (hasAllPermissions) {
            callback.onResult(true, false);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        PermissionRequestActivity.pendingCallback = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        // NEW_TASK is needed when the context is not an activity, such as an application context.
        // CLEAR_TOP reuses an existing instance on top of the stack instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_PERMISSIONS, permissions);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // The transition override only applies when the caller is an activity. It stops a launch
        // animation for this activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing animation is suppressed as well.
        overridePendingTransition(0, 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        requestedPermissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing or empty permission array leaves nothing to ask for, so the activity closes
        // without calling the callback.
        if (requestedPermissions != null && requestedPermissions.length != 0) {
            requestMissingPermissions();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            finish();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionRequestActivity.this.requestCode) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // counts as denied. For example, results [GRANTED, DENIED] also set denied, and the
            // loop stops at the second entry.
            boolean denied = grantResults.length == 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denied = true;
                    break;
                }
            }

            if (denied) {
                if (pendingCallback != null) {
                    boolean neverAskAgain = false;
                    for (String permission : permissions) {
                        // neverAskAgain becomes true as soon as any permission in the request has
                        // no rationale to show, and the scan stops at the first one.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            neverAskAgain = true;
                            break;
                        }
                    }
                    pendingCallback.onResult(false, neverAskAgain);
                    // Clearing the callback lets each launch report only once.
                    pendingCallback = null;
                }
            } else {
                if (pendingCallback != null) {
                    pendingCallback.onResult(true, false);
                    pendingCallback = null;
                }
            }
        }
        // The activity finishes whether or not the request code matched, so it does not stay on
        // screen after the dialog.
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
