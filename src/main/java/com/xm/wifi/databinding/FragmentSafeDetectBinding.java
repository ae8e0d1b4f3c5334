/*
 * A view binding for the safe-detect fragment that looks up each view once, so callers use its
 * fields instead of findViewById. The root must be a LinearLayout. inflate and bind both end in
 * the private constructor.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xm.wifi.R;

/**
 * Binds fragment_safe_detect: the rings, the item list, the result panel and its ad container.
 */
public final class FragmentSafeDetectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;
  @NonNull
  public final FrameLayout pendingLayout;
  @NonNull
  public final FrameLayout finishedLayout;
  @NonNull
  public final RecyclerView rvDetectList;
  @NonNull
  public final ImageView ivRotateOuter;
  @NonNull
  public final ImageView ivRotateInner;
  @NonNull
  public final FrameLayout rotateLayout;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final TextView tvDetectItem;
  @NonNull
  public final LinearLayout resultLayout;
  @NonNull
  public final LinearLayout detectLayout;
  @NonNull
  public final LinearLayout optionalLayout;

  /**
   * Each field is filled by findViewById on the root, so the layout must contain every id for the
   * fields to be non-null.
   */
  private FragmentSafeDetectBinding(@NonNull LinearLayout root) {
    this.root = root;
    pendingLayout = root.findViewById(R.id.pending_layout);
    finishedLayout = root.findViewById(R.id.finished_layout);
    rvDetectList = root.findViewById(R.id.rv_detect_list);
    ivRotateOuter = root.findViewById(R.id.iv_rotate_outer);
    ivRotateInner = root.findViewById(R.id.iv_rotate_inner);
    rotateLayout = root.findViewById(R.id.rotate_layout);
    adContainer = root.findViewById(R.id.ad_container);
    tvDetectItem = root.findViewById(R.id.tv_detect_item);
    resultLayout = root.findViewById(R.id.result_layout);
    detectLayout = root.findViewById(R.id.detect_layout);
    optionalLayout = root.findViewById(R.id.optional_layout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand. inflate(..., true) would
    // return the parent instead of the layout root, and bind needs the layout root; attachToParent
    // also requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_safe_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeDetectBinding bind(@NonNull View rootView) {
    // A root view that isn't a LinearLayout throws ClassCastException here.
    return new FragmentSafeDetectBinding((LinearLayout) rootView);
  }
}
