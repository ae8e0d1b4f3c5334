/*
 * Resolves the app's channel identifier by trying several sources in turn. The value from
 * ChannelSource comes first, but only when NetworkChecker reports enabled. Next comes
 * ChannelLibrary, then the text after the first separator in a matching entry name inside the
 * installed APK, and last the default. getChannel keeps the library, APK or default result in
 * channelCache, so later calls return it at once; the network value is returned without being
 * cached. loadChannelFromApk scans the APK and records the matched entry name in channelEntryName,
 * and a null there means no scan has run yet.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.xm.ark.channel.library.ChannelLibrary;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.NetworkChecker;
import unnamed.ChannelSource;

/**
 * 从apk中读取渠道文件配置信息
 */
public class ChannelReader {

    private final static String tagPrefix = StringDecoder.decode("");

    private final static String tagSuffix = StringDecoder.decode("");

    /**
     * 默认渠道号
     */
    private static String defaultChannel = StringDecoder.decode("");

    /**
     * 渠道入口
     */
    private static String channelEntryName;

    /**
     * 缓存渠道号
     */
    private static String channelCache;

    private static int cachedIndex = -1;

    /**
     * Opens the installed APK at ApplicationInfo.sourceDir as a zip and walks every entry. It is
     * synchronized so that concurrent first calls do not interleave writes to channelEntryName.
     */
    private static synchronized void loadChannelFromApk(final Context context) {
        ZipFile zipfile = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Later matches overwrite earlier ones, so the last matching entry in zip order
                // wins.
                if (entryName.startsWith(prefix)) {
                    channelEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Setting an empty string even when nothing matched or the zip failed to open marks
            // the scan as done, so getChannel never rescans. Splitting an empty name yields one
            // element, which leads to the default channel.
            if (null == channelEntryName) {
                channelEntryName = "";
            }
        }
    }

    /**
     * 获取渠道号
     *
     * @param context 上下文
     * @return 渠道号
     */
    public static String getChannel(final Context context) {
        if (!TextUtils.isEmpty(channelCache)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return channelCache;
        }

        // The network source is consulted on every call while the cache is empty, because its
        // result is returned but never stored in channelCache.
        if (NetworkChecker.isEnabled()) {
            String netChannel = ChannelSource.getChannel();
            if (!TextUtils.isEmpty(netChannel)) {
                StringDecoder.decode("");
                String str = StringDecoder.decode("") + channelCache;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return netChannel;
            }
        }

        // The library result goes straight into the cache; only when it is empty does the APK
        // entry name get used.
        channelCache = ChannelLibrary.getChannel(context);
        StringDecoder.decode("");
        String str = StringDecoder.decode("") + channelCache;

        if (TextUtils.isEmpty(channelCache)) {
            if (null == channelEntryName) {
                loadChannelFromApk(context);
            }

            // The limit of 2 splits only at the first separator. For an entry name shaped
            // "A<sep>B<sep>C", split[1] is "B<sep>C", so everything after the first separator
            // becomes the channel.
            String[] split = channelEntryName.split(StringDecoder.decode(""), 2);
            if (split.length >= 2) {
                channelCache = split[1];
            }

            // Used when the entry name had no separator or nothing after it.
            if (TextUtils.isEmpty(channelCache)) {
                channelCache = defaultChannel;
            }

            StringDecoder.decode("");
            str = StringDecoder.decode("") + channelCache;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return channelCache;
    }
}
