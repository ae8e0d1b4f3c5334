/*
 * Keeps the root LinearLayout of frag_mine_traffic and its four TextViews. inflate builds the tree
 * and passes the root to bind. bind finds each TextView by ID in the order agreement, feedback,
 * route, setting, and throws on the first one that is absent; the returned fields are final and
 * set once.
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

/** Binds frag_mine_traffic: the root and the views that the code uses. */
public final class FragMineTrafficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView agreementView;

  @NonNull
  public final TextView feedbackView;

  @NonNull
  public final TextView routeView;

  @NonNull
  public final TextView settingView;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private FragMineTrafficBinding(@NonNull LinearLayout root, @NonNull TextView agreementView, @NonNull TextView feedbackView, @NonNull TextView routeView, @NonNull TextView settingView) {
    this.root = root;
    this.agreementView = agreementView;
    this.feedbackView = feedbackView;
    this.routeView = routeView;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent adds the root to parent only after inflation, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_mine_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineTrafficBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the exception, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.agreement_view;
      // The result is cast to TextView on assignment, so a view with this ID of another class
      // throws ClassCastException instead of reaching the null check.
      TextView agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      TextView feedbackView = rootView.findViewById(id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.route_view;
      TextView routeView = rootView.findViewById(id);
      if (routeView == null) {
        break missingId;
      }

      id = R.id.setting_view;
      TextView settingView = rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      return new FragMineTrafficBinding((LinearLayout) rootView, agreementView, feedbackView, routeView, settingView);
    }
    // For example, if the route_view lookup fails, id still holds R.id.route_view, and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
