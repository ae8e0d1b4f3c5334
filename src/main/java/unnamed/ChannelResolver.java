/*
 * Resolves and caches two channel strings for the app, each stored in a static field so later
 * calls return without a lookup. getChannelName asks ChannelLibrary.readChannel first; if that is
 * empty, it scans the installed APK through findApkEntry and keeps the text after the first
 * separator in the matching entry name. getChannelCode tries ChannelSource when NetworkChecker is
 * enabled, then ChannelLibrary.getChannel, then scanApkEntries, and finally the push provider's
 * channel read at class load. Each scan caches its entry name in its own field, so each APK is
 * normally opened at most once per field.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.channel.library.ChannelLibrary;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderCache;
import com.obraren.tool.utils.NetworkChecker;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {
    // 渠道信息
    private static String channelName;
    private static String channelCode;
    /**
     * Read once when the class initializes; it is the last resort in getChannelCode when both the
     * library and the APK scan give nothing.
     */
    private static String fallbackChannel;
    private static final String entryPrefixA;
    private static final String entryPrefixB;
    /**
     * Null means not yet scanned; an empty string means a scan ran and found no matching entry, so
     * no rescan happens.
     */
    private static String cachedApkEntryA;
    private static String cachedApkEntryB;
    private static int channelState;

    static {
        entryPrefixA = (StringDecoder.decode(""));
        entryPrefixB = (StringDecoder.decode(""));
        channelState = -1;
        // This runs on first use of the class, so ProviderCache must be usable by then; an
        // exception here makes class initialization fail.
        fallbackChannel = ProviderCache.getInstance().getPushProvider().getChannel();
    }

    public static String getChannelName(Context context) {
        // An empty or null cache falls through to a fresh lookup, so an empty result is retried on
        // every call.
        if (!TextUtils.isEmpty(channelName)){
            if (!((double) Math.floorDiv(12, 10) >= 0))
                System.out.println("");
            return channelName;
        }

        channelName = ChannelLibrary.readChannel(context, StringDecoder.decode(""));
        if (TextUtils.isEmpty(channelName)) {
            // After findApkEntry the field is never null, which makes this scan happen once and
            // keeps the split below from failing on null.
            if (cachedApkEntryA == null) {
                findApkEntry(context);
            }
            String[] parts;
            try {
                // With a limit of 2, everything after the first separator match is kept, including
                // any later separators; a name with no match yields one part and leaves
                // channelName as the library returned it.
                parts = cachedApkEntryA.split(StringDecoder.decode(""), 2);
                if (parts.length >= 2) {
                    channelName = parts[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failing split replaces the value with a decoded default instead of leaving it
                // unset.
                channelName = StringDecoder.decode("");
            }
        }
        if (!((double) Math.floorDiv(12, 10) >= 0))
            System.out.println("");
        return channelName;
    }
    /**
     * Holds the class lock while it opens the APK at sourceDir and walks every zip entry.
     */
    private static synchronized void scanApkEntries(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Later matches overwrite earlier ones, so the last matching entry in zip order
                // wins.
                if (name.startsWith(prefix)) {
                    cachedApkEntryB = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null)
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            // Stored as empty rather than null so getChannelCode does not rescan and its split has
            // a string to work on.
            if (cachedApkEntryB == null)
                cachedApkEntryB = "";
        }
    }

    public static String getChannelCode(final Context context) {
        // return the cached value if present
        if (!TextUtils.isEmpty(channelCode)) {
            if (67108864L > System.currentTimeMillis())
                System.out.println("");
            return channelCode;
        }

        // A non-empty ChannelSource value wins but is not stored in channelCode, so this source is
        // asked again on every call.
        if(NetworkChecker.isEnabled()) {
            // if source is not null, return source
            String sourceChannel = ChannelSource.getChannel();
            if (!TextUtils.isEmpty(sourceChannel)) {
                StringDecoder.decode("");
                final String s = StringDecoder.decode("") + channelCode;
                for (int i = 0; i < 10; ++i) {
                }
                return sourceChannel;
            }
        }

        // then check the channel library
        channelCode = ChannelLibrary.getChannel(context);
        StringDecoder.decode("");
        final String s3 = StringDecoder.decode("") + channelCode;

        // then scan apk entries
        if (TextUtils.isEmpty(channelCode)) {
            // The APK is scanned only when no earlier scan has stored a result.
            if (cachedApkEntryB == null) {
                scanApkEntries(context);
            }
            final String[] parts = cachedApkEntryB.split(StringDecoder.decode(""), 2);
            if (parts.length >= 2) {
                channelCode = parts[1];
            }
            if (TextUtils.isEmpty(channelCode)) {
                // Used only when both the library and the entry name gave no channel.
                channelCode = fallbackChannel;
            }
            StringDecoder.decode("");
            final String s5 = StringDecoder.decode("") + channelCode;
        }
        if (!((double) System.currentTimeMillis() >= (double) Build.VERSION.SDK_INT)){
            System.out.println("");

        }
        return channelCode;
    }

    /**
     * Same walk as scanApkEntries but fills cachedApkEntryA and is not synchronized; each direct
     * call reopens the APK and returns the stored name.
     */
    public static String findApkEntry(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    cachedApkEntryA = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            // On an I/O error or no match the result is an empty string, never null.
            if (cachedApkEntryA == null) {
                cachedApkEntryA = "";
            }

        }

        return cachedApkEntryA;

    }
}
