/*
 * Deletes content provider rows whose display name equals a given name, after asking for a runtime
 * permission. cleanUpAfterPermission asks through requestPermission, and once the permission is
 * granted it calls deleteRowsNamed for each path in the set it was given. The permission result
 * comes back through callbacks, so any cleanup happens later, not before cleanUpAfterPermission
 * returns. The static pathSet is shared by all callers and is not synchronized.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;

public class MediaStoreCleaner {

    private static final String cacheDirName = StringDecoder.decode("");
    private static final String contentUriString = StringDecoder.decode("");
    private static final String dataKey = StringDecoder.decode("");
    /**
     * Public and mutable, and getPathSet hands out this same instance, so any caller can change
     * what others see.
     */
    public static HashSet<String> pathSet = new HashSet<>();
    private static String dirName = StringDecoder.decode("");
    private static String tagName = StringDecoder.decode("");
    private static String prefKey = StringDecoder.decode("");
    private static String cacheKey = StringDecoder.decode("");

    /**
     * The pathSet parameter hides the static field, so only the set passed in is used. The first
     * callback always gets the permission result. The second gets true only after a grant; on a
     * denial it is never called. The boolean each deletion returns is ignored.
     */
    public static void cleanUpAfterPermission(HashSet<String> pathSet, Context context, BooleanCallback cleaningUpBooleanCallback,
                                              BooleanCallback booleanCallback) {
        requestPermission(aBoolean -> {
            cleaningUpBooleanCallback.onResult(aBoolean);
            if (aBoolean) {
                Iterator<String> iterator = pathSet.iterator();
                while (iterator.hasNext()) {
                    deleteRowsNamed(context, iterator.next());
                }
                booleanCallback.onResult(true);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void requestPermission(BooleanCallback callback) {
        // Success and denial arrive through the callback after request() is called, not as a
        // return value.
        PermissionUtils.permission(StringDecoder.decode("")).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onResult(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onDenied() {
                callback.onResult(false);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }).request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns true when there is no context, no cursor or no rows, so true also means the query
     * had nothing to scan.
     */
    public static boolean deleteRowsNamed(Context context, String name) {
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        final ContentResolver resolver = context.getContentResolver();
        final Uri contentUri = Uri.parse(contentUriString);
        // The query has no selection, so every row is read and matched on the client side.
        Cursor c = resolver.query(contentUri, null, null, null, null);
        if (c == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        try {
            int foundCount = 0;
            int successCount = 0;

            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    String thisDisplayName = c.getString(c.getColumnIndex(StringDecoder.decode("")));
                    // An empty or null name matches no row, so with rows present the method
                    // returns false.
                    if (!TextUtils.isEmpty(name) && name.equals(thisDisplayName)) {
                        foundCount++;
                        int thisId = c.getInt(c.getColumnIndex(StringDecoder.decode("")));
                        Uri uri = ContentUris.withAppendedId(Uri.parse(contentUriString), thisId);
                        int rowsDeleted = resolver.delete(uri, null, null);
                        // Only -1 counts as failure, so a delete that removes 0 rows still counts
                        // as a success.
                        if (rowsDeleted != -1) {
                            successCount++;
                        }
                    }
                    c.moveToNext();
                }
            } else {
                // An empty result counts as nothing left to delete
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Three matches all deleted gives true. No match among any number of rows gives false,
            // because foundCount is 0.
            return foundCount != 0 && foundCount == successCount;
        } catch (Throwable e) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // The error is thrown again after the branches above; the finally block still closes
            // the cursor.
            throw e;
        } finally {
            // Runs on every path after the cursor is obtained, including the early return for an
            // empty result.
            c.close();
        }
    }

    public static HashSet<String> getPathSet() {
        // Returns the shared set itself, not a copy.
        HashSet<String> set = pathSet;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return set;
    }
}
