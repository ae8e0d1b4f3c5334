/*
 * Satisfies the ViewBinding contract by returning its RelativeLayout field as the root view, and
 * holds no other views.
 */
package com.xm.traffickuwan.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTrafficPermissionHwBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
