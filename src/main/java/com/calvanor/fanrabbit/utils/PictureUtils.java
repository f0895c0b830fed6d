package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files of pictures: where crops go, the file behind a picked picture's Uri, and telling the
 * gallery about a new photo.
 */
public class PictureUtils {

    /** Lets the gallery show a new photo, given as a path or a file:// Uri string. */
    public static void galleryAddPic(String path, Activity activity) {
        // A null path does nothing.
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /** The app's cache folder (on external storage when mounted), ending with a separator. */
    public static String getDiskCacheDir(Activity activity) {
        // getExternalCacheDir can return null even while storage is mounted, so that case also
        // falls back to the internal cache.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The trailing separator lets callers append a file name directly.
        return dir.getPath() + File.separator;
    }

    /** The file path of a file:// or media content:// Uri (before Android 4.4). */
    public static String getFilePath_below19(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path; any other scheme is looked up as a content row.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(activity, uri, null, null);
    }

    /** The file path of a Uri from Android 4.4 on, document Uris of the system picker included. */
    public static String getPath_above19(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            // Document ids have the form "type:rest", for example "primary:DCIM/a.jpg" or
            // "image:42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1) {
                // "primary:DCIM/a.jpg" becomes the external storage directory plus "/DCIM/a.jpg".
                return Environment.getExternalStorageDirectory() + File.separator + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // The type picks the media table: "video" and "audio" get their own, and anything
                // else the images table.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The row is found by its _ID; "image:42", for example, queries the images table
                // for _id 42.
                return getDataColumn(activity, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            // Other document providers, and ids without a colon, give null.
            return null;
        }
        return getFilePath_below19(activity, uri);
    }

    private static String getDataColumn(Activity activity, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the DATA column is absent, and the catch below
                // turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            // A provider without a file column has no path to give.
        }
        return null;
    }
}
