/*
 * Binds each app entry of the traffic-control list to a row. Edit mode swaps the arrow for a check
 * icon, and the selection flag picks that icon's drawable. The row shows the app's label, icon,
 * bytes used and a remaining share of its limit. Usage comes from NetworkStatsHelper as the sum of
 * mobile and Wi-Fi received and sent bytes for the app's uid, and the limit comes from the bean's
 * getTraffic.
 */
package com.zensaza.traffic.adapter;

import android.app.usage.NetworkStatsManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

import unnamed.FormatUtils;
import unnamed.NetworkStatsHelper;

/**
 * description ：流量控制页面的流量管控的适配器
 */
public class ApplicationControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationControlAdapter() {
        super(R.layout.adapter_application_control);
        // Registering the check icon as a child-click view routes its taps to the owning screen's
        // child-click listener, which can then toggle selection.
        addChildClickViewIds(R.id.iv_check);
    }

    /**
     * NetworkStatsManager needs API 23, hence the annotation on the method that queries it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApplicationPackAgeBean applicationPackageBean) {

        ImageView rightArrow = baseViewHolder.getView(R.id.iv_right_arrow);
        ImageView imageCheckView = baseViewHolder.getView(R.id.iv_check);
        // Both branches set both views because rows are recycled; setting only one would leave the
        // previous item's visibility behind.
        if (applicationPackageBean.isEdit()) {
            rightArrow.setVisibility(View.GONE);
            imageCheckView.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
            imageCheckView.setVisibility(View.GONE);
        }

        if (applicationPackageBean.isSelect()) {
            baseViewHolder.setImageResource(R.id.iv_check,
                    R.drawable.icon_check_sel);
        } else {
            baseViewHolder.setImageResource(R.id.iv_check,
                    R.drawable.icon_check_nor_sel);
        }

        //设置应用的名称
        baseViewHolder.setText(R.id.tv_app_name,
                applicationPackageBean.getPackageInfo()
                        .applicationInfo
                        .loadLabel(getContext().getPackageManager())
        );
        //设置应用的图片
        ImageView headImg = baseViewHolder.getView(R.id.iv_head_img);
        Glide.with(getContext())
                .load(applicationPackageBean
                        .getPackageInfo().applicationInfo
                        .loadIcon(getContext().getPackageManager())
                )
                .into(headImg);
        //设置已使用流量
        NetworkStatsManager networkStatsManager = (NetworkStatsManager)
                getContext().getSystemService(StringDecoder.decode(""));

        // Four separate byte totals for the same uid are added. The mobile queries take the
        // context and the Wi-Fi ones do not, and FormatUtils turns the sum into display text.
        long sumTraffic = NetworkStatsHelper
                .getInstance(networkStatsManager)
                .getMobileRxBytes(getContext(), applicationPackageBean.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper
                .getInstance(networkStatsManager)
                .getMobileTxBytes(getContext(), applicationPackageBean.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper
                .getInstance(networkStatsManager)
                .getWifiRxBytes(applicationPackageBean.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper
                .getInstance(networkStatsManager)
                .getWifiTxBytes(applicationPackageBean.getPackageInfo().applicationInfo.uid);
        String text = FormatUtils.formatFileSize(sumTraffic);
        baseViewHolder.setText(R.id.tv_used_traffic, text);

        //剩余流量的值
        float remainFloat = applicationPackageBean.getTraffic() * (1024f * 1024 * 1024);
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
        String remainText;
        // getTraffic is scaled by 1024 cubed, so a limit of 2 becomes 2147483648 bytes; a zero
        // limit gets its own text instead of a division. Otherwise 536870912 used bytes give 25
        // percent used, and 75 is formatted by df. The division is in float, so there is no
        // integer truncation, and above 100 percent a fixed text replaces the negative remainder.
        if (remainFloat == 0f) {
            remainText = StringDecoder.decode("");
        } else {
            remainFloat = (sumTraffic / remainFloat) * 100;
            if (remainFloat > 100) {
                remainText = StringDecoder.decode("");
            } else {
                remainText = df.format(100 - remainFloat);
            }
        }
        // The suffix is appended to the text from every branch.
        remainText += StringDecoder.decode("");

        //设置剩余流量
        baseViewHolder.setText(R.id.tv_surplus_traffic, remainText);


    }
}
