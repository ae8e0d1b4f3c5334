/*
 * Keeps one process-wide device ID from the SmAntiFraud fingerprint SDK, cached in MMKV across
 * launches. The constructor restores the stored ID. init configures the SDK and registers a server
 * callback that replaces the cached ID whenever a valid, different one arrives. getDeviceId always
 * returns the cached value at once and, after init, may start a background fetch through
 * refreshDeviceId and collectDeviceId. The flags requesting, collected and lastRequestTime limit
 * this to one fetch at a time, none in the first 2 seconds after init, and none once a valid ID
 * has been fetched.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * 数美设备指纹管理器
 * <p>
 * 特殊策略：
 * 在收集到有效设备号之后就不再请求设备指纹
 */
public class DeviceIdManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DeviceIdManager instance;

    public static DeviceIdManager getInstance() {
        // The outer check skips locking after creation; the inner check stops two waiting threads
        // from each creating an instance.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * MMKV key under which collectDeviceId stores a newly fetched ID.
     */
    private static final String cacheKey = StringDecoder.decode("");
    private static final String organization = StringDecoder.decode("");
    private static final String publicKey = StringDecoder.decode("");
    /**
     * Volatile because the SDK callback and the background fetch write it while callers of
     * getDeviceId read it.
     */
    private volatile String deviceId = "";
    /**
     * Set only once init finishes; before that, getDeviceId never starts a refresh.
     */
    private boolean initialized = false;
    /**
     * Set only in init, so the 2000 ms gate in refreshDeviceId measures time since init, not since
     * the last fetch.
     */
    private long lastRequestTime; // 初始化时间（用于限流）
    private volatile boolean requesting = false; // 请求锁（防重复查询）
    private volatile boolean collected = false; // 是否已收集到设备号（收集到不再重复请求）

    public DeviceIdManager() {
        // Restores the last stored ID, or "" if none was stored.
        deviceId = MmkvHelper.getMmkv(StringDecoder.decode("")).getString(StringDecoder.decode(""), "");
    }

    /**
     * 初始化数美设备指纹
     *
     * @param context 上下文
     * @param appId   应用的appId
     */
    public void init(Context context, String appId) {
        // A null or empty appId skips SDK setup and leaves initialized false, so getDeviceId just
        // returns the cached value.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(organization);
        option.setAppId(appId);
        option.setPublicKey(publicKey);
        // Both entries are passed to setNotCollect, so the SDK skips those items.
        Set<String> denySIdLevel = new HashSet<>();
        denySIdLevel.add(StringDecoder.decode(""));
        denySIdLevel.add(StringDecoder.decode(""));
        option.setNotCollect(denySIdLevel);
        SmAntiFraud.create(context, option);

        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onSuccess(String deviceId) {
                // A server ID is stored only when it is valid and differs from the cached one,
                // which avoids redundant writes; it does not set collected.
                if (isValidDeviceId(deviceId) && !deviceId.equals(DeviceIdManager.this.deviceId)) {
                    DeviceIdManager.this.deviceId = deviceId;
                    MmkvHelper.getMmkv(StringDecoder.decode("")).putString(
                            StringDecoder.decode(""),
                            deviceId);
                }
            }
        });

        lastRequestTime = SystemClock.elapsedRealtime();
        initialized = true;
    }

    /**
     * 返回缓存的设备号，已初始化时尝试在后台刷新
     */
    public String getDeviceId() {
        // A refresh runs in the background, so this call returns the old value and a new ID shows
        // up only on a later call.
        if (initialized) {
            //每次获取都尝试重新取值
            refreshDeviceId();
        }
        return deviceId;
    }

    /**
     * 判断设备号是否有效
     */
    private boolean isValidDeviceId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Null or empty IDs are invalid, and so is any ID starting with the decoded prefix.
        return !id.startsWith(StringDecoder.decode(""));
    }

    /**
     * 限流器，同时只能查询一次，且初始化后2秒内不查询
     */
    private void refreshDeviceId() {
        // 防止重复查询
        if (requesting) {
            return;
        }
        // 距离初始化，时间要超过2 秒
        long curTime = SystemClock.elapsedRealtime();
        // Example: init at 10000 ms elapsed; a call at 11500 gives 1500 < 2000 and returns, while
        // a call at 12100 goes on.
        if (curTime - lastRequestTime < 2000) {
            return;
        }
        // 已经收集到数据，直接使用
        if (collected) {
            // Once a valid ID has been fetched, this instance never fetches again.
            return;
        }
        // Set before the task is queued, so calls made while it is pending return early.
        requesting = true;
        CommonCachedExecutors.runInThread(this::collectDeviceId);
    }

    private void collectDeviceId() {
        String newDeviceId = SmAntiFraud.getDeviceId();
        boolean valid = isValidDeviceId(newDeviceId);
        if (valid) {
            // Set for any valid ID, even one equal to the cache, so fetching stops.
            collected = true;
        }
        if (valid && !newDeviceId.equals(deviceId)) {
            deviceId = newDeviceId;
            MmkvHelper.getMmkv(StringDecoder.decode("")).putString(cacheKey, newDeviceId);
        }
        // Cleared even when the ID was invalid, so a later getDeviceId can try again.
        requesting = false;
    }


}
