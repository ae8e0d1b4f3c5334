/*
 * Each public query picks a network type and a time window, then delegates to one of two private
 * readers. device takes one summary bucket for the whole device. uid walks every bucket of one app
 * from time 0 to now. Both return a two-slot {rx, tx} array, so callers take slot 0, slot 1 or
 * their sum. Failures and missing data yield zeros, not exceptions. The Context arguments are
 * never read, and several methods are aliases of getMobileUsage.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Reads the system's network usage records (mobile and Wi-Fi, for the device or one app) through
 * NetworkStatsManager; needs usage access. Totals are bytes, received plus sent unless named.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class NetworkStatsHelper {
    private final NetworkStatsManager manager;

    private NetworkStatsHelper(NetworkStatsManager manager) {
        this.manager = manager;
    }

    public static NetworkStatsHelper getInstance(NetworkStatsManager manager) {
        return new NetworkStatsHelper(manager);
    }

    public static NetworkStatsHelper of(NetworkStatsManager manager) {
        return getInstance(manager);
    }

    /** {rx, tx} of the device on one network type between from and to; zeros when unreadable. */
    private long[] device(int type, long from, long to) {
        try {
            // A null subscriber id is passed for mobile as well as Wi-Fi.
            NetworkStats.Bucket bucket = manager.querySummaryForDevice(type, null, from, to);
            if (bucket != null) {
                return new long[]{bucket.getRxBytes(), bucket.getTxBytes()};
            }
        } catch (Exception e) {
            // no usage access, or no statistics service: nothing to count
        }
        // Also reached when the query returns null, so zero can mean no usage, no data or no
        // access; callers cannot tell these apart.
        return new long[]{0L, 0L};
    }

    /** {rx, tx} of one app (uid) on one network type since the records begin. */
    private long[] uid(int type, int uid) {
        long[] total = {0L, 0L};
        try {
            // The window runs from 0 to now, so the total covers all history kept for the uid, not
            // just recent use.
            NetworkStats stats = manager.queryDetailsForUid(type, null, 0L, System.currentTimeMillis(), uid);
            // One bucket object is reused: getNextBucket overwrites it each time, so its values
            // are added before the next read.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats != null && stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                total[0] += bucket.getRxBytes();
                total[1] += bucket.getTxBytes();
            }
            if (stats != null) {
                stats.close();
            }
        } catch (Exception e) {
            // no usage access, or no statistics service: nothing to count
        }
        return total;
    }

    /**
     * Received plus sent; for example, {1500, 500} gives 2000.
     */
    private static long sum(long[] rxTx) {
        return rxTx[0] + rxTx[1];
    }

    public long getMobileUsage(Context context, long from) {
        // The window ends when the call is made, so repeated calls with the same from grow as
        // traffic accrues.
        return sum(device(ConnectivityManager.TYPE_MOBILE, from, System.currentTimeMillis()));
    }

    /**
     * Alias of getMobileUsage: mobile only, with no Wi-Fi traffic despite the general name.
     */
    public long getUsageSince(Context context, long from) {
        return getMobileUsage(context, from);
    }

    public long queryMobileUsage(Context context, long from) {
        return getMobileUsage(context, from);
    }

    public long queryWifiUsage(Context context, long from) {
        return sum(device(ConnectivityManager.TYPE_WIFI, from, System.currentTimeMillis()));
    }

    /**
     * Slot 1 is tx, so this counts bytes sent on mobile only.
     */
    public long getTxUsage(Context context, long from) {
        return device(ConnectivityManager.TYPE_MOBILE, from, System.currentTimeMillis())[1];
    }

    /**
     * The long sum is widened to float, which keeps about 7 significant digits; for example,
     * 123456789 bytes comes back as 123456792.
     */
    public float getMobileBytes(Context context, long from, long to) {
        return sum(device(ConnectivityManager.TYPE_MOBILE, from, to));
    }

    public float getWifiBytes(Context context, long from, long to) {
        return sum(device(ConnectivityManager.TYPE_WIFI, from, to));
    }

    /**
     * Slot 0: bytes received on mobile between from and to, as a float.
     */
    public float getDownload(Context context, long from, long to) {
        return device(ConnectivityManager.TYPE_MOBILE, from, to)[0];
    }

    public float getUpload(Context context, long from, long to) {
        return device(ConnectivityManager.TYPE_MOBILE, from, to)[1];
    }

    public long getMobileRxBytes(Context context, int uid) {
        return uid(ConnectivityManager.TYPE_MOBILE, uid)[0];
    }

    public long getMobileTxBytes(Context context, int uid) {
        return uid(ConnectivityManager.TYPE_MOBILE, uid)[1];
    }

    /**
     * Unlike the mobile uid getters, this takes no Context; both walk the same full history.
     */
    public long getWifiRxBytes(int uid) {
        return uid(ConnectivityManager.TYPE_WIFI, uid)[0];
    }

    public long getWifiTxBytes(int uid) {
        return uid(ConnectivityManager.TYPE_WIFI, uid)[1];
    }
}
