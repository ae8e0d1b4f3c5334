/*
 * Shows a settings screen and, from a SettingBean passed in the launching Intent, decides which
 * rows are shown or hidden; taps on those rows go to other pages. onCreate reads the saved
 * notification flag from shared preferences first. It then loads the bean, binds the views and
 * listeners, and applies visibility, in that order, because applyVisibility needs both the bean
 * and the bound views. The notification switch is the only row whose state is kept here: each tap
 * flips the in-memory flag, redraws the icon and writes the flag back to the same store, so it
 * survives a restart.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * 支持模块设置页
 **/
public class SettingActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Intent extra key under which the caller puts a serialized SettingBean; loadSettingBean reads
     * it back with this same key.
     */
    public static final String SETTING_CONFIG = StringDecoder.decode("");

    /**
     * Index 0 is the "on" icon and index 1 the "off" icon; updateNotificationSwitch picks one by
     * notificationOn.
     */
    private static int[] switchImages = { R.mipmap.scenesdk_setting_switch_on, R.mipmap.scenesdk_setting_switch_off };

    /**
     * Current notification switch state, seeded from preferences in onCreate and changed
     * afterwards only by taps on the switch image.
     */
    private boolean notificationOn;
    private SettingBean settingBean;
    private RelativeLayout notificationPanel;
    private RelativeLayout privacyPanel;
    private RelativeLayout userTermPanel;
    private RelativeLayout sdkListPanel;
    private RelativeLayout permissionPanel;
    private RelativeLayout rollbackPanel;
    private RelativeLayout feedbackPanel;
    private RelativeLayout userDataPanel;
    private TextView logoutAccountText;

    private ImageView backButton;
    private ImageView notificationSwitch;
    private SharePrefenceUtils sharePrefs;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this, false);
        setContentView(R.layout.sceneadsdk_support_activity_setting);

        // The preferences store is opened before the views are built, so the switch state is known
        // when its icon is first drawn.
        sharePrefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        // The default of false means a device that never saved the flag shows the switch off.
        notificationOn = sharePrefs.getBoolean(StringDecoder.decode(""), false);

        // The bean must be loaded, and initView must bind the views, before applyVisibility runs;
        // otherwise applyVisibility would dereference null fields.
        loadSettingBean();

        initView();

        applyVisibility();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void initView()
    {
        backButton = findViewById(R.id.setting_back);
        notificationPanel = findViewById(R.id.notification_panel);
        privacyPanel = findViewById(R.id.privacy_panel);
        userTermPanel = findViewById(R.id.user_term_panel);
        sdkListPanel = findViewById(R.id.sdk_list_panel);
        permissionPanel = findViewById(R.id.permission_panel);
        rollbackPanel = findViewById(R.id.rollback_panel);
        feedbackPanel = findViewById(R.id.feedback_panel);
        logoutAccountText = findViewById(R.id.setting_logout_account);
        // Only under the InfoClear logout style is the logout row's text replaced; under any other
        // style the layout's own text stays.
        if(AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutAccountText.setText(StringDecoder.decode(""));
        }
        notificationSwitch = findViewById(R.id.setting_open_notification);
        userDataPanel = findViewById(R.id.user_data_panel);

        // notificationPanel gets no listener, so only the switch image inside it reacts to taps.
        backButton.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountText.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);
        userDataPanel.setOnClickListener(this);
    }

    private void loadSettingBean()
    {
        settingBean = (SettingBean) getIntent().getSerializableExtra(SETTING_CONFIG);
        // When no bean was passed, a fresh bean is used; all its flags are true, so every row is
        // shown.
        if (settingBean == null) {
            settingBean = new SettingBean();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void applyVisibility()
    {
        // A true flag makes a row VISIBLE and a false flag makes it GONE, so hidden rows take no
        // space in the layout.
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        logoutAccountText.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE : View.GONE);

        // The switch icon is set only when the push row is visible; a hidden row keeps the image
        // from the layout.
        if (settingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void updateNotificationSwitch()
    {
        notificationSwitch.setImageResource(notificationOn ? switchImages[0] : switchImages[1]);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the view id; an id with no branch does nothing here but is still tracked
        // below.
        int id = v.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            FunctionEntrance.launchPolicyPage(this);
        } else if (id == R.id.user_term_panel) {
            FunctionEntrance.launchAgreementPage(this);
        } else if (id == R.id.sdk_list_panel) {
            FunctionEntrance.relyThirdSDKPage(this);
        } else if (id == R.id.permission_panel) {
            FunctionEntrance.appPermissionsPage(this);
        } else if (id == R.id.rollback_panel) {
            // Unlike the other rows, the rollback row calls notifyActivityResumed on the facade
            // instead of opening a FunctionEntrance page.
            AdCoreFacade.notifyActivityResumed(this);
        } else if (id == R.id.feedback_panel) {
            FunctionEntrance.launchUserFeedBackActivity(this);
        } else if (id == R.id.setting_logout_account) {
            AdCoreFacade.openWebPage(this);
        } else if (id == R.id.setting_open_notification) {
            // Flip, redraw, then save under the key read in onCreate; for example, with false
            // stored, one tap sets true, shows switchImages[0] and saves true.
            notificationOn = !notificationOn;
            updateNotificationSwitch();
            sharePrefs.putBoolean(StringDecoder.decode(""), notificationOn);
        } else if (id == R.id.user_data_panel) {
            FunctionEntrance.launchUserDataList(this);
        }
        // Every click, matched or not, is reported to the Sensors Data tracker after its action
        // has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}
    }
}
