package com.sec.soloist.doc;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.util.Log;

import com.sec.soloist.doc.file.wav.WavFile;
import com.sec.soloist.doc.file.wav.WavFileException;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FileUtils {

    private static final String TAG = "sc:j:" + FileUtils.class.getSimpleName();

    private static final Object sWavAccessLock = new Object();

    /**
     * Interface for cancelling a running copy operation.
     */
    public interface CopyController {
        /**
         * Signal if the copy controller has been cancelled by the user
         */
        public boolean isCancelled();
    }

    private final static CopyController SIMPLE_COPY_CONTROLLER = new CopyController() {

        @Override
        public boolean isCancelled() {
            return false;
        }
    };

    public interface OnFileAddedCallback {

        /**
         * When a file has been added to a file system, a callback is fired.
         * 
         * @param path
         *            The absolute path of the added file
         */
        public void onFileAdded(String path);
    }

    /**
     * Creates a new file under the project workspace directory. Creating the
     * parent directory if necessary
     * 
     * @param filename
     *            the prefix of the file name, without directory
     * @return The new created file
     * @throws IOException
     *             if an I/O exception occurs
     * 
     */
    public static File createNewWorkspaceFile(final String filename) throws IOException {
        String filePath = getNewWorkspaceFilePath(filename);
        File newFile = createNewFile(filePath);
        return newFile;
    }

    /**
     * Creates a new file. Creating the parent directory if necessary
     * 
     * @param source
     *            the new file full path
     * @return the new file
     * @throws IOException
     *             if an I/O exception occurs
     */
    public static File createNewFile(final String source) throws IOException {
        File newFile = new File(source);
        File parentFile = newFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        if (newFile.exists() == false) {
            newFile.createNewFile();
        }

        newFile.setReadable(true, false);
        newFile.setExecutable(true, false);
        newFile.setWritable(true, false);
        return newFile;
    }

    public static String getNewWorkspaceFilePath(String filenameParam, final String extension) {
        String filename = filenameParam + System.nanoTime() + extension;
        return Config.getProjectWorkspace() + filename;
    }

    public static String getNewWorkspaceFilePath(final String filenameParam) {
        return getNewWorkspaceFilePath(filenameParam, ".wav");
    }

    public static String convertPath(String source) {
        String replace = source;
        if (source.contains("/storage/emulated") && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            replace = source.replace("/storage/emulated", "/data/media");
        }
        return replace;
    }

    /**
     * Delete a file
     * 
     * @param path
     *            The full path of a file
     */
    public static boolean clearFile(final String path) {
        if (isDataFile(path)) {
            return false;
        }

        File file = new File(path);
        if (file.delete()) {
            Log.d(TAG, "Deleted " + removeExtension(file.getName()));
            return true;
        }
        return false;
    }

    /**
     * Copy sFrom path to sTo path. Create sTo if not exist.
     * 
     * @param source The path of source
     * @param target The path of target
     * @throws IOException
     *             if an I/O exception occurs
     */
    public static void copyFile(final String source, final String target) throws IOException {
        File sFrom = new File(source);
        File sTo = new File(target);
        copyFile(sFrom, sTo);
    }

    /**
     * Copy sFrom file to sTo. Create sTo if not exist.
     * 
     * @param sFrom The source file, must be already existing
     * @param sTo The target file, will be created if not exist
     * @throws IOException
     *             if an I/O exception occurs
     * 
     */
    public static void copyFile(final File sFrom, final File sTo) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        if (sTo.exists() == false) {
            sTo.createNewFile();
        }
        try {
            source = new FileInputStream(sFrom).getChannel();
            destination = new FileOutputStream(sTo).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Copy data from an InputStream to a file, overwriting the file if it
     * already exists.
     * 
     * @param is
     *            InputStream to be copied
     * @param out
     *            output File
     * @return 0 on success, -1 on failure.
     */
    public static long copyFile(final InputStream is, final File out) {
        return copyFile(is, 0, out, false, false, false);
    }

    public static void moveFile(final String source, final String target) throws IOException {
        File fromFile = new File(source);
        File toFile = new File(target);
        if (!fromFile.renameTo(toFile)) {
            try {
                copyFile(fromFile, toFile);
            } catch (IOException e) {
                clearFile(toFile.getPath());
                throw e;
            }
            clearFile(fromFile.getPath());
        }
    }

    /**
     * Copy data from an InputStream to a file. Don't copy if file with same
     * length exist
     * 
     * @param is
     *            InputStream to be copied
     * @param inputLength
     *            length of the input stream,
     * @param out
     *            output File
     * @param noDoppel
     *            do not copy if a file with the same path and same length
     * @param log
     *            log the filename
     * @param makeReadableByAll
     *            make the copied file readable by all
     * @return 0 on success, the available bytes of the stream if the copy was
     *         skipped, -1 on error.
     */
    public static long copyFile(final InputStream is, final long inputLength, final File out, final boolean noDoppel,
            final boolean log, final boolean makeReadableByAll) {
        OutputStream os = null;
        long result = 0;
        try {
            FileUtils.makeDirectories(out.getParentFile());

            if (is != null) {
                if (out.exists()) {
                    if (noDoppel) {
                        if (out.length() == inputLength) {
                            return is.available();
                        }
                    }
                    FileUtils.deleteFile(out);
                }
                os = new FileOutputStream(out);
                copyFile(is, os);
                if (log) {
                    Log.i(TAG, "cp : " + FileUtils.removeExtension(out.getName()));
                }
                if (makeReadableByAll) {
                    out.setReadable(true, false);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Copy everything from an InputStream to an OutputStream.
     * 
     * @param inStream
     *            the InputStream to be copied
     * @param outStream
     *            the OutputStream
     * @throws IOException
     *             if an I/O exception occurs
     */
    public static boolean copyFile(final InputStream inStream, final OutputStream outStream) throws IOException {

        return copyFile(inStream, outStream, SIMPLE_COPY_CONTROLLER);
    }

    /**
     * Copy everything from an InputStream to an OutputStream.
     * 
     * @param inStream
     *            the InputStream to be copied
     * @param outStream
     *            the OutputStream
     * @param controller
     *            a controller that can break the copy
     * @return true if copy successful
     * @throws IOException
     *             if an I/O exception occurs
     */
    public static boolean copyFile(final InputStream inStream, final OutputStream outStream, final CopyController controller)
            throws IOException {
        byte[] buffer = new byte[65535];
        int len;

        while (!controller.isCancelled() && (len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }

        return !controller.isCancelled();
    }

    /**
     * Check if path not empty and exist
     * 
     * @param path
     *            The full path of a file
     * @return true if exist, false otherwise
     */
    public static boolean fileExist(final String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Make all directories inside chain if non-existent
     * 
     * @param folder
     *            The final folder
     * @return true if successful
     */
    public static boolean makeDirectories(File folder) {
        return makeDirectories(folder, true);
    }

    /**
     * Make all directories inside chain if non-existent
     * 
     * @param folder
     *            The final folder
     * @param makeReadableByAll
     *            sets `readable' flag to all new created folders
     * @return true if successful
     */
    public static boolean makeDirectories(File folder, final boolean makeReadableByAll) {
        boolean result = false;
        File parent = folder.getParentFile();
        if (parent == null || (parent.exists() && parent.isDirectory()) || makeDirectories(parent, makeReadableByAll)) {
            if (!folder.exists() || !folder.isDirectory()) {
                folder.delete(); // Delete the file if exists
                if (folder.mkdir()) {
                    result = makeReadableByAll ? folder.setReadable(true, false) : true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Get list of gain from a wav file with a specific number of gain
     * 
     * @param path
     *            the full path of a wav file
     * @param gainNumbers
     *            the number of gain to be returned
     * @return a list of float that each float is the level in dB of a
     *         period of wav file
     * @throws WavFileException
     *             if the file is invalid or there are I/O exception
     * @throws IOException
     *             if an I/O exception occurs
     */
    public static List getGainsFromFile(final String path, final int gainNumbers) throws WavFileException, IOException {

        synchronized (sWavAccessLock) {

            // Do not try read when number of gain less than 0
            if (gainNumbers <= 0) {
                return Collections.emptyList();
            }

            File file = new File(path);
            WavFile wavFile = WavFile.openWavFile(file);
            try {

            // Log information about the wav file
            Log.d(TAG, "Reading " + wavFile.getNumFrames() + " frames from " + FileUtils.removeExtension(file.getName()));

            List gains = new ArrayList();

            int numFrames = 256 * 2;
            double[] buffer = new double[numFrames * wavFile.getNumChannels()];

            while (wavFile.getFramesRemaining() > 0) {
                int framesRead = wavFile.readFrames(buffer, numFrames);

                for (int j = 0; j < framesRead * wavFile.getNumChannels(); j++) {
                    gains.add((float) buffer[j]);
                }
            }
            int period = Math.max(1, gains.size() / gainNumbers);
            return calculateRms(gains, period);
            } finally {
                wavFile.close();
            }
        }
    }

    private static List calculateRms(final List gains, final int period) {
        List result = new ArrayList();
        float sum = 0;
        int count = 0;
        for (Float value : (List<Float>) gains) {
            sum += value * value;
            count++;
            if (count % period == 0) {
                float rms = (float) Math.sqrt(sum / count);
                float db = (float) (20 * Math.log10(rms));
                result.add(db);
                sum = 0;
                count = 0;
            }
        }
        return result;
    }

    public static long getFileDuration(final String path) throws WavFileException, IOException {
        synchronized (sWavAccessLock) {
            File file = new File(path);
            WavFile wavFile = WavFile.openWavFile(file);
            long duration = wavFile.getNumFrames();
            long sampleRate = wavFile.getSampleRate();
            wavFile.close();

            return convertToMilliseconds(duration, sampleRate);
        }
    }

    public static long convertToMilliseconds(final long duration, final long sampleRate) {
        return (long) (1000F * ((float) duration / (float) sampleRate));
    }

    private static boolean isDataFile(final String path) {
        return path.startsWith(Config.getExDataDirectory());
    }

    public static void mediaScanFile(final String path) {
        mediaScanFile(new String[] { path });
    }

    /**
     * Calls the system Media Scanner on a file
     * 
     * @param path
     *            the file to scan
     * @param onScanCompleteListener
     *            called when the scanner done
     */
    public static void mediaScanFile(final String path, final MediaScannerConnection.OnScanCompletedListener onScanCompleteListener) {
        mediaScanFile(new String[] { path }, null, onScanCompleteListener);
    }

    /**
     * Calls the system Media Scanner on one or more files
     * 
     * @param paths
     *            the scan targets, can either be directories or files
     */
    public static void mediaScanFile(final String[] paths) {
        mediaScanFile(paths, null, null);
    }

    /**
     * Calls the system Media Scanner on one or more files
     * 
     * @param paths
     *            the scan targets, can either be directories or files
     * @param mimeTypes
     *            Optional array of corresponding mime types for each path
     * @param onScanCompleteListener
     *            called when the scanner done
     */
    public static void mediaScanFile(final String[] paths, final String[] mimeTypes,
            final MediaScannerConnection.OnScanCompletedListener onScanCompleteListener) {
        MediaScannerConnection.scanFile(Config.getApplicationContext(), paths, mimeTypes, onScanCompleteListener);
        for (String path : paths) {
            notifyDataChangedToMTP(path);
        }
    }

    private static void notifyDataChangedToMTP(String path) {
        Intent intent = new Intent("com.android.MTP.OBJECT_PROP_CHANGED");
        intent.putExtra("Path", path);
        Config.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Delete the content in directory, do not delete the directory itself
     * 
     * @param path
     *            the path of directory
     */
    public static void cleanDirectory(String path) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
    }

    /**
     * Delete file or directory
     * 
     * @param path
     *            The path of directory or file
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        deleteFile(file);
    }

    /**
     * Delete file or directory
     * 
     * @param file
     *            the File or directory. Directory will be deleted recursively
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    if (subFile.isDirectory()) {
                        deleteFile(subFile);
                    } else {
                        subFile.delete();
                    }
                }
            }
        }
        file.delete();
    }

    /**
     * Copies the given file to the project workspace
     * 
     * @param sourcePath
     *            the Absolute path or filename including the path
     * @return the Absolute path of the copied file
     */
    public static String copyToWorkspace(String sourcePath) {
        return copyToWorkspace(sourcePath, null);
    }

    /**
     * Copies the given file to the project workspace
     * 
     * @param sourcePath
     *            the Absolute path or filename including the path
     * @param newFileName
     *            a new file name for the copied file.
     * @return the Absolute path of the copied file
     */
    @SuppressLint({ "SetWorldReadable", "SetWorldWritable" })
    public static String copyToWorkspace(String sourcePath, String newFileName) {
        String destinationPath = null;

        File sourceFile = new File(sourcePath);

        if (sourceFile.exists() == false) {
            Log.e(TAG, "Cannot copy to workspace: not exist: " + FileUtils.removeExtension(sourceFile.getName()));
        }

        if (newFileName == null) {
            newFileName = sourceFile.getName();
        }
        destinationPath = Config.getProjectWorkspace() + newFileName;
        if (createDirectory(Config.getProjectWorkspace())) {

            File destinationFile = new File(destinationPath);

            if (destinationFile.exists()) {
                if (destinationFile.length() != sourceFile.length()) {
                    Log.w(TAG, "Destination already exists");
                    destinationPath = null;
                }
            } else {

                InputStream is = null;
                OutputStream os = null;
                try {
                    is = new FileInputStream(sourceFile);
                    os = new FileOutputStream(destinationPath);
                    destinationFile.createNewFile();
                    destinationFile.setReadable(true, false);
                    destinationFile.setWritable(true, false);
                    destinationFile.setExecutable(true, false);
                    FileUtils.copyFile(is, os);

                } catch (IOException e) {
                    destinationPath = null;
                } finally {
                    closeSilently(is);
                    closeSilently(os);
                }

            }
        } else {
            Log.w(TAG, "Could not create workspace ");
            destinationPath = null;
        }

        return destinationPath;
    }

    public static String copyToWorkspace(final Uri uri, final ContentResolver resolver) {
        String destinationPath = null;
        String newFileName = new File(FileUtils.getFileName(uri, resolver)).getName();

        destinationPath = Config.getProjectWorkspace() + newFileName;

        if (createDirectory(Config.getProjectWorkspace())) {
            File destinationFile = new File(destinationPath);

            if (destinationFile.exists()) {
                Log.w(TAG, "Overwriting : " + FileUtils.removeExtension(destinationFile.getName()));
            }

            OutputStream os = null;
            InputStream is = null;
            try {
                if (!isInsideDirectory(destinationFile, Config.getProjectWorkspace())) {
                    throw new IOException("Destination is outside the workspace");
                }
                is = resolver.openInputStream(uri);
                if (is == null) {
                    throw new IOException("InputStream could not be opened");
                }
                os = new FileOutputStream(destinationPath);
                destinationFile.createNewFile();
                destinationFile.setReadable(true, false);
                destinationFile.setWritable(true, false);
                destinationFile.setExecutable(true, false);
                FileUtils.copyFile(is, os);

            } catch (IOException e) {
                destinationPath = null;
            } finally {
                closeSilently(is);
                closeSilently(os);
            }

        } else {
            Log.w(TAG, "Could not create workspace directory: " + Config.getProjectWorkspace());
            destinationPath = null;
        }

        return destinationPath;
    }

    /**
     * Creates a directory inside an existing folder
     * 
     * @param filePathString
     *            The full path of the new file including the new directory name
     * @return true if successful, false if operation failed
     */
    public static boolean createDirectory(String filePathString) {
        File file = new File(filePathString);
        boolean created = true;

        if (!file.exists()) {
            created = file.mkdir();
            if (!created) {
                Log.d(TAG, "Could not create : " + FileUtils.removeExtension(file.getName()));
            } else {
                file.setReadable(true, false);
                file.setWritable(true, false);
            }
        }

        return created;
    }

    private static boolean isInsideDirectory(final File file, final String directory) throws IOException {
        File base = new File(directory).getCanonicalFile();
        File current = file.getCanonicalFile().getParentFile();
        while (current != null) {
            if (current.equals(base)) {
                return true;
            }
            current = current.getParentFile();
        }
        return false;
    }

    public static void closeSilently(final Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException t) {
            // do nothing
        }
    }

    /**
     * Copies one file to a target directory, or overwrites a file in the target
     * location with the same name
     * 
     * @param sourcePath
     *            absolute path of the source file
     * @param targetPath
     *            absolute path of the target directory
     * @param postfix
     *            appended to the original name of the file
     * @param controller
     *            a class for interrupting the copy operation
     * @param callback
     *            will be fired upon successfully finishing the copy operation.
     * @return the new Path of the copied File, null if something failed
     */
    public static String copyToDirectory(final String sourcePath, final String targetPath, final String postfix,
            final CopyController controller, final OnFileAddedCallback callback) {
        File target;
        File sourceFile = new File(sourcePath);
        FileOutputStream outputStream = null;
        FileInputStream inputStream = null;
        if (sourceFile.exists()) {
            String newPath = targetPath.endsWith("/") ? targetPath : targetPath + "/";
            newPath = newPath + getBasename(sourcePath) + postfix;

            target = new File(newPath);
            boolean exists = target.exists();
            if (exists) {
                if (sourceFile.length() == target.length()) {
                    Log.d(TAG, "Destination file exists and got the same length as source file: not overwriting");
                    return newPath;
                } else {
                    Log.w(TAG, "Overwriting destination : " + FileUtils.removeExtension(target.getName()));
                }
            }

            try {

                boolean created = exists || target.createNewFile();
                if (created) {
                    inputStream = new FileInputStream(sourceFile);
                    outputStream = new FileOutputStream(newPath);
                    target.setReadable(true, false);
                    target.setWritable(true, true);
                    target.setExecutable(true, false);
                    if (copyFile(inputStream, outputStream, controller)) {
                        callback.onFileAdded(target.getAbsolutePath());
                    } else {
                        newPath = null;
                    }
                } else {
                    throw new IOException("Failed to create destination file");
                }

            } catch (IOException e) {
                Log.e(TAG, "Unhandled exception", e);
                newPath = null;
            } finally {
                closeSilently(inputStream);
                closeSilently(outputStream);
            }

            if (newPath == null) {
                target.delete(); // Delete half written file
            }

            return newPath;
        } else {
            Log.w(TAG, "Could not cp " + FileUtils.removeExtension(sourceFile.getName()) + " not exist");
            return null;
        }
    }

    public static String getDirectory(final String path) {
        String directory = path;
        int last = path.lastIndexOf("/");
        if (last >= 0)
            directory = directory.substring(0, last);
        return directory;
    }

    public static String getBasename(final String path) {
        String basename = "";
        if (!path.endsWith("/")) {
            basename = path;
            int last = path.lastIndexOf("/");
            if (last >= 0)
                basename = basename.substring(last + 1);
        }
        return basename;
    }

    public static String getDirectoryName(final String path) {
        String basename = path;
        if (basename.endsWith("/")) {
            if (basename.length() == 1)
                basename = "";
            else
                basename = basename.substring(0, basename.length() - 1);
        }
        int last = basename.lastIndexOf("/");
        if (last >= 0)
            basename = basename.substring(last + 1);
        return basename;
    }

    public static String getExtension(final String path) {
        String extension = "";
        String basename = getBasename(path);
        if (basename.isEmpty())
            ;
        else {
            int last = basename.lastIndexOf('.');
            if (last >= 0)
                extension = basename.substring(last + 1);
        }
        return extension;
    }

    public static String removeExtension(final String path) {
        String extension = "";
        if (path == null)
            ;
        else {
            extension = path;
            int last = path.lastIndexOf('.');
            if (last >= 0)
                extension = extension.substring(0, last);
        }
        return extension;
    }

    public static boolean isWorkspaceFile(final String path) {

        return isWorkspaceFile(new File(path));
    }

    public static boolean isWorkspaceFile(final File file) {
        String path = file.getAbsolutePath();
        return isWorkspacePath(path) && file.exists();
    }

    public static boolean isWorkspacePath(final String path) {

        return path.startsWith(Config.getProjectWorkspace());
    }

    public static String getFileName(final Uri uri, final ContentResolver contentResolver) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    result = cursor.getString(columnIndex);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = getBasename(uri.toString());
        }
        return result;
    }

    public static String makePath(final List path) {
        int size = path.size();
        String result = null;

        switch (size) {
        case 0:
            result = null;
            break;

        case 1:
            result = (String) path.get(0);
            break;

        default:
            File f = new File((String) path.get(0));
            for (int i = 1; i < size; i++) {
                f = new File(f, (String) path.get(i));
            }
            result = f.getPath();
        }

        return result;

    }

    public static void copyAsset(final String assetFileName, final String targetPath, OnFileAddedCallback callback) {

        File target;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        target = new File(targetPath);
        boolean exists = target.exists();
        if (exists) {
            Log.w(TAG, "Overriding destination : " + FileUtils.removeExtension(target.getName()));
        }

        try {
            inputStream = Config.getApplicationContext().getAssets().open(assetFileName);
            boolean created = exists || target.createNewFile();
            if (created) {
                outputStream = new FileOutputStream(targetPath);

                target.setReadable(true, false);
                target.setWritable(true, true);
                target.setExecutable(true, false);
                FileUtils.copyFile(inputStream, outputStream);
                callback.onFileAdded(targetPath);
            } else {
                throw new IOException("Failed to create file");
            }

        } catch (IOException e) {
            // the asset is silently not copied on failure
        } finally {
            closeSilently(inputStream);
            closeSilently(outputStream);
        }

    }

    /**
     * Check if a directory exists and is empty.
     * 
     * @param path
     *            The full path to the directory
     */
    public static boolean checkDirectoryEmpty(final String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                if (files.length == 0) {
                    return true;
                } else {
                    Log.d(TAG, "sr: " + FileUtils.removeExtension(file.getName()) + " is not empty");
                }
            }
        }
        return false;
    }

    /**
     * Counts all Files in the given directory, that have one of the given
     * extensions
     * 
     * @param path
     *            The full path of the directory
     * @param fileExtensions
     *            An array of file extensions to count (e.g. "evt"). No dots
     *            allowed. An empty array counts all files
     * @return the number of files found
     */
    public static int countFilesInDirectory(final String path, final String[] fileExtensions) {
        int result = 0;
        File folder = new File(path);

        if (!folder.exists()) {
            Log.e(TAG, String.format("Cannot count files inside %s. Directory does not exists.", path));
        } else if (!folder.isDirectory()) {
            Log.e(TAG, String.format("Cannot count files inside %s. It is not a directory.", path));
        } else {
            final Set<String> extensions = new HashSet<String>();
            for (String extension : fileExtensions) {
                extensions.add(extension.toLowerCase(Locale.ROOT));
            }
            result = countFilesInDirectory(folder, new FileFilter() {

                @Override
                public boolean accept(final File pathname) {
                    if (pathname.isDirectory() || extensions.isEmpty())
                        return true;

                    final String extension = FileUtils.getExtension(pathname.getPath()).toLowerCase(Locale.ROOT);
                    return extensions.contains(extension);
                }
            });
        }

        return result;
    }

    /**
     * Moves a directory and media-scans the files in its new location
     */
    public static boolean moveMediaDirectory(final String directory, final String targetFolder) {
        boolean scanned = false;

        if (moveDirectory(directory, targetFolder)) {
            File folder = new File(targetFolder);
            for (File file : folder.listFiles()) {
                FileUtils.mediaScanFile(file.getPath());
            }
            scanned = true;
        }
        return scanned;
    }

    /**
     * Move given directory to selected directory
     * 
     * @param directory
     *            The old directory path
     * @param targetDirectory
     *            The new directory path
     * 
     * @return true if successful
     */
    private static boolean moveDirectory(final String directory, final String targetDirectory) {
        boolean moved = false;
        File srcDir = new File(directory);
        File destDir = new File(targetDirectory);
        try {
            org.apache.commons.io.FileUtils.moveDirectory(srcDir, destDir);
            moved = true;
        } catch (IOException e) {
            Log.e(TAG, "Failed to move directory", e);
        }
        return moved;
    }

    private static int countFilesInDirectory(final File folder, final FileFilter filter) {
        int count = 0;
        for (File f : folder.listFiles(filter)) {
            if (f.isDirectory()) {
                count += countFilesInDirectory(f, filter);
            } else {
                count++;
            }
        }
        return count;
    }
}
