/*
 * Binds the frag_mine_traffic_hw layout to one object holding its avatar image, three LinearLayout
 * rows and the login TextView, so callers read fields instead of repeating findViewById calls.
 * inflate builds the view tree and passes its root to bind. bind looks up each child in a fixed
 * order and either throws on the first absent one or hands them all to the private constructor.
 * Once built, the object only stores these references.
 */
package com.xm.traffickuwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.xm.traffickuwan.R;

public final class FragMineTrafficHwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView loginButton;

  private FragMineTrafficHwBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
      @NonNull LinearLayout aboutUsLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout privacyLayout, @NonNull TextView loginButton) {
    this.root = root;
    this.avatar = avatar;
    this.aboutUsLayout = aboutUsLayout;
    this.feedbackLayout = feedbackLayout;
    this.privacyLayout = privacyLayout;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragMineTrafficHwBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a tree with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineTrafficHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs,
    // while a given parent still shapes the root's layout params. Setting attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_mine_traffic_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineTrafficHwBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing ID; for example,
    // with avatarIv present and ll_about_us absent, the error names ll_about_us.
    missingId: {
      id = R.id.avatarIv;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout aboutUsLayout = rootView.findViewById(id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new FragMineTrafficHwBinding((ConstraintLayout) rootView, avatar, aboutUsLayout,
          feedbackLayout, privacyLayout, loginButton);
    }
    // getResourceName returns the package:type/entry form, so an absent loginBtn gives a message
    // ending in id/loginBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
