/*
 * Binds the fragment_test_flow_speed layout: a LinearLayout root holding TextViews (including the
 * fields named as buttons), a SpeedChartView and a SpeedPanel. inflate creates the tree, and bind
 * resolves all eleven children by ID in alphabetical field order. bind stops with a
 * NullPointerException at the first ID not found. After a successful bind the fields are fixed
 * references into that one tree, so each new inflate gives a new, separate set of views.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.SpeedChartView;
import com.zensaza.traffic.view.SpeedPanel;

/** Binds fragment_test_flow_speed: the root and the views that the code uses. */
public final class FragmentTestFlowSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bandwidthText;

  @NonNull
  public final TextView coverageMapButton;

  @NonNull
  public final TextView currentSpeedText;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final TextView nearbySpeedButton;

  @NonNull
  public final TextView networkTypeText;

  @NonNull
  public final TextView resultText;

  /**
   * The view at speed_chart must be a SpeedChartView; any other class at this ID fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final SpeedChartView speedChart;

  /**
   * Found by the ID speed_dashboard; the view there must be a SpeedPanel.
   */
  @NonNull
  public final SpeedPanel speedDashboard;

  @NonNull
  public final TextView startTestButton;

  @NonNull
  public final TextView uploadSpeedText;

  /**
   * Called only by bind, with every argument already checked to be non-null.
   */
  private FragmentTestFlowSpeedBinding(@NonNull LinearLayout root, @NonNull TextView bandwidthText, @NonNull TextView coverageMapButton, @NonNull TextView currentSpeedText, @NonNull TextView downloadSpeedText, @NonNull TextView nearbySpeedButton, @NonNull TextView networkTypeText, @NonNull TextView resultText, @NonNull SpeedChartView speedChart, @NonNull SpeedPanel speedDashboard, @NonNull TextView startTestButton, @NonNull TextView uploadSpeedText) {
    this.root = root;
    this.bandwidthText = bandwidthText;
    this.coverageMapButton = coverageMapButton;
    this.currentSpeedText = currentSpeedText;
    this.downloadSpeedText = downloadSpeedText;
    this.nearbySpeedButton = nearbySpeedButton;
    this.networkTypeText = networkTypeText;
    this.resultText = resultText;
    this.speedChart = speedChart;
    this.speedDashboard = speedDashboard;
    this.startTestButton = startTestButton;
    this.uploadSpeedText = uploadSpeedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here; attaching happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_test_flow_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception after the block reports the right view.
    int id;
    missingId: {
      id = R.id.bandwidth_text;
      TextView bandwidthText = rootView.findViewById(id);
      if (bandwidthText == null) {
        break missingId;
      }

      id = R.id.coverage_map_button;
      TextView coverageMapButton = rootView.findViewById(id);
      if (coverageMapButton == null) {
        break missingId;
      }

      id = R.id.current_speed_text;
      TextView currentSpeedText = rootView.findViewById(id);
      if (currentSpeedText == null) {
        break missingId;
      }

      id = R.id.download_speed_text;
      TextView downloadSpeedText = rootView.findViewById(id);
      if (downloadSpeedText == null) {
        break missingId;
      }

      id = R.id.nearby_speed_button;
      TextView nearbySpeedButton = rootView.findViewById(id);
      if (nearbySpeedButton == null) {
        break missingId;
      }

      id = R.id.network_type_text;
      TextView networkTypeText = rootView.findViewById(id);
      if (networkTypeText == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      // The custom view classes are looked up the same way as the platform ones; the cast to
      // SpeedChartView happens on assignment.
      id = R.id.speed_chart;
      SpeedChartView speedChart = rootView.findViewById(id);
      if (speedChart == null) {
        break missingId;
      }

      id = R.id.speed_dashboard;
      SpeedPanel speedDashboard = rootView.findViewById(id);
      if (speedDashboard == null) {
        break missingId;
      }

      id = R.id.start_test_button;
      TextView startTestButton = rootView.findViewById(id);
      if (startTestButton == null) {
        break missingId;
      }

      id = R.id.upload_speed_text;
      TextView uploadSpeedText = rootView.findViewById(id);
      if (uploadSpeedText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTestFlowSpeedBinding((LinearLayout) rootView, bandwidthText, coverageMapButton, currentSpeedText, downloadSpeedText, nearbySpeedButton, networkTypeText, resultText, speedChart, speedDashboard, startTestButton, uploadSpeedText);
    }
    // Only reached through a break; for example, a missing upload_speed_text is reported after all
    // ten earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
