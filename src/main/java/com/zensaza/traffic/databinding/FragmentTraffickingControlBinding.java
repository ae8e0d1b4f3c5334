/*
 * Gives typed access to the fragment_trafficking_control layout: a ScrollView root and 32
 * descendants. The descendants include a BarChart from the MPAndroidChart library, image views,
 * linear and relative layouts, a SelfRelativeLayout and many TextViews. inflate produces the tree,
 * and bind resolves every descendant by ID in the fields' alphabetical order, so all 32 must exist
 * before any binding is made. The first absent ID ends bind with a NullPointerException that names
 * it. Callers reach the root through getRoot and the children through final public fields that
 * point into the one tree bind was given.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.SelfRelativeLayout;

/** Binds fragment_trafficking_control: the root and the views that the code uses. */
public final class FragmentTraffickingControlBinding implements ViewBinding {
  /**
   * A ScrollView holds one direct child, so every view below is a descendant of that child;
   * findViewById on the root still searches the whole subtree.
   */
  @NonNull
  private final ScrollView root;

  /**
   * Must be a BarChart at bar_chart; the chart's data and drawing are handled by that library, not
   * by this class.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ImageView ivAppList;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivMonitorOff;

  @NonNull
  public final ImageView ivMonitorOn;

  /**
   * Each LinearLayout field must be a LinearLayout in the layout, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llOptionalSection;

  @NonNull
  public final LinearLayout llStatistics;

  /**
   * The three fields typed RelativeLayout take platform RelativeLayouts; rlUsageProgress below has
   * its own, narrower type.
   */
  @NonNull
  public final RelativeLayout rlEnableMonitor;

  @NonNull
  public final RelativeLayout rlMonitorOff;

  @NonNull
  public final RelativeLayout rlMonitorOn;

  /**
   * The view at rl_usage_progress must be a SelfRelativeLayout or a subclass of it; a plain
   * RelativeLayout there fails the cast in bind.
   */
  @NonNull
  public final SelfRelativeLayout rlUsageProgress;

  @NonNull
  public final TextView tvCashMoney;

  @NonNull
  public final TextView tvChartLabel;

  @NonNull
  public final TextView tvCloseFloatWindow;

  @NonNull
  public final TextView tvCourseSetting;

  @NonNull
  public final TextView tvCycleStartDay;

  @NonNull
  public final TextView tvCycleUsage;

  /**
   * Has its own ID, tv_cycle_usage_secondary, and is checked separately from tvCycleUsage; both
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvCycleUsageSecondary;

  @NonNull
  public final TextView tvDaysUntilReset;

  @NonNull
  public final TextView tvGrantPermission;

  @NonNull
  public final TextView tvOpenFloatWindow;

  @NonNull
  public final TextView tvPermissionGranted;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvRemainingData;

  @NonNull
  public final TextView tvTodayTx;

  @NonNull
  public final TextView tvTodayUsage;

  @NonNull
  public final TextView tvTotalUsage;

  @NonNull
  public final TextView tvUsagePercent;

  @NonNull
  public final TextView tvUsagePermission;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Like the cycle usage pair, this and tvWifiName are two separate lookups, and either one
   * missing aborts the whole binding.
   */
  @NonNull
  public final TextView tvWifiNameSecondary;

