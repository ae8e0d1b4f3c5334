/*
 * Shared helper for the pocket tests. It shows a routed fragment in a bare activity, sets the
 * usage-stats app-op, and fakes the network statistics binder with dynamic proxies. install()
 * registers a stats service whose session answers getDeviceSummaryForNetwork from the map that
 * put() fills. Entries are keyed by match rule plus exact start and end, so a query hits only when
 * all three equal what was stored; every other binder method yields null.
 */
package com.xm.traffickuwan;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkTemplate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for the pocket tests: a screen opened by its route in a plain activity, the
 * usage-access setting, and the phone's network statistics service, which Robolectric does not
 * publish (it answers the device summaries that a test puts in, by network and exact time range,
 * and zero for the rest; install it before the app first asks for the service).
 */
final class PocketTestHost {

    /** The fragment of the router's route [path], shown in [host] as the app's tab host would. */
    static Fragment show(FragmentActivity host, String path) {
        // For a fragment route, navigation(host) returns the fragment instance. commitNow attaches
        // it synchronously, and idling the main looper then runs posted work so the view is ready
        // when the test reads it.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Robolectric allows every op unless told; a phone starts usage access at MODE_DEFAULT. */
    static void usageAccess(Context context, int mode) {
        Shadows.shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * Maps key(rule, from, to) to {rxBytes, txBytes}; put() writes it and the session proxy built
     * in install() reads it.
     */
    private final Map<String, long[]> summaries = new HashMap<>();

    static PocketTestHost install() {
        PocketTestHost stats = new PocketTestHost();
        INetworkStatsSession session = proxy(INetworkStatsSession.class, (method, args) -> {
            if (!method.equals("getDeviceSummaryForNetwork")) return null;
            // A range that was never put falls back to new long[2], so the answer is zero bytes
            // received and zero sent.
            long[] rxTx = stats.summaries.getOrDefault(key(((NetworkTemplate) args[0]).getMatchRule(),
                    (long) args[1], (long) args[2]), new long[2]);
            // The answer holds one IFACE_ALL entry with the range end args[2] as its time,
            // carrying the rx and tx bytes with zero packets.
            return new NetworkStats((long) args[2], 1).insertEntry(NetworkStats.IFACE_ALL, rxTx[0], 0, rxTx[1], 0);
        });
        // Only openSessionForUsageStats returns the session; every other call on the service proxy
        // yields null.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                proxy(INetworkStatsService.class, (method, args) -> method.equals("openSessionForUsageStats") ? session : null));
        return stats;
    }

    void put(int matchRule, long from, long to, long rxBytes, long txBytes) {
        summaries.put(key(matchRule, from, to), new long[]{rxBytes, txBytes});
    }

    /**
     * For example, rule 1 from 0 to 1000 gives "1/0/1000", so the longs must match exactly those
     * the app passes.
     */
    private static String key(int matchRule, long from, long to) {
        return matchRule + "/" + from + "/" + to;
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    /**
     * Each call is reduced to its method name and arguments, so overloads that share a name are
     * answered alike.
     */
    private static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> answer.answer(method.getName(), args)));
    }
}
