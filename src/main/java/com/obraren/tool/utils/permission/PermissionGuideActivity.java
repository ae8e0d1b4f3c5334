/*
 * Wraps PermissionX. requestPermission asks for the given permissions, and when PermissionX
 * reports permissions that need an explanation, it shows PermissionX's reason dialog with the
 * caller's tip and the OK and cancel labels from resources. The final outcome reaches
 * PermissionCallback through a method reference. showGuide makes exactly the same call. As an
 * Activity, it shows the tip from the EXTRA_TIPS intent extra and closes when its OK button is
 * tapped.
 */
package com.obraren.tool.utils.permission;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

/**
 * Asks for permissions with a tip that says why (PermissionX), and the guide screen that shows
 * such a tip on its own.
 */
public class PermissionGuideActivity extends AppCompatActivity {
    public static final String EXTRA_TIPS = StringDecoder.decode(""); // the key its starter (PermissionGuideOverrideActivity) puts the tip under

    public interface PermissionCallback {
        /**
         * Receives PermissionX's final result: whether every requested permission was granted,
         * plus the granted and denied lists.
         */
        void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    /**
     * Takes a FragmentActivity because PermissionX.init needs one; the tip appears only in the
     * reason dialog, not on this screen.
     */
    public static void requestPermission(FragmentActivity activity, String tips, PermissionCallback callback, String... permissions) {
        PermissionX.init(activity).permissions(permissions)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, tips,
                        activity.getString(R.string.permission_guide_ok), activity.getString(R.string.permission_guide_cancel)))
                .request(callback::onPermissionResult);
    }

    public static void showGuide(AppCompatActivity activity, String tips, PermissionCallback callback, String... permissions) {
        requestPermission(activity, tips, callback, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_activity_permission_guide);
        ((TextView) findViewById(R.id.permission_guide_tips)).setText(getIntent().getStringExtra(EXTRA_TIPS));
        findViewById(R.id.permission_guide_ok).setOnClickListener(v -> finish());
    }
}
