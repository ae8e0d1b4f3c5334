/*
 * Turns the fragment_trafficking_control_hw layout into one object holding typed references to its
 * chart, list, icons, containers and text views, so fragment code reads fields instead of calling
 * findViewById. inflate builds the view tree and hands its root to bind. bind looks up every child
 * by resource ID in a fixed order, stops at the first absent one and throws naming it, and
 * otherwise passes all of them to the private constructor. Once built, the instance only stores
 * these references; it keeps no other state and does not change the views.
 */
package com.xm.traffickuwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.xm.traffickuwan.R;
import com.zensaza.traffic.view.SelfRelativeLayout;

public final class FragmentTraffickingControlHwBinding implements ViewBinding {
  /**
   * Holds the view that bind receives, cast to NestedScrollView; getRoot returns it so callers get
   * the whole inflated tree.
   */
  @NonNull
  private final NestedScrollView root;

  /**
   * Bound from R.id.chart1 as an MPAndroidChart BarChart; the view in the layout must really be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final ImageView addApplicationIcon;

  @NonNull
  public final ImageView leftTriangle;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final ImageView netIcon;

  @NonNull
  public final ImageView rightTriangle;

  @NonNull
  public final RelativeLayout mobileSituationLayout;

  @NonNull
  public final RelativeLayout wifiSituationLayout;

  @NonNull
  public final RecyclerView controlAppList;

  /**
   * The only field typed with SelfRelativeLayout; bind asks findViewById for that type at
   * R.id.srl_mobile.
   */
  @NonNull
  public final SelfRelativeLayout mobileLayout;

  /**
   * Looked up from R.id.srl_wifi but held as a plain RelativeLayout, so only RelativeLayout
   * members are reachable through it without a cast.
   */
  @NonNull
  public final RelativeLayout wifiLayout;

  /**
   * Each TextView field from here down is bound from a tv_-prefixed ID in bind, in the same
   * alphabetical order as they are declared.
   */
  @NonNull
  public final TextView authorizeText;

  @NonNull
  public final TextView dayTrafficLabel;

  @NonNull
  public final TextView dayTrafficNum;

  @NonNull
  public final TextView dayWifiTrafficName;

  @NonNull
  public final TextView floatIsOpen;

  @NonNull
  public final TextView isOpenTraffic;

  @NonNull
  public final TextView mobileTrafficEnd;

  @NonNull
  public final TextView mobileTrafficName;

  @NonNull
  public final TextView mobileTrafficSetting;

  @NonNull
  public final TextView monthTraffic;

  @NonNull
  public final TextView monthTrafficNum;

  @NonNull
  public final TextView netName;

  @NonNull
  public final TextView netType;

  @NonNull
  public final TextView openFloat;

  @NonNull
  public final TextView openTraffic;

  @NonNull
  public final TextView paidMonthDate;

  @NonNull
  public final TextView paidMonthTime;

  @NonNull
  public final TextView surplusDay;

  @NonNull
  public final TextView surplusDayNum;

  @NonNull
  public final TextView trafficIsSet;

  @NonNull
  public final TextView trafficSurplus;

  @NonNull
  public final TextView usedTraffic;

  @NonNull
  public final TextView userTrafficNum;

  @NonNull
  public final TextView wifiMonthTraffic;

  @NonNull
  public final TextView wifiMonthTrafficNum;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final TextView wifiSurplusDay;

