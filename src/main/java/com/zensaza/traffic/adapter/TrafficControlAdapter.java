package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * 流量控制Adapter
 */
public class TrafficControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public TrafficControlAdapter() {
        super(R.layout.adapter_traffic_control);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param baseViewHolder A fully initialized helper.
     * @param applicationPackageBean     The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApplicationPackAgeBean applicationPackageBean) {
        if (applicationPackageBean != null && applicationPackageBean.getPackageInfo() != null) {
            ImageView trafficImg = baseViewHolder.getView(R.id.iv_traffic_control_img);
            trafficImg.setImageDrawable(applicationPackageBean.getPackageInfo().applicationInfo.loadIcon(getContext().getPackageManager()));
            baseViewHolder.setText(R.id.tv_traffic_control_name, applicationPackageBean.getPackageInfo().applicationInfo.loadLabel(getContext().getPackageManager()));
        } else {
            ImageView trafficImg = baseViewHolder.getView(R.id.iv_traffic_control_img);
            trafficImg.setImageResource(R.mipmap.icon_traffic_control_list_add);
            baseViewHolder.setText(R.id.tv_traffic_control_name, StringDecoder.decode(""));
        }
    }
}
