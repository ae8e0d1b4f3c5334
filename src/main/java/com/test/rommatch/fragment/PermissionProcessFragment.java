/*
 * Shows repair progress as processed items over items seen. Each updateProgress call records one
 * type's latest status and recounts the whole map, so repeat calls for a type replace its entry
 * rather than add one.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.test.rommatch.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 自动修复进度页：每项权限的状态（2 修复中，0 / 1 已处理）汇成进度。
 */
public class PermissionProcessFragment extends Fragment {
    /**
     * Keyed by permission type in insertion order; its size is the total shown.
     */
    private final Map<Integer, Integer> statuses = new LinkedHashMap<>();
    private ProgressBar progressBar;
    private TextView progressText;

    public static PermissionProcessFragment newInstance(String param1, String param2) {
        return new PermissionProcessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_process, container, false);
        progressBar = view.findViewById(R.id.process_bar);
        progressText = view.findViewById(R.id.process_text);
        return view;
    }

    public void updateProgress(int type, int status) {
        statuses.put(type, status);
        int done = 0;
        for (int s : statuses.values()) {
            // Every status other than 2 counts as processed. For example, types 1→2, 3→1 and 31→0
            // give 2 of 3.
            if (s != 2) {
                done++;
            }
        }
        // Before onCreateView the map is still updated, and the next call after the views exist
        // shows the full count.
        if (progressBar != null) {
            progressBar.setMax(statuses.size());
            progressBar.setProgress(done);
            progressText.setText(getString(R.string.rommatch_repairing, done, statuses.size()));
        }
    }
}
