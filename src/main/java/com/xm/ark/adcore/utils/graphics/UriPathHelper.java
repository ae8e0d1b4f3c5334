/*
 * Resolves a content or file Uri to a filesystem path string, and separately decodes image files
 * at a reduced size. On API 19 and later, getPath hands off to getDocumentPath. That method sorts
 * the Uri by document authority or by scheme using the is...Document predicates, and for content
 * queries it reads a single column through getDataColumn. On older releases getPath queries the
 * resolver itself. The comparison strings, projection column and selection all come from
 * StringDecoder, and a null result means no branch matched or no row was found.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UriPathHelper {
    private static final String TAG = StringDecoder.decode("");

    /**
     * On API 19 and later the result is exactly what getDocumentPath returns, null included, so
     * the code below runs only on older releases.
     */
    public static String getPath(Context context, Uri uri) {
        String result = null;

        if (Build.VERSION.SDK_INT >= 19) {
            result = getDocumentPath(context, uri);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }


        if (uri != null) {
            String uriStr = uri.toString();
            // substring(10) drops the first ten characters before the prefix test, so a Uri string
            // shorter than ten characters throws StringIndexOutOfBoundsException. On a match,
            // result is still null and null is returned.
            if (uriStr.substring(10, uriStr.length()).startsWith(StringDecoder.decode(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
        }


        String[] proj = {StringDecoder.decode("")};
        // One-column projection with no selection, arguments or sort order.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            // Only the first row is read, and the cursor is closed right after the read.
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // True only for an exact authority match, and a Uri with no authority gives null, which
        // never equals the constant.
        boolean result = StringDecoder.decode("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Document Uris are tried against the external-storage, downloads and media predicates in that
     * order, and the first match wins. Other Uris are matched by scheme against two decoded
     * constants: the first goes through a content query, the second returns uri.getPath(). Any
     * case left unmatched returns null, including an external-storage document whose type does not
     * match.
     */
    @TargetApi(19)
    public static String getDocumentPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id with no separator splits into one element, and reaching split[1] then
                // throws ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    // Joins the external storage directory, a decoded separator and the part of
                    // the id after the separator.
                    String fullPath = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return fullPath;
                }
            } else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // A non-numeric id cannot become a row id, so the original Uri is queried instead.
                // A numeric id such as 42 is appended to a decoded base Uri as its last segment,
                // and digits too long for a long make Long.valueOf throw NumberFormatException.
                if (!TextUtils.isDigitsOnly(id)) {
                    return getDataColumn(context, uri, null, null);
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                String fullPath = getDataColumn(context, contentUri, null, null);
                for (int i = 0; i < 10; i++) {
                }
                return fullPath;
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the Images, Video or Audio external table, and any other type
                // falls back to the Files table of the external volume.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                }

                // split[1] is bound as the only selection argument.
                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                String also = getDataColumn(context, contentUri, selection, selectionArgs);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return also;
            }
        } else {
            // When isGooglePhotosUri matches, the last path segment is returned with no query at
            // all, and every other authority under this scheme is read through getDataColumn.
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    String re = uri.getLastPathSegment();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return re;
                }
                {
                    String was = getDataColumn(context, uri, null, null);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    return was;
                }
            } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                // The Uri's own path is returned without touching the content resolver.
                String was = uri.getPath();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return was;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    /**
     * Returns the first row's value of one decoded column for the caller's selection, or null when
     * the cursor is null or empty. The finally block closes the cursor on every exit, including
     * the early return. Exceptions from the query or from getColumnIndexOrThrow, which throws
     * IllegalArgumentException for an absent column, reach the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                String was = cursor.getString(column_index);
                for (int i = 0; i < 10; i++) {
                }
                return was;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return null;
    }

    /**
     * Exact authority match against its own decoded constant, checked second in getDocumentPath.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        boolean was = StringDecoder.decode("").equals(uri.getAuthority());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return was;
    }

    /**
     * Decodes the file at the largest power-of-two downsampling that keeps both dimensions at or
     * above minWidth and minHeight. An IOException from opening or reading prints its stack trace
     * and returns null.
     */
    public static Bitmap decodeSampledBitmap(String actualFileName, int minWidth, int minHeight) {

        try {
            File file = new File(actualFileName);

            // First decode with inJustDecodeBounds=true to check dimensions
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without allocating pixels. It
            // consumes the stream, which is why the file is opened again for the second pass.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Calculate inSampleSize
            int inSampleSize = 1;

            // Doubles the sample size while one more halving would still meet both minimums. For
            // 4000x3000 with minimums 1000x700, 2000/1500 and then 1000/750 pass, 500 fails, so
            // the sample is 4 and the bitmap is 1000x750. If bounds decoding fails, outWidth is -1
            // and the sample stays 1. With both minimums at zero or below the test stays true,
            // inSampleSize overflows to zero and the division throws ArithmeticException.
            while (options.outWidth / inSampleSize / 2 >= minWidth && options.outHeight / inSampleSize / 2 >= minHeight) {
                inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            options = new BitmapFactory.Options();
            // New Options leave inJustDecodeBounds false, so this pass returns pixels.
            options.inSampleSize = inSampleSize;
            Bitmap was;
            try (FileInputStream in = new FileInputStream(file)) {
                was = BitmapFactory.decodeStream(in, null, options);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return was;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    /**
     * Exact authority match, used only in the non-document content branch of getDocumentPath.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        boolean was = StringDecoder.decode("").equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return was;

    }

    /**
     * Checked last of the three document predicates, so a Uri matching an earlier authority never
     * reaches the media branch.
     */
    public static boolean isMediaDocument(Uri uri) {
        boolean was = StringDecoder.decode("").equals(uri.getAuthority());
        for (int i = 0; i < 10; i++) {
        }
        return was;

    }
}
