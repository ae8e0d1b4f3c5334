/*
 * Drives the check as a chain on the main looper. setItems resets every item and starts detect at
 * position 0. Each detect marks its item checking, waits ITEM_MILLIS through the handler, marks it
 * checked and calls detect for the next position. The listener hears onItemDetect when an item
 * starts and onDetectFinish once the position runs past the end. States live in the DetectItem
 * objects that onBindViewHolder reads, so each step only needs notifyItemChanged for its one row.
 */
package com.xm.wifi.safedetect.data;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The safety check's items. Unless built as already checked, it checks them in turn, one every
 * {@link #ITEM_MILLIS}: each is shown checking, then checked, and the listener hears of each item
 * and of the end.
 */
public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.ViewHolder> {
    public static final long ITEM_MILLIS = 1500L;

    private final boolean checked;
    private final OnDetectListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DetectItem> items = new ArrayList<>();

    public DetectListAdapter(boolean checked, OnDetectListener listener) {
        this.checked = checked;
        this.listener = listener;
    }

    public void setItems(List<DetectItem> list) {
        // Drops any step still pending, so a chain started for an earlier list stops instead of
        // running over the new one.
        handler.removeCallbacksAndMessages(null);
        items.clear();
        items.addAll(list);
        // Overwrites the states in the caller's own DetectItem objects, which the adapter now
        // shares.
        for (DetectItem item : items) {
            item.setState(checked ? DetectItem.STATE_CHECKED : DetectItem.STATE_WAITING);
        }
        notifyDataSetChanged();
        // With an empty list the chain ends at once, and onDetectFinish comes straight from this
        // call. An adapter built as checked never calls the listener.
        if (!checked) {
            detect(0);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<DetectItem> getItems() {
        return items;
    }

    /**
     * Example with three items: item 0 starts at 0 ms, item 1 at 1500, item 2 at 3000, and
     * onDetectFinish fires at 4500. The delayed lambda keeps its own position, so each step
     * changes the row at that index.
     */
    private void detect(int position) {
        if (position >= items.size()) {
            if (listener != null) listener.onDetectFinish();
            return;
        }
        DetectItem item = items.get(position);
        item.setState(DetectItem.STATE_CHECKING);
        notifyItemChanged(position);
        if (listener != null) listener.onItemDetect(position, item.getName());
        handler.postDelayed(() -> {
            item.setState(DetectItem.STATE_CHECKED);
            notifyItemChanged(position);
            detect(position + 1);
        }, ITEM_MILLIS);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A waiting item shows neither the spinner nor the check mark, only its name.
        DetectItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.checking.setVisibility(item.getState() == DetectItem.STATE_CHECKING ? View.VISIBLE : View.GONE);
        holder.checked.setVisibility(item.getState() == DetectItem.STATE_CHECKED ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnDetectListener {
        void onItemDetect(int position, String detectMinItem);

        void onDetectFinish();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar checking;
        final ImageView checked;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_detect_name);
            checking = view.findViewById(R.id.pb_detect_checking);
            checked = view.findViewById(R.id.iv_detect_checked);
        }
    }
}
