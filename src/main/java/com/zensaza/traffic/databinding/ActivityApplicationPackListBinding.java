/*
 * Inflates activity_application_pack_list and makes sure the back button, the list and the title
 * are present. Either inflate overload ends in bind, which fails on the first missing view instead
 * of returning a binding with a null field.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zensaza.traffic.R;

/** Binds activity_application_pack_list: the root and the views that the code uses. */
public final class ActivityApplicationPackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private ActivityApplicationPackListBinding(@NonNull LinearLayout root, @NonNull TextView backButton, @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
    this.root = root;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityApplicationPackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_application_pack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationPackListBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the error message names exactly the view that broke
    // the chain.
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityApplicationPackListBinding((LinearLayout) rootView, backButton, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
