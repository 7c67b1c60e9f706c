/*
 * Resolves a file or content Uri to a path through RealPathUtil.getDataColumn, with no row filter.
 */
package com.Utils;

import android.content.Context;
import android.net.Uri;

public class FileUtils {

    public static String getPath(Context context, Uri uri) {
        return RealPathUtil.getDataColumn(context, uri, null, null);
    }
}
