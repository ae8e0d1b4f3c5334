/*
 * Binds each app entry of the app-picker list to a row showing the app's icon and label, both read
 * from the bean's PackageInfo through the package manager.
 */
package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

/**
 * description ：A流量页面的选择应用的适配器
 */
public class ApplicationPackageAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationPackageAdapter() {
        super(R.layout.adapter_application_package);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApplicationPackAgeBean applicationPackageBean) {

        //应用图片
        ImageView headImg = baseViewHolder.getView(R.id.iv_application_img);
        // The icon is set directly on the view rather than through Glide, so it is loaded
        // synchronously each time a row binds.
        headImg.setImageDrawable(applicationPackageBean.getPackageInfo().applicationInfo.loadIcon(getContext().getPackageManager()));

        //设置应用的名称
        baseViewHolder.setText(R.id.tv_traffic_app_name,
                applicationPackageBean.getPackageInfo().applicationInfo.loadLabel(getContext().getPackageManager()).toString());

    }
}
