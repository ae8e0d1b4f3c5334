/*
 * Inflates activity_application_control and checks that the add, cancel and edit buttons and the
 * list are present before it builds the binding. Both inflate overloads go through bind, which
 * looks up each view by id in turn and throws for the first one that is missing. A binding that is
 * returned therefore never holds a null view.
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

/** Binds activity_application_control: the root and the views that the code uses. */
public final class ActivityApplicationControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityApplicationControlBinding(@NonNull LinearLayout root, @NonNull TextView addButton, @NonNull TextView cancelButton, @NonNull TextView editButton, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.editButton = editButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityApplicationControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters set on the root in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand, so bind gets the layout's root rather
    // than the parent. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_application_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationControlBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_button;
      TextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ActivityApplicationControlBinding((LinearLayout) rootView, addButton, cancelButton, editButton, recyclerView);
    }
    // Reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