  @NonNull
  public final TextView wifiSurplusDayNum;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * before construction. Arguments are positional, so reordering parameters here without
   * reordering the call in bind would silently swap same-typed views such as the TextViews.
   */
  private FragmentTraffickingControlHwBinding(@NonNull NestedScrollView root, @NonNull BarChart chart,
      @NonNull FrameLayout backLayout, @NonNull ImageView addApplicationIcon,
      @NonNull ImageView leftTriangle, @NonNull ImageView mobileIcon, @NonNull ImageView netIcon,
      @NonNull ImageView rightTriangle, @NonNull RelativeLayout mobileSituationLayout,
      @NonNull RelativeLayout wifiSituationLayout, @NonNull RecyclerView controlAppList,
      @NonNull SelfRelativeLayout mobileLayout, @NonNull RelativeLayout wifiLayout,
      @NonNull TextView authorizeText, @NonNull TextView dayTrafficLabel,
      @NonNull TextView dayTrafficNum, @NonNull TextView dayWifiTrafficName,
      @NonNull TextView floatIsOpen, @NonNull TextView isOpenTraffic,
      @NonNull TextView mobileTrafficEnd, @NonNull TextView mobileTrafficName,
      @NonNull TextView mobileTrafficSetting, @NonNull TextView monthTraffic,
      @NonNull TextView monthTrafficNum, @NonNull TextView netName, @NonNull TextView netType,
      @NonNull TextView openFloat, @NonNull TextView openTraffic, @NonNull TextView paidMonthDate,
      @NonNull TextView paidMonthTime, @NonNull TextView surplusDay,
      @NonNull TextView surplusDayNum, @NonNull TextView trafficIsSet,
      @NonNull TextView trafficSurplus, @NonNull TextView usedTraffic,
      @NonNull TextView userTrafficNum, @NonNull TextView wifiMonthTraffic,
      @NonNull TextView wifiMonthTrafficNum, @NonNull TextView wifiName,
      @NonNull TextView wifiSurplusDay, @NonNull TextView wifiSurplusDayNum) {
    // Only assigns fields; no view is configured, so listeners and data are left to the caller.
    this.root = root;
    this.chart = chart;
    this.backLayout = backLayout;
    this.addApplicationIcon = addApplicationIcon;
    this.leftTriangle = leftTriangle;
    this.mobileIcon = mobileIcon;
    this.netIcon = netIcon;
    this.rightTriangle = rightTriangle;
    this.mobileSituationLayout = mobileSituationLayout;
    this.wifiSituationLayout = wifiSituationLayout;
    this.controlAppList = controlAppList;
    this.mobileLayout = mobileLayout;
    this.wifiLayout = wifiLayout;
    this.authorizeText = authorizeText;
    this.dayTrafficLabel = dayTrafficLabel;
    this.dayTrafficNum = dayTrafficNum;
    this.dayWifiTrafficName = dayWifiTrafficName;
    this.floatIsOpen = floatIsOpen;
    this.isOpenTraffic = isOpenTraffic;
    this.mobileTrafficEnd = mobileTrafficEnd;
    this.mobileTrafficName = mobileTrafficName;
    this.mobileTrafficSetting = mobileTrafficSetting;
    this.monthTraffic = monthTraffic;
    this.monthTrafficNum = monthTrafficNum;
    this.netName = netName;
    this.netType = netType;
    this.openFloat = openFloat;
    this.openTraffic = openTraffic;
    this.paidMonthDate = paidMonthDate;
    this.paidMonthTime = paidMonthTime;
    this.surplusDay = surplusDay;
    this.surplusDayNum = surplusDayNum;
    this.trafficIsSet = trafficIsSet;
    this.trafficSurplus = trafficSurplus;
    this.usedTraffic = usedTraffic;
    this.userTrafficNum = userTrafficNum;
    this.wifiMonthTraffic = wifiMonthTraffic;
    this.wifiMonthTrafficNum = wifiMonthTrafficNum;
    this.wifiName = wifiName;
    this.wifiSurplusDay = wifiSurplusDay;
    this.wifiSurplusDayNum = wifiSurplusDayNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * The only factory here that inflates, so callers who want a detached tree pass null and false
   * explicitly. parent is still given to the inflater so that the root's layout_ attributes are
   * resolved against it.
   */
  @NonNull
  public static FragmentTraffickingControlHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than parent;
    // any attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_trafficking_control_hw, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so a
    // parent is required whenever the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected IDs, including one inflated elsewhere.
   * findViewById searches rootView and its descendants and returns the first match, so with
   * duplicate IDs the first view found in traversal is bound.
   */
  @NonNull
  public static FragmentTraffickingControlHwBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup skip past the return with id still holding the
    // failing ID. The label and the String named missingId after the block live in separate
    // namespaces, so they do not clash.
    missingId: {
      // findViewById is generic, so the local's declared type acts as the cast. A view of the
      // wrong class throws ClassCastException at the assignment instead of being reported as
      // missing.
      id = R.id.chart1;
      BarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_application;
      ImageView addApplicationIcon = rootView.findViewById(id);
      if (addApplicationIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_triangle;
      ImageView leftTriangle = rootView.findViewById(id);
      if (leftTriangle == null) {
        break missingId;
      }

      id = R.id.iv_mobile_icon;
      ImageView mobileIcon = rootView.findViewById(id);
      if (mobileIcon == null) {
        break missingId;
      }

      id = R.id.iv_net_icon;
      ImageView netIcon = rootView.findViewById(id);
      if (netIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_triangle;
      ImageView rightTriangle = rootView.findViewById(id);
      if (rightTriangle == null) {
        break missingId;
      }

      id = R.id.rl_mobile_situation;
      RelativeLayout mobileSituationLayout = rootView.findViewById(id);
      if (mobileSituationLayout == null) {
        break missingId;
      }

      id = R.id.rl_wifi_situation;
      RelativeLayout wifiSituationLayout = rootView.findViewById(id);
      if (wifiSituationLayout == null) {
        break missingId;
      }

      // Checks run in alphabetical order of resource names. If, for example, both rv_control_app
      // and tv_wifi_name were absent, the exception would name only rv_control_app.
      id = R.id.rv_control_app;
      RecyclerView controlAppList = rootView.findViewById(id);
      if (controlAppList == null) {
        break missingId;
      }

      id = R.id.srl_mobile;
      SelfRelativeLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.srl_wifi;
      RelativeLayout wifiLayout = rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      // Every lookup from here on asks for a TextView; subclasses such as Button also satisfy it.
      id = R.id.tv_authorize;
      TextView authorizeText = rootView.findViewById(id);
      if (authorizeText == null) {
        break missingId;
      }

      id = R.id.tv_day_traffic;
      TextView dayTrafficLabel = rootView.findViewById(id);
      if (dayTrafficLabel == null) {
        break missingId;
      }

      id = R.id.tv_day_traffic_num;
      TextView dayTrafficNum = rootView.findViewById(id);
      if (dayTrafficNum == null) {
        break missingId;
      }

      id = R.id.tv_day_wifi_traffic_name;
      TextView dayWifiTrafficName = rootView.findViewById(id);
      if (dayWifiTrafficName == null) {
        break missingId;
      }

      id = R.id.tv_float_is_open;
      TextView floatIsOpen = rootView.findViewById(id);
      if (floatIsOpen == null) {
        break missingId;
      }

      id = R.id.tv_is_open_traffic;
      TextView isOpenTraffic = rootView.findViewById(id);
      if (isOpenTraffic == null) {
        break missingId;
      }

      id = R.id.tv_mobile_traffic_end;
      TextView mobileTrafficEnd = rootView.findViewById(id);
      if (mobileTrafficEnd == null) {
        break missingId;
      }

      id = R.id.tv_mobile_traffic_name;
      TextView mobileTrafficName = rootView.findViewById(id);
      if (mobileTrafficName == null) {
        break missingId;
      }

      id = R.id.tv_mobile_traffic_setting;
      TextView mobileTrafficSetting = rootView.findViewById(id);
      if (mobileTrafficSetting == null) {
        break missingId;
      }

      id = R.id.tv_month_traffic;
      TextView monthTraffic = rootView.findViewById(id);
      if (monthTraffic == null) {
        break missingId;
      }

      id = R.id.tv_month_traffic_num;
      TextView monthTrafficNum = rootView.findViewById(id);
      if (monthTrafficNum == null) {
        break missingId;
      }

      id = R.id.tv_net_name;
      TextView netName = rootView.findViewById(id);
      if (netName == null) {
        break missingId;
      }

      id = R.id.tv_net_type;
      TextView netType = rootView.findViewById(id);
      if (netType == null) {
        break missingId;
      }

      id = R.id.tv_open_float;
      TextView openFloat = rootView.findViewById(id);
      if (openFloat == null) {
        break missingId;
      }

      id = R.id.tv_open_traffic;
      TextView openTraffic = rootView.findViewById(id);
      if (openTraffic == null) {
        break missingId;
      }

      id = R.id.tv_paid_month_date;
      TextView paidMonthDate = rootView.findViewById(id);
      if (paidMonthDate == null) {
        break missingId;
      }

      id = R.id.tv_paid_month_time;
      TextView paidMonthTime = rootView.findViewById(id);
      if (paidMonthTime == null) {
        break missingId;
      }

      id = R.id.tv_surplus_day;
      TextView surplusDay = rootView.findViewById(id);
      if (surplusDay == null) {
        break missingId;
      }

      id = R.id.tv_surplus_day_num;
      TextView surplusDayNum = rootView.findViewById(id);
      if (surplusDayNum == null) {
        break missingId;
      }

      id = R.id.tv_traffic_is_set;
      TextView trafficIsSet = rootView.findViewById(id);
      if (trafficIsSet == null) {
        break missingId;
      }

      id = R.id.tv_traffic_surplus;
      TextView trafficSurplus = rootView.findViewById(id);
      if (trafficSurplus == null) {
        break missingId;
      }

      // tv_used_traffic is checked before tv_user_traffic_num because 'd' sorts before 'r', and a
      // reported failure follows this same order.
      id = R.id.tv_used_traffic;
      TextView usedTraffic = rootView.findViewById(id);
      if (usedTraffic == null) {
        break missingId;
      }

      id = R.id.tv_user_traffic_num;
      TextView userTrafficNum = rootView.findViewById(id);
      if (userTrafficNum == null) {
        break missingId;
      }

      id = R.id.tv_wifi_month_traffic;
      TextView wifiMonthTraffic = rootView.findViewById(id);
      if (wifiMonthTraffic == null) {
        break missingId;
      }

      id = R.id.tv_wifi_month_traffic_num;
      TextView wifiMonthTrafficNum = rootView.findViewById(id);
      if (wifiMonthTrafficNum == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView wifiName = rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_surplus_day;
      TextView wifiSurplusDay = rootView.findViewById(id);
      if (wifiSurplusDay == null) {
        break missingId;
      }

      id = R.id.tv_wifi_surplus_day_num;
      TextView wifiSurplusDayNum = rootView.findViewById(id);
      if (wifiSurplusDayNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast runs last, so a root of the wrong
      // class throws ClassCastException here, and only after all children were found.
      return new FragmentTraffickingControlHwBinding((NestedScrollView) rootView, chart, backLayout,
          addApplicationIcon, leftTriangle, mobileIcon, netIcon, rightTriangle,
          mobileSituationLayout, wifiSituationLayout, controlAppList, mobileLayout, wifiLayout,
          authorizeText, dayTrafficLabel, dayTrafficNum, dayWifiTrafficName, floatIsOpen,
          isOpenTraffic, mobileTrafficEnd, mobileTrafficName, mobileTrafficSetting, monthTraffic,
          monthTrafficNum, netName, netType, openFloat, openTraffic, paidMonthDate, paidMonthTime,
          surplusDay, surplusDayNum, trafficIsSet, trafficSurplus, usedTraffic, userTrafficNum,
          wifiMonthTraffic, wifiMonthTrafficNum, wifiName, wifiSurplusDay, wifiSurplusDayNum);
    }
    // getResourceName gives the package:type/entry form, so an absent tv_wifi_name yields a
    // message ending in id/tv_wifi_name, prefixed by the package that owns the resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so it reaches whoever called bind or inflate,
    // and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
