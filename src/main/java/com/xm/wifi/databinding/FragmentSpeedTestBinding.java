/*
 * A view binding for the speed-test fragment that looks up the gauge, the texts, the no-data image
 * and the ad container once from a LinearLayout root. It offers only the three-argument inflate
 * and has no bind method.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xm.wifi.R;

/**
 * Binds fragment_speed_test: the gauge, the speed and download/upload texts, the result, the
 * no-data mark and the ad container.
 */
public final class FragmentSpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;
  @NonNull
  public final ProgressBar pbSpeedGauge;
  @NonNull
  public final TextView tvSpeedValue;
  @NonNull
  public final TextView tvDownloadTotal;
  @NonNull
  public final TextView tvUploadTotal;
  @NonNull
  public final TextView tvDownloadSpeed;
  @NonNull
  public final ImageView ivNoData;
  @NonNull
  public final FrameLayout adContainer;

  /**
   * The layout must contain every id, or the matching field is null.
   */
  private FragmentSpeedTestBinding(@NonNull LinearLayout root) {
    this.root = root;
    pbSpeedGauge = root.findViewById(R.id.pb_speed_gauge);
    tvSpeedValue = root.findViewById(R.id.tv_speed_value);
    tvDownloadTotal = root.findViewById(R.id.tv_download_total);
    tvUploadTotal = root.findViewById(R.id.tv_upload_total);
    tvDownloadSpeed = root.findViewById(R.id.tv_download_speed);
    ivNoData = root.findViewById(R.id.iv_no_data);
    adContainer = root.findViewById(R.id.ad_container);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so the binding wraps the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentSpeedTestBinding((LinearLayout) root);
  }
}
