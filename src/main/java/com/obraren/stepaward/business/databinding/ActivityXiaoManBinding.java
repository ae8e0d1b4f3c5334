/*
 * Inflates activity_xiao_man without a parent and exposes its ConstraintLayout root along with the
 * title and back text views found by id. Only the parentless inflate exists, and the root must be
 * a ConstraintLayout for the cast to succeed.
 */
package com.obraren.stepaward.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.stepaward.business.R;

/**
 * Binding of activity_xiao_man: its root and the title and back views that XiaoManActivity uses.
 */
public final class ActivityXiaoManBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView backView;

  private ActivityXiaoManBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView backView) {
    this.root = root;
    this.titleView = titleView;
    this.backView = backView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityXiaoManBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout params unresolved until the caller places the root,
    // for example through setContentView.
    View root = inflater.inflate(R.layout.activity_xiao_man, null, false);
    return new ActivityXiaoManBinding((ConstraintLayout) root,
        root.findViewById(R.id.title_view), root.findViewById(R.id.back_view));
  }
}
