/*
 * Binds the pocket_fragment_hw_function layout, a NestedScrollView root with a background image, a
 * RecyclerView and two text views, to typed fields. inflate creates the tree without attaching it,
 * adds it to the parent only on request, and passes the root to bind. bind resolves the four
 * children in order and throws on the first absent one.
 */
package com.xm.traffickuwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xm.traffickuwan.R;

public final class PocketFragmentHwFunctionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ImageView healthGuideBackground;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final TextView functionTitle;

  @NonNull
  public final TextView title;

  private PocketFragmentHwFunctionBinding(@NonNull NestedScrollView root,
      @NonNull ImageView healthGuideBackground, @NonNull RecyclerView functionList,
      @NonNull TextView functionTitle, @NonNull TextView title) {
    this.root = root;
    this.healthGuideBackground = healthGuideBackground;
    this.functionList = functionList;
    this.functionTitle = functionTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PocketFragmentHwFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from, so its
    // sizing comes from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketFragmentHwFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and never parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pocket_fragment_hw_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketFragmentHwFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookup order is iv_bg_health_guide, rlv_function, tv_function_title, tv_title. If only
    // tv_title is absent, the three earlier lookups succeed and the message names tv_title.
    missingId: {
      id = R.id.iv_bg_health_guide;
      ImageView healthGuideBackground = rootView.findViewById(id);
      if (healthGuideBackground == null) {
        break missingId;
      }

      id = R.id.rlv_function;
      RecyclerView functionList = rootView.findViewById(id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.tv_function_title;
      TextView functionTitle = rootView.findViewById(id);
      if (functionTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all four children were found; a root that is not a NestedScrollView throws
      // ClassCastException here instead of the missing-view error.
      return new PocketFragmentHwFunctionBinding((NestedScrollView) rootView, healthGuideBackground,
          functionList, functionTitle, title);
    }
    // The resource name ends in id/ followed by the entry that failed, for example
    // id/rlv_function.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
