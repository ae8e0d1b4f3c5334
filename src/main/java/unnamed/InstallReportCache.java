/*
 * Remembers apps whose ad was clicked but which are not yet installed, keyed by package name and
 * saved to MMKV as JSON. Once such a package shows up, the click is reported again with the
 * install flag set. trackInstall and onResume, both gated by a scene setting, lead to
 * scheduleCheck, which starts one background HandlerThread and posts checkInstalls at once. Each
 * check drops expired entries, reports and drops installed ones, saves the map off-thread, and
 * reposts itself every 60 seconds while entries remain. The holder class builds the singleton on
 * first use, and saved entries are restored first.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 缓存广告点击后待安装的应用，定时检查安装并上报
 */
public class InstallReportCache {

    private static final String storageKey = StringDecoder.decode("");
    private static final String sessionKey = StringDecoder.decode("");
    private static final String recordPrefix = StringDecoder.decode("");

    private final MMKV kv;
    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record.
     */
    private final Map<String, AdClickRecord> pendingInstalls = new HashMap<>();
    private DelayedWorker worker;

    private static class InstanceHolder {
        private static final InstallReportCache instance = new InstallReportCache();
    }

    public static InstallReportCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs its one task on its own looper; each scheduleTask cancels anything still pending, so at
     * most one check waits at a time.
     */
    private static class DelayedWorker extends HandlerThread {

        private final Runnable task;

        private Handler handler;

        public DelayedWorker(Runnable task) {

            super(StringDecoder.decode(""));
            this.task = task;
        }

        private void scheduleTask(long delay) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
        }

        /**
         * Called only once, right after construction in scheduleCheck, because Thread.start on a
         * started thread throws IllegalThreadStateException; getLooper waits until the looper is
         * ready.
         */
        private void ensureStarted() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }
    }

    private InstallReportCache() {
        kv = MmkvHelper.getMmkv(StringDecoder.decode(""));
        String pendingStr = kv.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(pendingStr)) {
            Map<String, AdClickRecord> saves = GsonUtils.fromJson(pendingStr,
                    new TypeToken<Map<String, AdClickRecord>>() {
                    }.getType());
            if (saves != null) {
                pendingInstalls.putAll(saves);
            }
        }
    }

    /**
     * 定时触发任务，60 秒检查一次
     */
    private void scheduleCheck() {
        if (worker == null) {
            worker = new DelayedWorker(this::checkInstalls);
            worker.ensureStarted();
        }
        // 必须不为空才触发检查，否则将导致持续空检查
        if (!pendingInstalls.isEmpty()) {
            // A delay of 0 runs the check as soon as the worker's looper takes it, cancelling any
            // 60-second wait already posted.
            worker.scheduleTask(0);
        }
    }

    private void persist() {
        // 每次持续都更新 mmkv
        kv.encode(storageKey, GsonUtils.toJson(pendingInstalls));
    }

    private void checkInstalls() {
        if (pendingInstalls.isEmpty()) {
            // 作为保护，防止持续空检查
            return;
        }

        // 防止在遍历时修改
        Iterator<String> iterator = pendingInstalls.keySet().iterator();
        List<String> finishPackages = new ArrayList<>();

        while (iterator.hasNext()) {
            String adAppPackage = iterator.next();
            AdClickRecord record = pendingInstalls.get(adAppPackage);
            // Expired records are dropped without a report; the expiry rule is inside
            // AdClickRecord.
            if (record.isExpired()) {
                finishPackages.add(adAppPackage);
                continue;
            }

            if (AppUtils.isAppInstalled(adAppPackage)) {
                // The ad title field holds the click's StatisticsAdBean as JSON, written by
                // addPending.
                String json = pendingInstalls.get(adAppPackage).getAdTitle();
                if (json != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(json, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdClickDetail(bean);
                }
                finishPackages.add(adAppPackage);
                continue;
            }
        }

        // 移除已完成的包名
        for (String finishPackage : finishPackages) {
            pendingInstalls.remove(finishPackage);
        }
        // Runs on every check, even when nothing was removed.
        persistAsync();

        // 还有剩余未完成的包名，60 秒后再检查
        if (!pendingInstalls.isEmpty()) {
            worker.scheduleTask(60 * 1000);
        }
    }

    /**
     * Packages that are already installed are skipped, so only clicks that still need an install
     * are tracked; the bean is stored as JSON so the report can be rebuilt later.
     */
    private void addPending(AdStatisticsRecord record) {
        AdClickRecord item = new AdClickRecord();
        String adAppPackageName = record.getPackageName();
        // 应用已安装则无需等待安装检查
        if (AppUtils.isAppInstalled(adAppPackageName)) {
            return;
        }
        // 添加到缓存中，等待定时检查
        item.setAdAppPackageName(adAppPackageName);
        item.setClickTime(record.getTimestamp());
        item.setAdTitle(GsonUtils.toJson(record.bean));
        pendingInstalls.put(adAppPackageName, item);
        scheduleCheck();
    }

    private void persistAsync() {
        // 异步序列化避免卡死调用线程
        CommonCachedExecutors.getInstance().execute(this::persist);
    }

    //====================================== public ======================================

    /**
     * 触发安装检查
     */
    public void onResume() {
        if (!AdCoreFacade.getSceneParams().isEnableAdClickStatisticsInstall()) {
            return;
        }
        // When nothing is pending, no worker is started just for a resume.
        if (pendingInstalls.isEmpty()) {
            return;
        }
        scheduleCheck();
    }

    /**
     * 开始安装跟踪
     */
    public void trackInstall(AdStatisticsRecord record) {
        if (!AdCoreFacade.getSceneParams().isEnableAdClickStatisticsInstall()) {
            return;
        }
        if (record == null) {
            return;
        }
        addPending(record);
    }

}
