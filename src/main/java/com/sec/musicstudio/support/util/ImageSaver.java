/*
 * Compresses a bitmap to JPEG at quality 100 in memory, then writes the bytes to the given file
 * name in the app's internal files directory. Returns that name on success, or null after printing
 * the stack trace on any exception.
 */
package com.sec.musicstudio.support.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    private static final String TAG = buildTag(ImageSaver.class);

    /**
     * Builds "sc:j:" plus the simple class name, so this class gets "sc:j:ImageSaver".
     */
    public static String buildTag(Class classObject) {
        return "sc" + ":j:" + classObject.getSimpleName();
    }

    public static String saveBitmapAsJpeg(Context context, Bitmap bitmap, String fileName) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileOutputStream fo = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Compression finishes in memory before the file is opened, so a failure here leaves
            // no file created.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // FileOutputStream truncates an existing file of the same name. The name is appended
            // after "/" unchanged.
            fo = new FileOutputStream(context.getFilesDir().getAbsolutePath() + "/" + fileName);
            fo.write(byteArrayOutputStream.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException closeException) {
                // the save has already failed
            }
            return null;
        }
        // Returns the name as passed in, not the absolute path that was written.
        return fileName;
    }


}
