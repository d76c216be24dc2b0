/*
 * Looks up and registers files in the external MediaStore tables through the global context's
 * ContentResolver. filesUri is shared by the two generic file queries, while image lookups use the
 * images table. Query failures are printed and turned into a null result instead of being thrown.
 */
package com.sec.musicstudio.common.image;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sec.musicstudio.GlobalResources;

import java.io.File;

public class MediaStoreUtil {
    
    /**
     * This field is public and not final, so reassigning it redirects both file queries.
     */
    public static Uri filesUri = MediaStore.Files.getContentUri("external");
    
    // The caller must close the returned cursor.
    public static Cursor queryFilesByPathSuffix(final String pathSuffix, final String[] projection) {
        // The leading % makes LIKE match any path ending in pathSuffix. A % or _ inside the suffix
        // also acts as a wildcard.
        return GlobalResources.getContext().getContentResolver().query(filesUri, projection, MediaStore.Files.FileColumns.DATA
                + " LIKE ?", new String[] { "%" + pathSuffix }, null);
    }
    
    public static Uri getFileUriByPath(final String path) {
        Uri uri = null;

        // try-with-resources closes the cursor even when the query throws. Only the first matching
        // row is used.
        try (Cursor c = GlobalResources.getContext().getContentResolver()
                .query(filesUri, new String[] { MediaStore.Files.FileColumns._ID }, MediaStore.Files.FileColumns.DATA + " = ?", new String[] { path }, null)) {
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                uri = MediaStore.Files.getContentUri("external", c.getInt(c.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * Returns the existing images-table URI for the file. If the file is not indexed but exists on
     * disk, it inserts a row holding only its path. It returns null if the file is not found
     * anywhere or an exception occurs.
     */
    public static Uri getImageUriForFile(File imageFile) {
        Uri uri = null;
        Cursor cursor = null;
        String filePath = imageFile.getAbsolutePath();

        try {
            int id;
            cursor = GlobalResources.getContext().getContentResolver()
                        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] { MediaStore.Images.Media._ID },
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[] { filePath }, null);
            
            if (cursor != null && cursor.moveToFirst()) {
                // file found in media library
                id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // The row id is appended to a fixed base; for example, id 42 becomes
                // .../images/media/42.
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
            } else if (imageFile.exists()) {
                // file NOT found in media library (but exists in file system)
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);

                uri = GlobalResources.getContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cursor is closed after the try so that it is released on both the success and
        // exception paths.
        if (cursor != null) {
            cursor.close();
        }

        return uri;
    }
}
