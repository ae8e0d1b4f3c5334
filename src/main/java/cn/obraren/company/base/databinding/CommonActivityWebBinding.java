/*
 * Binds the common_activity_web layout to typed fields. inflate inflates the layout, adds its root
 * to the parent only when asked, and then passes the root to bind. bind looks up the back button
 * and the fake status bar by id and throws at once if either is missing. The root is cast to
 * FrameLayout, so the layout's root must be one.
 */
package cn.obraren.company.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.obraren.company.base.R;

import com.quavafen.stepaward.base.view.FakeStatusBar;

/**
 * Binding of common_activity_web: its root and the back button and fake status bar that
 * CommonWebActivity uses.
 */
public final class CommonActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FakeStatusBar fakeStatusBar;

  private CommonActivityWebBinding(@NonNull FrameLayout root, @NonNull ImageView ivBack,
      @NonNull FakeStatusBar fakeStatusBar) {
    this.root = root;
    this.ivBack = ivBack;
    this.fakeStatusBar = fakeStatusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards. Because of
    // this, the view passed to bind is always the inflated root and never the parent. With
    // attachToParent set to true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityWebBinding bind(@NonNull View rootView) {
    ImageView ivBack = rootView.findViewById(R.id.iv_back);
    FakeStatusBar fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
    // The message names only the first missing id: if both views are absent, it reports iv_back.
    if (ivBack == null || fakeStatusBar == null) {
      throw new NullPointerException("Missing required view in common_activity_web: "
          + rootView.getResources().getResourceEntryName(ivBack == null ? R.id.iv_back : R.id.fake_status_bar));
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new CommonActivityWebBinding((FrameLayout) rootView, ivBack, fakeStatusBar);
  }
}