  /**
   * Takes the 33 views in the same order as the fields; only bind calls it, after all lookups
   * succeed, so the argument order in bind must match this list.
   */
  private FragmentTraffickingControlBinding(@NonNull ScrollView root, @NonNull BarChart barChart, @NonNull ImageView ivAppList, @NonNull ImageView ivClean, @NonNull ImageView ivCollapse, @NonNull ImageView ivMonitorOff, @NonNull ImageView ivMonitorOn, @NonNull LinearLayout llOptionalSection, @NonNull LinearLayout llStatistics, @NonNull RelativeLayout rlEnableMonitor, @NonNull RelativeLayout rlMonitorOff, @NonNull RelativeLayout rlMonitorOn, @NonNull SelfRelativeLayout rlUsageProgress, @NonNull TextView tvCashMoney, @NonNull TextView tvChartLabel, @NonNull TextView tvCloseFloatWindow, @NonNull TextView tvCourseSetting, @NonNull TextView tvCycleStartDay, @NonNull TextView tvCycleUsage, @NonNull TextView tvCycleUsageSecondary, @NonNull TextView tvDaysUntilReset, @NonNull TextView tvGrantPermission, @NonNull TextView tvOpenFloatWindow, @NonNull TextView tvPermissionGranted, @NonNull TextView tvPlanTitle, @NonNull TextView tvRemainingData, @NonNull TextView tvTodayTx, @NonNull TextView tvTodayUsage, @NonNull TextView tvTotalUsage, @NonNull TextView tvUsagePercent, @NonNull TextView tvUsagePermission, @NonNull TextView tvWifiName, @NonNull TextView tvWifiNameSecondary) {
    this.root = root;
    this.barChart = barChart;
    this.ivAppList = ivAppList;
    this.ivClean = ivClean;
    this.ivCollapse = ivCollapse;
    this.ivMonitorOff = ivMonitorOff;
    this.ivMonitorOn = ivMonitorOn;
    this.llOptionalSection = llOptionalSection;
    this.llStatistics = llStatistics;
    this.rlEnableMonitor = rlEnableMonitor;
    this.rlMonitorOff = rlMonitorOff;
    this.rlMonitorOn = rlMonitorOn;
    this.rlUsageProgress = rlUsageProgress;
    this.tvCashMoney = tvCashMoney;
    this.tvChartLabel = tvChartLabel;
    this.tvCloseFloatWindow = tvCloseFloatWindow;
    this.tvCourseSetting = tvCourseSetting;
    this.tvCycleStartDay = tvCycleStartDay;
    this.tvCycleUsage = tvCycleUsage;
    this.tvCycleUsageSecondary = tvCycleUsageSecondary;
    this.tvDaysUntilReset = tvDaysUntilReset;
    this.tvGrantPermission = tvGrantPermission;
    this.tvOpenFloatWindow = tvOpenFloatWindow;
    this.tvPermissionGranted = tvPermissionGranted;
    this.tvPlanTitle = tvPlanTitle;
    this.tvRemainingData = tvRemainingData;
    this.tvTodayTx = tvTodayTx;
    this.tvTodayUsage = tvTodayUsage;
    this.tvTotalUsage = tvTotalUsage;
    this.tvUsagePercent = tvUsagePercent;
    this.tvUsagePermission = tvUsagePermission;
    this.tvWifiName = tvWifiName;
    this.tvWifiNameSecondary = tvWifiNameSecondary;
  }

