package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

import unnamed.HandlerPoster;

/**
 * Shows text in one shared Toast, created lazily from the application context and reused, so a new
 * message replaces the text of the current toast instead of queuing another. The work is handed to
 * HandlerPoster.runOnMain together with the debug flag.
 */
public class ToastUtils {

  private static Toast toast;

  public static void showToast(final Context context, String text) {
    showToastInternal(context, text, false);
  }

  public static void showToastInternal(final Context context, final String text, boolean debug) {
    HandlerPoster.runOnMain(new Runnable() {
      @Override
      public void run() {
        // Checked twice, with a lock in between, so concurrent first runs create only one Toast.
        if (toast == null) {
          synchronized (ToastUtils.class) {
            if (toast == null) {
              toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
            }
          }
        }
        toast.setText(text);
        toast.show();
      }
    }, debug);
  }

}
