/*
 * Shows NearbySpeedBean results as RecyclerView rows, each with distance, test time, network type
 * and download and upload speeds. The constructor keeps the given list by reference, so the caller
 * must notify the adapter after changing it. Each holder looks up its five text views once.
 * Binding then adjusts the root layout margins by position so the first and last rows are spaced
 * differently from the rest.
 */
package com.zensaza.traffic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.NearbySpeedBean;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NearbySpeedAdapter extends RecyclerView.Adapter<NearbySpeedAdapter.SpeedViewHolder> {

    private ArrayList<NearbySpeedBean> speeds;

    public NearbySpeedAdapter(ArrayList<NearbySpeedBean> speeds) {
        this.speeds = speeds;
    }

    @NonNull
    @Override
    public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_speed_item, parent, false);
        return new SpeedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder, which calls speeds.size(), is only
        // reached with a non-null list.
        return speeds != null ? speeds.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedViewHolder holder, int position) {
        String heightDistance = StringDecoder.decode("");
        String delay = StringDecoder.decode("") + position;
        // The first-row check comes first, so a one-item list gets zero margins rather than the
        // last-row spacing. The last row gets 10 dp above and below, and middle rows get 10 dp
        // above only.
        if (position == 0) {
            heightDistance = StringDecoder.decode("");
            delay = StringDecoder.decode("");
            holder.setTopMargin(0);
            holder.setBottomMargin(0);
        } else if (position == speeds.size() - 1) {
            holder.setTopMargin(10);
            holder.setBottomMargin(10);
        } else {
            holder.setTopMargin(10);
            holder.setBottomMargin(0);
        }

        NearbySpeedBean speedBean = speeds.get(position);

        holder.distanceTv.setText(speedBean.getDistance() + StringDecoder.decode(""));

        Date time = speedBean.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(""));
        // Results less than 300000 ms (five minutes) old show a fixed text instead of a timestamp;
        // older ones show the date and the time on two lines using the two formats.
        if (new Date().getTime() - time.getTime() < 300000L) {
            holder.timeTv.setText(StringDecoder.decode(""));
        } else {
            holder.timeTv.setText(dateFormat.format(time) + "\n" + timeFormat.format(time));
        }

        holder.netTypeTv.setText(speedBean.getNetType());

        // Both speeds are doubles formatted by String.format with a decoded pattern, then given a
        // decoded suffix.
        holder.downloadSpeedTv.setText(String.format(StringDecoder.decode(""), speedBean.getDownloadSpeed()) + StringDecoder.decode(""));
        holder.uploadSpeedTv.setText(String.format(StringDecoder.decode(""), speedBean.getUploadSpeed()) + StringDecoder.decode(""));
    }

    /**
     * Inner holder that caches the five text views of the row layout so binding does no view
     * lookups.
     */
    class SpeedViewHolder extends RecyclerView.ViewHolder {
        TextView distanceTv;
        TextView timeTv;
        TextView netTypeTv;
        TextView downloadSpeedTv;
        TextView uploadSpeedTv;

        public SpeedViewHolder(View itemView) {
            super(itemView);
            distanceTv = itemView.findViewById(R.id.distance_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            netTypeTv = itemView.findViewById(R.id.nettype_tb);
            downloadSpeedTv = itemView.findViewById(R.id.download_speed_tv);
            uploadSpeedTv = itemView.findViewById(R.id.upload_speed_tv);
        }

        /**
         * Converts dp to pixels with SizeUtils and replaces only the top margin, keeping the other
         * three; at a density of 3, 10 dp becomes 30 px. Nothing changes if the root view has no
         * layout params.
         */
        public void setTopMargin(int dpValue) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, SizeUtils.dp2px(dpValue), layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }

        /**
         * Same as setTopMargin but replaces only the bottom margin.
         */
        public void setBottomMargin(int dpValue) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, SizeUtils.dp2px(dpValue));
            }
        }
    }
}
