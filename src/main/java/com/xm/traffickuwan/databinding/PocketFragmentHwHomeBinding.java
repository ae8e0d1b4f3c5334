/*
 * Binds the views of one layout, whose root is a ScrollView, to typed final fields. The inflate
 * overloads inflate the layout resource and pass the root to bind. bind looks up each of nine
 * children by ID in a fixed order. The first lookup that returns null leaves the labeled block and
 * throws, naming that ID. So a binding object exists only when all nine views were found.
 */
package com.xm.traffickuwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.xm.traffickuwan.R;

public final class PocketFragmentHwHomeBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot, kept as ScrollView so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final BarChart trafficChart;

    @NonNull
    public final ImageView focusImage;

    @NonNull
    public final TextView chartLabel;

    @NonNull
    public final TextView functionSwitchTitle;

    @NonNull
    public final TextView openFlowWindow;

    @NonNull
    public final TextView titleFlowWindow;

    @NonNull
    public final TextView trafficControl;

    @NonNull
    public final TextView trafficControlButton;

    @NonNull
    public final TextView trafficUsageTitle;

    /**
     * Private, so bind is the only way to get an instance, and only after every lookup succeeded.
     */
    private PocketFragmentHwHomeBinding(@NonNull ScrollView rootView, @NonNull BarChart trafficChart,
                                        @NonNull ImageView focusImage, @NonNull TextView chartLabel, @NonNull TextView functionSwitchTitle,
                                        @NonNull TextView openFlowWindow, @NonNull TextView titleFlowWindow, @NonNull TextView trafficControl,
                                        @NonNull TextView trafficControlButton, @NonNull TextView trafficUsageTitle) {
        this.rootView = rootView;
        this.trafficChart = trafficChart;
        this.focusImage = focusImage;
        this.chartLabel = chartLabel;
        this.functionSwitchTitle = functionSwitchTitle;
        this.openFlowWindow = openFlowWindow;
        this.titleFlowWindow = titleFlowWindow;
        this.trafficControl = trafficControl;
        this.trafficControlButton = trafficControlButton;
        this.trafficUsageTitle = trafficUsageTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PocketFragmentHwHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout_* attributes have no
        // parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocketFragmentHwHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind always receives
        // the layout root rather than the parent. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.pocket_fragment_hw_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PocketFragmentHwHomeBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the code after the block can name the view that
        // was missing.
        int id;
        // Any break skips the return below and falls through to the throw.
        missingId:
        {
            // Lookups run top to bottom. For example, if tv_chart_label is absent, the first two
            // succeed and the third breaks out with id = R.id.tv_chart_label.
            id = R.id.chart_traffic_usage;
            BarChart trafficChart = rootView.findViewById(id);
            if (trafficChart == null) {
                break missingId;
            }

            id = R.id.iv_focus;
            ImageView focusImage = rootView.findViewById(id);
            if (focusImage == null) {
                break missingId;
            }

            id = R.id.tv_chart_label;
            TextView chartLabel = rootView.findViewById(id);
            if (chartLabel == null) {
                break missingId;
            }

            id = R.id.tv_function_switch_title;
            TextView functionSwitchTitle = rootView.findViewById(id);
            if (functionSwitchTitle == null) {
                break missingId;
            }

            id = R.id.tv_open_flow_window;
            TextView openFlowWindow = rootView.findViewById(id);
            if (openFlowWindow == null) {
                break missingId;
            }

            id = R.id.tv_title_flow_window;
            TextView titleFlowWindow = rootView.findViewById(id);
            if (titleFlowWindow == null) {
                break missingId;
            }

            id = R.id.tv_traffic_control;
            TextView trafficControl = rootView.findViewById(id);
            if (trafficControl == null) {
                break missingId;
            }

            id = R.id.tv_traffic_control_btn;
            TextView trafficControlButton = rootView.findViewById(id);
            if (trafficControlButton == null) {
                break missingId;
            }

            id = R.id.tv_traffic_usage_title;
            TextView trafficUsageTitle = rootView.findViewById(id);
            if (trafficUsageTitle == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ScrollView, which getRoot relies
            // on.
            return new PocketFragmentHwHomeBinding((ScrollView) rootView, trafficChart, focusImage, chartLabel,
                    functionSwitchTitle, openFlowWindow, titleFlowWindow, trafficControl, trafficControlButton,
                    trafficUsageTitle);
        }
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable ID instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
