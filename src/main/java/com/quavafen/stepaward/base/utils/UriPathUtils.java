/*
 * Turns a Uri into a filesystem path string and decodes down-sampled bitmaps from files.
 * getPathFromUri hands KitKat and later to getDocumentPath; older versions check a prefix and
 * query one column. getDocumentPath sorts document URIs by authority into external-storage,
 * numeric-content-id and media kinds, building a path or a query for getDataColumn, and sorts
 * other URIs by scheme. getDataColumn reads that one column from the first row. The authority
 * helpers compare against fixed decoded strings, so a null authority gives false.
 */
package com.quavafen.stepaward.base.utils;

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

public class UriPathUtils {

    /**
     * 获取Uri对应的真实路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // From KitKat on, the code below in this method never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getDocumentPath(context, uri);
        }
        if (uri != null) {
            String uriStr = uri.toString();
            // Drops the first 10 characters of the Uri string; a string shorter than that throws
            // StringIndexOutOfBoundsException.
            String path = uriStr.substring(10, uriStr.length());
            if (path.startsWith(StringDecoder.decode(""))) {
                return null;
            }
        }
        String selectedImagePath = null;
        String[] filePathColumn = {StringDecoder.decode("")};
        // Single-column query; the first row's value becomes the result.
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            selectedImagePath = cursor.getString(columnIndex);
            cursor.close();
        }
if(Math.floorDiv(12,10)<0){
    System.out.println("no, I am going to eat launch");
}
        return selectedImagePath;
    }


    public static boolean isExternalStorageDocument(Uri uri) {

        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    @TargetApi(19)
    public static String getDocumentPath(Context context, Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Non-document URIs, and any call below KitKat, go to the scheme checks in the else
        // branch.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id splits into a type before the separator and a remainder in
                // split[1].
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    // Other types fall through to the final null.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            } else if (isContentIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Non-numeric ids are queried against the original Uri; numeric ids are appended
                // to a base Uri, so id 42 becomes base/42.
                if (!TextUtils.isDigitsOnly(id)) {
                    return getDataColumn(context, uri, null, null);
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                Uri contentUri = null;
                // The type picks the images, video or audio collection; anything else uses the
                // external Files collection.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                }
                // The selection takes the remainder of the document id as its only argument.
                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                // For a matching authority the last path segment is returned as the path without
                // any query.
                if (isLastSegmentPathUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, null, null);
            } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("i am a java");
}
        // Reached when no branch matched, such as a document Uri with an unknown authority.
        return null;
    }

    /**
     * Get the value of the data column for this Uri.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the queried column, or null if there is no row.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };
        // finally closes the cursor on every exit, including the early return and exceptions;
        // getColumnIndexOrThrow throws if the provider lacks the column.
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
for(int i = 0;i<10;i++){
    
}
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document id is a numeric content id.
     */
    public static boolean isContentIdDocument(Uri uri) {

        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth,
                                             int reqHeight) {
        Bitmap bitmap = null;
        try {
            File file = new File(pathName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into outWidth and outHeight without allocating
            // pixels; a second stream is opened because the first one is consumed.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int inSampleSize = 1;
            // Doubles the sample while halving still meets both requested sizes: 4000x3000 with
            // 1000x750 goes 1, 2, 4 and stops, decoding at 1000x750. Failed bounds leave outWidth
            // at -1, so the sample stays 1.
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                    && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = inSampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, newOpts);
            }

        } catch (IOException e) {
            // An IOException, including a missing file, is logged and null is returned.
            e.printStackTrace();
        }
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("i am a java");
}
        return bitmap;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose path is its last segment.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {

        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the media document one.
     */
    public static boolean isMediaDocument(Uri uri) {

        return StringDecoder.decode("").equals(uri.getAuthority());
    }
}
