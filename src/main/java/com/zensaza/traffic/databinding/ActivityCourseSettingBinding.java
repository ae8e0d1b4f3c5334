/*
 * Holds typed references to the root and ten child views of the activity_course_setting layout, so
 * callers avoid repeated lookups. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up every required child by ID, in field order, and fails on the first one
 * missing. A successful bind returns an instance whose fields never change afterwards, and the
 * root must be a LinearLayout because bind casts it.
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

/** Binds activity_course_setting: the root and the views that the code uses. */
public final class ActivityCourseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final LinearLayout dayItem;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout extraItem;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final LinearLayout maxSpeedItem;

  @NonNull
  public final TextView maxSpeedText;

  @NonNull
  public final LinearLayout minSpeedItem;

  @NonNull
  public final TextView minSpeedText;

  @NonNull
  public final TextView saveButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ActivityCourseSettingBinding(@NonNull LinearLayout root, @NonNull TextView backButton, @NonNull LinearLayout dayItem, @NonNull TextView dayText, @NonNull LinearLayout extraItem, @NonNull TextView extraText, @NonNull LinearLayout maxSpeedItem, @NonNull TextView maxSpeedText, @NonNull LinearLayout minSpeedItem, @NonNull TextView minSpeedText, @NonNull TextView saveButton) {
    this.root = root;
    this.backButton = backButton;
    this.dayItem = dayItem;
    this.dayText = dayText;
    this.extraItem = extraItem;
    this.extraText = extraText;
    this.maxSpeedItem = maxSpeedItem;
    this.maxSpeedText = maxSpeedText;
    this.minSpeedItem = minSpeedItem;
    this.minSpeedText = minSpeedText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not turned into layout
    // params; use the three-argument form when the view will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards; passing parent still lets the inflater
    // build layout params that fit it. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_course_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; reaching the
    // return means every view was found.
    missingId: {
      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.day_item;
      LinearLayout dayItem = rootView.findViewById(id);
      if (dayItem == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.extra_item;
      LinearLayout extraItem = rootView.findViewById(id);
      if (extraItem == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.max_speed_item;
      LinearLayout maxSpeedItem = rootView.findViewById(id);
      if (maxSpeedItem == null) {
        break missingId;
      }

      id = R.id.max_speed_text;
      TextView maxSpeedText = rootView.findViewById(id);
      if (maxSpeedText == null) {
        break missingId;
      }

      id = R.id.min_speed_item;
      LinearLayout minSpeedItem = rootView.findViewById(id);
      if (minSpeedItem == null) {
        break missingId;
      }

      id = R.id.min_speed_text;
      TextView minSpeedText = rootView.findViewById(id);
      if (minSpeedText == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCourseSettingBinding((LinearLayout) rootView, backButton, dayItem, dayText, extraItem, extraText, maxSpeedItem, maxSpeedText, minSpeedItem, minSpeedText, saveButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message ends in
    // id/save_button when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
