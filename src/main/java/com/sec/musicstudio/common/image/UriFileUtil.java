package com.sec.musicstudio.common.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Utility class for handling URI and file operations
 * This class handles conversions between URIs and local file paths,
 * manages file caching, and provides utility methods for content resolution
 */
public class UriFileUtil {

    private static final String logTag = UriFileUtil.class.getSimpleName();

    /**
     * Converts a content URI to a local file path
     * Handles both media content URIs (via MediaStore) and regular content/file URIs
     *
     * @param context Application context
     * @param uri Content URI to convert
     * @return Local file path or empty string if conversion fails
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = "";
        if (uri == null) {
            return filePath;
        }

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            boolean fileExists = false;

            // Try to get path from media content provider if available
            if (uri.getAuthority().contains("media")) {
                String[] projection = {MediaStore.MediaColumns.DATA};

                try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        // The result of moveToFirst is ignored. On an empty cursor, getString
                        // throws, and the catch below sends the code to the cache copy.
                        cursor.moveToFirst();
                        filePath = cursor.getString(column_index);
                    }
                    // The DATA column may hold null, and TextUtils.isEmpty below treats that as
                    // missing.
                    if (filePath != null) {
                        File file = new File(filePath);
                        fileExists = file.exists();
                    }
                } catch (Exception ex) {
                    Log.e(logTag, "getPathFromUri query " + ex.getMessage());
                    fileExists = false;
                }
            }

            try {
                // If we couldn't get a valid file path, create a copy in cache
                if (!fileExists || TextUtils.isEmpty(filePath)) {
                    String fileName = getContentName(context.getContentResolver(), uri);

                    if (fileName == null) {
                        fileName = uri.getLastPathSegment();
                    }
                    if (fileName != null) {
                        // Only the last path element is kept, so "a/b/c.wav" becomes "c.wav" and
                        // the copy stays directly in the cache directory. A name that is still
                        // null concatenates as "null".
                        fileName = new File(fileName).getName();
                    }

                    filePath = context.getCacheDir() + "/" + fileName;

                    if (saveUriToFile(context, uri, filePath)) {
                        Log.d(logTag, "getPathFromUri() : " + fileName);
                        // Ensure file has .la extension if needed
                        if (!filePath.endsWith(".la")) {
                            try {
                                File fromFile = new File(filePath);
                                // The suffix is appended, not swapped in: "song.mid" becomes
                                // "song.mid.la".
                                filePath = filePath + ".la";
                                File toFile = new File(filePath);

                                if (!fromFile.renameTo(toFile)) {
                                    Log.e(logTag, "getPathFromUri() renameTo fail.. ");
                                }
                            } catch (Exception ex) {
                                Log.e(logTag, "getPathFromUri(), ", ex);
                            }
                        }
                    } else {
                        filePath = "";
                    }
                }
            } catch (Exception ex) {
                Log.e(logTag, "getPathFromUri() : ", ex);
                filePath = "";
            }

        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            filePath = uri.getPath();
        } else {
            filePath = "";
        }

        return filePath;

    }

    /**
     * Deletes a cached file by name
     *
     * @param context Application context
     * @param fileName Name of the file to delete
     * @return true if file was deleted successfully, false otherwise
     */
    public static boolean deleteCacheFile(Context context, String fileName) {

        boolean isDeleted = false;
        // The name is resolved inside the cache directory. A missing file returns false.
        String filePath = context.getCacheDir() + "/" + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            isDeleted = file.delete();
            Log.d(logTag, "deleteCacheFile() : " + isDeleted);
        }

        return isDeleted;
    }

    /**
     * Retrieves the display name of content from a URI
     *
     * @param contentResolver ContentResolver to use for query
     * @param uri URI to get the name from
     * @return Content name or null if it cannot be determined
     */
    private static String getContentName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor;
        String[] projection;
        String contentName = null;

        // Select appropriate column based on content provider
        if (uri.getAuthority().contains("media")) {
            projection = new String[]{MediaStore.MediaColumns.DISPLAY_NAME};
        } else {
            projection = new String[]{OpenableColumns.DISPLAY_NAME};
        }

        try {
            cursor = contentResolver.query(uri, projection, null, null, null);
            if (cursor != null) {
                try (Cursor c = cursor) {
                    if (c.moveToFirst()) {
                        int nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIndex >= 0) {
                            contentName = c.getString(nameIndex);
                        }
                    }
                } catch (SQLiteException sqle) {
                    Log.e(logTag, "Exception occurred in getContentName.");
                } catch (Exception e) {
                    Log.e(logTag, "getContentName", e);
                }
            }
        } catch (SQLiteException sqle) {
            Log.e(logTag, "Exception occurred in getContentName.");
        } catch (Exception e) {
            Log.e(logTag, "getContentName", e);
        }

        return contentName;

    }

    /**
     * Saves content from a URI to a local file
     *
     * @param context Application context
     * @param uri Source URI
     * @param strings Target file path
     * @return true if file was saved successfully, false otherwise
     */
    private static boolean saveUriToFile(Context context, Uri uri, String strings) {

        final int SIZE_BUFFER = 8192;
        boolean fileSaved = false;
        byte[] temp = new byte[SIZE_BUFFER];

        // An existing target is deleted first so createNewFile can succeed. If the input stream is
        // null, the empty file is left behind.
        File file = new File(strings);
        deleteFile(file);
        try {
            if (!file.createNewFile()) {
                Log.e(logTag, "saveUriToFile, can not create new file.");
                return fileSaved;
            }
        } catch (IOException e) {
            Log.e(logTag, "saveUriToFile, ", e);
            return fileSaved;
        }

        // Open streams with try-with-resources for automatic closing
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {

            if (inputStream == null) {
                Log.e(logTag, "saveUriToFile, can not open input stream.");
                return fileSaved;
            }

            int size;
            // The loop stops when read returns -1. It also stops on a 0 return.
            while ((size = inputStream.read(temp)) > 0) {
                // Only the filled part of the buffer is written: a final read of 100 bytes writes
                // 100 bytes, not 8192.
                outputStream.write(Arrays.copyOfRange(temp, 0, Math.max(0, size)));
            }

            fileSaved = true;
        } catch (IOException e) {
            fileSaved = false;
            Log.e(logTag, "saveUriToFile, ", e);
            // A partially written copy is removed after an I/O error.
            deleteFile(file);
        }

        return fileSaved;

    }

    /**
     * Deletes a file
     *
     * @param file File to delete
     * @return true if file was deleted successfully, false otherwise
     */
    private static boolean deleteFile(File file) {

        // Returns false both when the file is absent and when deletion fails.
        boolean isDeleted = false;
        if (file.exists()) {
            if (file.delete()) {
                Log.d(logTag, "deleteFile() successed");
                isDeleted = true;
            }
        }

        return isDeleted;

    }

}
