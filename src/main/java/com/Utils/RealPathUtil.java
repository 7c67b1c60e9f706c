/*
 * Turns a picked Uri into a filesystem path. A file: Uri always returns its own path. Otherwise
 * the DATA column is read from the first row of a query, and the empty string is returned when
 * there is no cursor, no row or a null value. The API19 variant first turns a document Uri into a
 * query on the image's _ID. The API11to18 variant queries through a CursorLoader rather than the
 * ContentResolver.
 */
package com.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

public class RealPathUtil {

    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA};

    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A picked document id reads "image:<id>": the id is the image's row in MediaStore
            String id = DocumentsContract.getDocumentId(uri);
            // With no colon, indexOf gives -1 and substring(0) passes the whole id, so "42" and
            // "image:42" both select row 42.
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id.substring(id.indexOf(':') + 1)});
        }
        return getDataColumn(context, uri, null, null);
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        // loadInBackground runs the query on the calling thread, and readData closes the cursor it
        // returns.
        return readData(new CursorLoader(context, contentUri, PROJECTION, null, null, null).loadInBackground());
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri) {
        return getDataColumn(context, contentUri, null, null);
    }

    static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return readData(context.getContentResolver().query(uri, PROJECTION, selection, selectionArgs, null));
    }

    private static String readData(Cursor cursor) {
        String path = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // PROJECTION asks only for DATA, so the column lookup finds it;
                // getColumnIndexOrThrow would throw if a provider left it out.
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (data != null) {
                    path = data;
                }
            }
            cursor.close();
        }
        return path;
    }
}
