package com.sec.soloist.doc.file.id3tag;

import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ID3Tagger {

    /**
     * Adds ID3 frames at the start of given source and writes result to provided destination.
     *
     * @param tag    ID3 tag.
     * @param source Source file.
     * @param target Destination file.
     * @return {@code true} in case of success.
     */
    public static boolean addTag(ID3Tag tag, File source, File target) {
        // Any null argument returns false without touching a file.
        if (tag != null && source != null && target != null) {
            boolean success = true;
            try {
                // A failure here is only logged; the FileOutputStream below creates the file
                // itself when it is missing.
                if (!target.exists())
                    target.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try (FileInputStream sourceStream = new FileInputStream(source);
                 FileOutputStream targetStream = new FileOutputStream(target)) {
                // Tag bytes go first, then the source is copied unchanged in 1024-byte chunks.
                targetStream.write(tag.getTag());
                byte[] temporaryByteArray = new byte[1024];
                int j = 0;
                while ((j = sourceStream.read(temporaryByteArray, 0, 1024)) != -1) {
                    targetStream.write(temporaryByteArray, 0, j);
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            return success;
        }
        return false;
    }

    /**
     * Adds ID3 frames at the start of given file.
     * The file is first moved to a temporary file, which is then written back to the original path behind the tag.
     *
     * @param tag  ID3 tag.
     * @param file Source file.
     * @return {@code true} in case of success.
     */
    public static boolean addTag(ID3Tag tag, File file) {
        boolean success = false;
        if (tag != null && file != null) {
            String tempFile = file.getAbsolutePath() + "_temp";
            try {
                // The file is moved aside first because writing to its own path would truncate it
                // before it is read. The "_temp" copy is deleted only after a successful write.
                FileUtils.moveFile(file.getAbsolutePath(), tempFile);
                success = addTag(tag, new File(tempFile), file);
                if (success)
                    new File(tempFile).delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
