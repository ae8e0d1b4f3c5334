/*
 * Activity opened through an ARouter path that shows the base web view page and, when its intent
 * carries the LOCATION permission type, asks for the location permission group as soon as it is
 * created.
 */
package com.xm.wifi.web.component;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.permission.PermissionHelper;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/wifi/CommonWebViewActivity")
public class ClientCommonWebActivity extends CommonWebViewActivity {

    public static final String PERMISSION_TYPE_EXTRA = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化布局
        initLayout();

        // 请求权限
        requestLocationPermission();
    }

    private void initLayout() {

    }

    private void requestLocationPermission() {
        // 是否需要动态获取定位权限
        WebPermissionType webPermissionType =  (WebPermissionType) getIntent().getSerializableExtra(PERMISSION_TYPE_EXTRA);
        // A missing extra reads as null and fails this comparison, so no permission is requested.
        if (webPermissionType == WebPermissionType.LOCATION) {
            PermissionHelper.requestPermission(null, PermissionHelper.PermissionGroup.LOCATION);
        }
    }
}