  /**
   * Declares ScrollView, narrower than the View that ViewBinding declares, so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make matching layout params while leaving the view
    // detached; addView below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trafficking_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraffickingControlBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; it is read only on the failure path after the block.
    int id;
    // The block runs 32 lookups in a fixed order, each followed by a null check that breaks out;
    // the return at the end is reached only when none broke.
    missingId: {
      id = R.id.bar_chart;
      // The assignment casts whatever view has this ID to BarChart, so a mismatch raises
      // ClassCastException rather than the missing-view error.
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.iv_app_list;
      ImageView ivAppList = rootView.findViewById(id);
      if (ivAppList == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_collapse;
      ImageView ivCollapse = rootView.findViewById(id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.iv_monitor_off;
      ImageView ivMonitorOff = rootView.findViewById(id);
      if (ivMonitorOff == null) {
        break missingId;
      }

      id = R.id.iv_monitor_on;
      ImageView ivMonitorOn = rootView.findViewById(id);
      if (ivMonitorOn == null) {
        break missingId;
      }

      id = R.id.ll_optional_section;
      LinearLayout llOptionalSection = rootView.findViewById(id);
      if (llOptionalSection == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      LinearLayout llStatistics = rootView.findViewById(id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.rl_enable_monitor;
      RelativeLayout rlEnableMonitor = rootView.findViewById(id);
      if (rlEnableMonitor == null) {
        break missingId;
      }

      id = R.id.rl_monitor_off;
      RelativeLayout rlMonitorOff = rootView.findViewById(id);
      if (rlMonitorOff == null) {
        break missingId;
      }

      id = R.id.rl_monitor_on;
      RelativeLayout rlMonitorOn = rootView.findViewById(id);
      if (rlMonitorOn == null) {
        break missingId;
      }

      id = R.id.rl_usage_progress;
      // The same cast rule holds for the custom SelfRelativeLayout class.
      SelfRelativeLayout rlUsageProgress = rootView.findViewById(id);
      if (rlUsageProgress == null) {
        break missingId;
      }

      id = R.id.tv_cash_money;
      TextView tvCashMoney = rootView.findViewById(id);
      if (tvCashMoney == null) {
        break missingId;
      }

      id = R.id.tv_chart_label;
      TextView tvChartLabel = rootView.findViewById(id);
      if (tvChartLabel == null) {
        break missingId;
      }

      id = R.id.tv_close_float_window;
      TextView tvCloseFloatWindow = rootView.findViewById(id);
      if (tvCloseFloatWindow == null) {
        break missingId;
      }

      id = R.id.tv_course_setting;
      TextView tvCourseSetting = rootView.findViewById(id);
      if (tvCourseSetting == null) {
        break missingId;
      }

      id = R.id.tv_cycle_start_day;
      TextView tvCycleStartDay = rootView.findViewById(id);
      if (tvCycleStartDay == null) {
        break missingId;
      }

      id = R.id.tv_cycle_usage;
      TextView tvCycleUsage = rootView.findViewById(id);
      if (tvCycleUsage == null) {
        break missingId;
      }

      id = R.id.tv_cycle_usage_secondary;
      TextView tvCycleUsageSecondary = rootView.findViewById(id);
      if (tvCycleUsageSecondary == null) {
        break missingId;
      }

      id = R.id.tv_days_until_reset;
      TextView tvDaysUntilReset = rootView.findViewById(id);
      if (tvDaysUntilReset == null) {
        break missingId;
      }

      id = R.id.tv_grant_permission;
      TextView tvGrantPermission = rootView.findViewById(id);
      if (tvGrantPermission == null) {
        break missingId;
      }

      id = R.id.tv_open_float_window;
      TextView tvOpenFloatWindow = rootView.findViewById(id);
      if (tvOpenFloatWindow == null) {
        break missingId;
      }

      id = R.id.tv_permission_granted;
      TextView tvPermissionGranted = rootView.findViewById(id);
      if (tvPermissionGranted == null) {
        break missingId;
      }

      id = R.id.tv_plan_title;
      TextView tvPlanTitle = rootView.findViewById(id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_data;
      TextView tvRemainingData = rootView.findViewById(id);
      if (tvRemainingData == null) {
        break missingId;
      }

      id = R.id.tv_today_tx;
      TextView tvTodayTx = rootView.findViewById(id);
      if (tvTodayTx == null) {
        break missingId;
      }

      id = R.id.tv_today_usage;
      TextView tvTodayUsage = rootView.findViewById(id);
      if (tvTodayUsage == null) {
        break missingId;
      }

      id = R.id.tv_total_usage;
      TextView tvTotalUsage = rootView.findViewById(id);
      if (tvTotalUsage == null) {
        break missingId;
      }

      id = R.id.tv_usage_percent;
      TextView tvUsagePercent = rootView.findViewById(id);
      if (tvUsagePercent == null) {
        break missingId;
      }

      id = R.id.tv_usage_permission;
      TextView tvUsagePermission = rootView.findViewById(id);
      if (tvUsagePermission == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // This is the last lookup; if only this view is absent, the error names
      // tv_wifi_name_secondary after 31 successful lookups.
      id = R.id.tv_wifi_name_secondary;
      TextView tvWifiNameSecondary = rootView.findViewById(id);
      if (tvWifiNameSecondary == null) {
        break missingId;
      }

      // The root cast to ScrollView fails with ClassCastException when the layout's top view is
      // another class.
      return new FragmentTraffickingControlBinding((ScrollView) rootView, barChart, ivAppList, ivClean, ivCollapse, ivMonitorOff, ivMonitorOn, llOptionalSection, llStatistics, rlEnableMonitor, rlMonitorOff, rlMonitorOn, rlUsageProgress, tvCashMoney, tvChartLabel, tvCloseFloatWindow, tvCourseSetting, tvCycleStartDay, tvCycleUsage, tvCycleUsageSecondary, tvDaysUntilReset, tvGrantPermission, tvOpenFloatWindow, tvPermissionGranted, tvPlanTitle, tvRemainingData, tvTodayTx, tvTodayUsage, tvTotalUsage, tvUsagePercent, tvUsagePermission, tvWifiName, tvWifiNameSecondary);
    }
    // Converts the numeric ID to its resource name, so the message shows the name rather than the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
