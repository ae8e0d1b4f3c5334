package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils;

import java.util.Calendar;

/** Sends the list of installed user apps to the app server, once a day. */
public class AppListUploader {
    private static final String KEY_DAY = "app_list_day";

    public static void syncAppList(Activity activity) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (MmkvStore.getInt(KEY_DAY, -1) == today) {
            return;
        }
        ThreadUtils.runInBackground(() -> {
            JSONArray apps = new JSONArray();
            for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
                if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(info.packageName);
                }
            }
            ServerApi.getInstance().submitString(apps.toJSONString(), new IResponse<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    MmkvStore.putInt(KEY_DAY, today);
                }

                @Override
                public void onFailure(String code, String message) {
                }
            });
        });
    }
}
