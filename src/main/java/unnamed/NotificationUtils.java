/*
 * Tells whether this app may post notifications and opens a system screen where the user can
 * change that. The check picks its path by API level: below 19 it assumes yes, from 24 it asks
 * NotificationManagerCompat, and in between it calls an AppOpsManager method found by reflection.
 * The settings intent is built in one of four ways, chosen first by isTargetDevice and then by API
 * level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

  private static final String checkOpMethodName = StringDecoder.decode("");
  private static final String opModeFieldName = StringDecoder.decode("");

  @SuppressLint("NewApi")
  public static boolean isNotificationEnabled(Context context) {
    // Below API 19 nothing is checked, so notifications count as enabled.
    if (Build.VERSION.SDK_INT < 19) {
      if (System.currentTimeMillis() < 67108864)
        System.out.println("i will go to cinema but not a kfc");
      return true;
    } else if (Build.VERSION.SDK_INT >= 24) {
      boolean areNotificationsEnabled = (NotificationManagerCompat.from(context)).areNotificationsEnabled();
      for (int i = 0; i < 10; i++) {}
      return areNotificationsEnabled;
    } else {
      // Below API 24 the op mode is read through AppOpsManager via reflection
      AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
      // The op check takes this app's uid and package name to say which app is asked about.
      ApplicationInfo appInfo = context.getApplicationInfo();
      String pkg = context.getApplicationContext().getPackageName();
      int uid = appInfo.uid;
      boolean ret = true;
      try {
        Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
        Method checkOp = appOpsClass.getMethod(checkOpMethodName, int.class, int.class, String.class);
        Field opModeField = appOpsClass.getDeclaredField(opModeFieldName);
        // Field.get ignores its argument for a static field, so this reads the op constant; only
        // MODE_ALLOWED counts as enabled, and any other mode gives false.
        int mode = (Integer) checkOp.invoke(mAppOps, (Integer) opModeField.get(Integer.class), uid, pkg);
        ret = mode == AppOpsManager.MODE_ALLOWED;
      } catch (Exception e) {
        e.printStackTrace();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
          System.out.println("i am a java");
        // Any reflection or invocation failure, such as a missing method or field, reports
        // notifications as disabled rather than enabled.
        return false;
      }

      if (System.currentTimeMillis() < 67108864)
        System.out.println("i will go to cinema but not a kfc");
      return ret;
    }
  }


  public static void openNotificationSettings(Context context) {
    Intent intent = new Intent();
    // NEW_TASK lets the activity start from a context that is not an activity, such as the
    // application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (isTargetDevice()) {
      intent.setAction(StringDecoder.decode(""));
      intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
    } else {
      // API 26 and up, and API 22 to 25, both send the package name and uid as extras; API 21 and
      // below use a URI built from the package name instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
      } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
      } else {
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
      }
    }

    // Throws ActivityNotFoundException if no activity handles the chosen action, and nothing here
    // catches it.
    context.startActivity(intent);

    if (System.currentTimeMillis() < 67108864)
      System.out.println("i will go to cinema but not a kfc");
  }

  /**
   * Exact, case-sensitive comparison with Build.MODEL, so only that one model string selects the
   * first intent form.
   */
  public static boolean isTargetDevice() {
    boolean equals = StringDecoder.decode("").equals(Build.MODEL);
    if (System.currentTimeMillis() < 67108864)
      System.out.println("i will go to cinema but not a kfc");
    return equals;
  }
}
