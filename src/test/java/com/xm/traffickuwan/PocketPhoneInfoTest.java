/*
 * Checks the pocket module's phone-info path under Robolectric. The first test fakes memory and
 * battery readings, asks PocketHomeViewModel to gather system info, waits for the single
 * DeviceInfo it posts to its LiveData, and matches pieces of that value's toString. The second
 * test checks CpuCoreDirFilter against sample paths in the CPU sysfs directory and against null.
 */
package com.xm.traffickuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.xm.traffickuwan.util.CpuCoreDirFilter;
import com.xm.traffickuwan.vm.PocketHomeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class PocketPhoneInfoTest {

    @Test
    public void phoneInfoReachesTheCallerThroughLiveData() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB and 1L << 30 is 1 GiB, so 3 of 4 GiB are in use; the assertions below
        // expect memoryUsage=75 and the sizes 1.00 GB and 4.00 GB.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        Shadows.shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The broadcast is sent sticky so that a later read of ACTION_BATTERY_CHANGED still finds
        // it. The expected text shows temperature 312 as 31.2°C and the charging status as its
        // label.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));

        PocketHomeViewModel viewModel = new ViewModelProvider(activity).get(PocketHomeViewModel.class);
        List<DeviceInfo> seen = new ArrayList<>();
        // With the activity as owner, values arrive only while it is started, which setup() above
        // ensures.
        viewModel.getInfo().observe(activity, seen::add);
        viewModel.getSystemInfo(activity);
        // The value may be posted from another thread, so the loop sleeps and drains the main
        // looper until it lands, giving up after 2000 × 10 ms, about 20 seconds.
        for (int i = 0; i < 2000 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, seen.size());
        String info = seen.get(0).toString();
        // The expected core count comes from the running machine's own sysfs, using the same cpuN
        // pattern the filter accepts. Where that directory is absent, list returns null and 0 is
        // expected.
        String[] cores = new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu[0-9]+"));
        assertTrue(info, info.contains("cpuCoreNumber=" + (cores == null ? 0 : cores.length) + ","));
        assertTrue(info, info.contains("memoryUsage=75, freeMemory=1.00 GB, totalMemory=4.00 GB"));
        assertTrue(info, info.contains("batteryLevel=80%, batteryTemperature=31.2°C, batteryStatus=充电中, batteryVoltage=4000mv"));
        assertTrue(info, info.contains(" 英寸, screenDpi="));
    }

    @Test
    public void cpuCoreFilterTakesOnlyNumberedCpuDirs() {
        CpuCoreDirFilter filter = new CpuCoreDirFilter();
        assertTrue(filter.accept(new File("/sys/devices/system/cpu/cpu0")));
        assertTrue(filter.accept(new File("/sys/devices/system/cpu/cpu12")));
        assertFalse(filter.accept(new File("/sys/devices/system/cpu/cpufreq")));
        assertFalse(filter.accept(new File("/sys/devices/system/cpu/cpuidle")));
        assertFalse(filter.accept(new File("/sys/devices/system/cpu/online")));
        // A null file must be refused rather than throw.
        assertFalse(filter.accept(null));
    }
}
