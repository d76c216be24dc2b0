/*
 * Adds popup extras to a store intent when the given kit is free. Whether the kit is free is
 * looked up once, in the constructor, from the kit provider by kit path, so the answer is fixed
 * for the life of the callback.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.IntentCallback;

public class KitDownloadCallback implements IntentCallback
{
    private boolean isFreeKit;

    public KitDownloadCallback(String kitPath)
    {
        isFreeKit = isFreeKit(kitPath);
    }

    @Override
    public void onIntentReady(Intent intent)
    {
        // Paid or unknown kits leave the intent untouched.
        if (isFreeKit) {
            intent.putExtra("form", "popup");
            intent.putExtra("source", "Soundcamp");
        }
    }

    private boolean isFreeKit(String kitPath)
    {
        ContentResolver resolver = GlobalResources.getContext().getContentResolver();
        // Quotes are doubled so the path stays a single SQL literal
        Cursor cursor = resolver.query(Uri.parse("content://com.sec.musicstudio.provider.KitProvider/"),
                                       new String[]{"is_free"},
                                       "kit_path='" + String.valueOf(kitPath).replace("'", "''") + "'",
                                       null,
                                       null);
        // A null cursor, no matching row, or any is_free value other than 1 counts as not free.
        // Only the first matching row is read.
        boolean isFree = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex("is_free");
                isFree = cursor.getInt(columnIndex) == 1;
            }
            cursor.close();
        }
        return isFree;
    }
}
