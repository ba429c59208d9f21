/*
 * A single static lookup that maps a file: or content: URI to a path. For a content: URI it
 * queries the content resolver for the _data column of the first row.
 */
package com.peltatec.appuilib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Turns a picked image's URI into a file path.
 */
public class FileUtils
{
    /**
     * A file: URI gives its path, a content: URI the data column of its row. Anything else, or a
     * content: URI with no row, gives null.
     */
    public static String getPath(Context context, Uri uri)
    {
        // The scheme match ignores case. A URI without a scheme gives null from getScheme, matches
        // neither branch, and returns null.
        if ("file".equalsIgnoreCase(uri.getScheme()))
        {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme()))
        {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
            if (cursor != null)
            {
                if (cursor.moveToFirst())
                {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no _data column, and that exception reaches the caller.
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
                cursor.close();
            }
            return path;
        }
        return null;
    }
}
