/*
 * Static helpers for Storage Access Framework documents: they recognize tree URIs, map them to
 * /storage paths, find or create files and directories under a tree or a plain File path, and
 * copy, move, rename and delete documents through a ContentResolver. Finding a document walks a
 * slash-separated path one element at a time from a root DocumentFile and creates any missing
 * parts. move is copy followed by delete, and moveDirectory applies move to every file under a
 * directory, placing each one under the tree held in Config. All copies share one static stop
 * flag, which forceStopCopying raises and the copy loop checks.
 */
package com.sec.soloist.doc;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.support.v4.provider.DocumentFile;
import android.util.Log;

import com.sec.soloist.doc.file.StorageInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class DocumentUtils {

    private static final String TAG = DocumentUtils.class.getSimpleName();

    private static final String PATH_TREE = "tree";
    /**
     * Shared by every copy in the process; volatile so that a stop request from another thread is
     * seen by the copy loop at its next buffer.
     */
    private static transient volatile boolean mForceStopCopying = false;

    /**
     * Builds a path from the second path segment, the tree's document ID. For /tree/ABCD-1234: the
     * segment ABCD-1234: ends with a colon, so every colon is removed, giving /storage/ABCD-1234.
     * A segment with text after the colon keeps it, so ABCD-1234:Music gives
     * /storage/ABCD-1234:Music. A null or non-tree URI gives null.
     */
    public static String convertTreeUriToPath(Uri uri) {

        if (uri == null || !isTreeUri(uri)) {
            return null;
        }

        String result = null;
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() >= 2) {
            String path = pathSegments.get(1);
            result = "/storage/";
            if (path.endsWith(":")) {
                path = path.replace(":", "");
            }
            result += path;
        }
        return result;
    }

    /**
     * Only tree URIs can pass; any other URI, including null, gives false without building a
     * DocumentFile.
     */
    public static boolean checkStorageWritable(Context context, Uri uri) {
        Log.d(TAG, "checkStorageWritable : " + uri);

        if (isTreeUri(uri)) {
            DocumentFile documentFile = DocumentFile.fromTreeUri(context, uri);
            return documentFile.canWrite();
        }

        return false;
    }

    /**
     * A URI counts as a tree URI when it has at least two path segments and the first is exactly
     * "tree"; null gives false.
     */
    public static boolean isTreeUri(Uri uri) {

        boolean result = false;

        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() >= 2) {
                if (PATH_TREE.equals(pathSegments.get(0))) {
                    return true;
                }
            }
        }
        return result;
    }


    /**
     * @param path is full path
     */
    public static DocumentFile createDocumentFile(String path) {
        // Resolves path under the tree URI held by Config.getDocumentInfo() and creates missing
        // parts; gives null when no document info is set or its URI is not a tree URI.
        DocumentFile documentFile = null;

        if (Config.getDocumentInfo() != null && isTreeUri(Config.getDocumentInfo().uri)) {
            documentFile = createDocumentFile(Config.getDocumentInfo().uri, path);
        }

        return documentFile;
    }

    /**
     * Wraps a plain File without touching storage; a null file gives null.
     */
    public static DocumentFile createDocumentFile(File file) {
        DocumentFile documentFile = null;

        if (file != null) {
            documentFile = DocumentFile.fromFile(file);
        }

        return documentFile;
    }

    /**
     * @param rootUri   is the URI received by ACTION_OPEN_DOCUMENT_TREE
     * @param childPath is the path from storage directory
     *                  ex) "/SAMPLE/mysample.mp3"
     */

    public static DocumentFile createDocumentFile(Uri rootUri, String childPath) {
        // A null MIME type is passed down and is used if the last element is missing and has to be
        // created as a file.
        return createDocumentFile(null, rootUri, childPath, false);
    }

    public static DocumentFile createDocumentDir(Uri rootUri, String childPath) {
        // Same walk, but every missing element, the last one included, is created as a directory.
        return createDocumentFile(null, rootUri, childPath, true);
    }

    /**
     * The root may be a tree Uri or a String file path; anything else, including a Uri that is not
     * a tree, gives null. Calls with a Uri or null in the second position bind to this overload,
     * while the calls below pass a DocumentFile and so pick the more specific overload that walks
     * the path.
     */
    private static DocumentFile createDocumentFile(String mimeType, Object rootUriOrDir, String childPath, boolean createDir) {

        DocumentFile child = null;

        if (rootUriOrDir == null) {
            return null;
        }

        if (rootUriOrDir instanceof Uri && isTreeUri((Uri) rootUriOrDir)) {
            DocumentFile documentFile = DocumentFile.fromTreeUri(Config.getApplicationContext(),
                    (Uri) rootUriOrDir);
            child = createDocumentFile(mimeType, documentFile, childPath, createDir);
        } else if (rootUriOrDir instanceof String) {
            DocumentFile documentFile = DocumentFile.fromFile(new File(
                    (String) rootUriOrDir));
            child = createDocumentFile(mimeType, documentFile, childPath, createDir);
        }

        return child;
    }

    /**
     * Walks path from rootDir. For "/SAMPLE/mysample.mp3" the split gives "", "SAMPLE" and
     * "mysample.mp3": the empty element is skipped, SAMPLE is found or created as a directory, and
     * mysample.mp3 is found or, if missing, created as a file with mimeType, or as a directory
     * when createDir is set. Entries that already exist are returned as found, whatever their
     * kind. A null path returns rootDir itself.
     */
    private static DocumentFile createDocumentFile(String mimeType, DocumentFile rootDir, String path, boolean createDir) {

        if (rootDir == null) {
            return null;
        }

        if (path != null) {
            String[] pathElements = path.split("\\/");
            for (int i = 0; i < pathElements.length; i++) {
                if (pathElements[i].length() > 0) {
                    DocumentFile file = rootDir.findFile(pathElements[i]);

                    try {
                        if (file == null) {
                            if (i >= pathElements.length - 1 && !createDir) {
                                file = rootDir.createFile(mimeType, pathElements[i]);
                            } else {
                                file = rootDir.createDirectory(pathElements[i]);
                            }
                        }

                        rootDir = file;
                    } catch (Exception e) {
                        e.printStackTrace();
                        rootDir = null;
                        break;
                    }
                }
            }
        }

        return rootDir;
    }


    public static boolean copy(ContentResolver contentResolver, DocumentFile sourceFile, DocumentFile destinationFile) {
        return copy(contentResolver, sourceFile, destinationFile, null);
    }

    /**
     * Both documents must be readable and the destination writable; otherwise it returns false
     * without opening a stream. Returns true once the whole stream has been copied, and false on a
     * stop request or an IOException; bytes already written stay in the destination.
     */
    public static boolean copy(ContentResolver contentResolver, DocumentFile sourceFile, DocumentFile destinationFile, OnProgressListener listener) {

        boolean result = true;

        if (sourceFile != null && destinationFile != null && sourceFile.canRead() && destinationFile.canRead()) {
            if (destinationFile.canWrite()) {

                Log.d(TAG, "documentID:" + DocumentsContract.getDocumentId(destinationFile.getUri()));

                // Try-with-resources closes both streams on every exit, including the early
                // returns inside the block.
                try (InputStream inputStream = contentResolver.openInputStream(sourceFile.getUri());
                     OutputStream outputStream = contentResolver.openOutputStream(destinationFile.getUri());) {

                    if (inputStream == null
                            || outputStream == null) {
                        return false;
                    }

                    // Reads up to 65535 bytes per pass.
                    byte[] buffer = new byte[0xffff];
                    // The total is the source document's length. When it is 0 (unknown),
                    // progress is never reported.
                    long sourceStreamSize = sourceFile.length();
                    long copiedSize = 0L;
                    int lastProgress = -1;
                    // Resetting here discards any stop request made before this copy reached its
                    // loop, so forceStopCopying only cancels a copy already past this line.
                    mForceStopCopying = false;
                    for (int len; (len = inputStream.read(buffer)) != -1; ) {
                        if (mForceStopCopying) {
                            // a stop request cancels this copy only
                            mForceStopCopying = false;
                            return false;
                        }
                        outputStream.write(buffer, 0, len);
                        if (listener != null && sourceStreamSize > 0) {
                            copiedSize += len;
                            // The percentage is computed in long so large files don't overflow
                            // int. With a 200000-byte source, a first read of 65535 bytes gives
                            // 6553500 / 200000 = 32. The listener is called only when the
                            // whole-number value changes.
                            int progress = (int) (100L * copiedSize / sourceStreamSize);
                            if (progress != lastProgress) {
                                listener.onProgressListener(progress);
                                lastProgress = progress;
                            }
                        }
                    }
                    mForceStopCopying = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }

            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Raises the shared flag; the running copy returns false at its next buffer and clears the
     * flag. The check keeps repeated requests from being logged again.
     */
    public static void forceStopCopying() {
        if (!mForceStopCopying) {
            Log.d(TAG, "forceStopCopying()");
            mForceStopCopying = true;
        }
    }

    public static boolean move(ContentResolver contentResolver, DocumentFile sourceFile, DocumentFile destinationFile) {
        return move(contentResolver, sourceFile, destinationFile, null);
    }

    /**
     * The source is deleted only after a successful copy. If the delete fails or throws, the
     * result is false but the copied destination is kept.
     */
    public static boolean move(ContentResolver contentResolver, DocumentFile sourceFile, DocumentFile destinationFile, OnProgressListener listener) {

        Log.d(TAG, "Move document file");

        boolean result = copy(contentResolver, sourceFile, destinationFile, listener);
        if (result) {
            try {
                result = delete(sourceFile);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns false without trying when the source is null, does not exist or is not writable.
     */
    public static boolean renameTo(DocumentFile source, String name) {
        boolean result = false;

        if (source != null && source.exists() && source.canWrite()) {
            result = source.renameTo(name);
        }

        return result;
    }

    /**
     * Unlike the other helpers, this method throws for a null or unwritable document rather than
     * returning false; move catches the exception.
     */
    public static boolean delete(DocumentFile documentFile) throws Exception {

        if (documentFile == null) {
            throw new Exception("DocumentFile is null");
        }

        if (!documentFile.canWrite()) {
            throw new Exception("DocumentFile is not writable." + documentFile.getName());
        }

        return documentFile.delete();
    }

    /**
     * Moves every regular file below sourceDir and then removes the emptied directories.
     */
    public static boolean moveDirectory(String sourceDir, String destinationDir) {
        return moveDirectory(new File(sourceDir), sourceDir, destinationDir);
    }

    /**
     * Recurses into subdirectories depth first and stops at the first failure, leaving the
     * remaining files where they are. Each destination is the file's absolute path with every
     * occurrence of src replaced by dst, resolved under the Config tree by
     * createDocumentFile(String). After its children, the directory itself is deleted, which
     * File.delete does only when it is empty. An empty directory is simply deleted; a null or
     * unlistable one gives false.
     */
    public static boolean moveDirectory(File sourceDir, String src, String dst) {

        boolean result = false;

        if (sourceDir != null && sourceDir.listFiles() != null) {
            for (File currentFile : sourceDir.listFiles()) {
                if (currentFile.isDirectory()) {
                    result = moveDirectory(currentFile, src, dst);
                    if (!result) {
                        return result;
                    }
                } else {
                    DocumentFile sourceDocFile = createDocumentFile(currentFile);
                    DocumentFile destinationDocFile = createDocumentFile(currentFile.getAbsolutePath().replace(src, dst));
                    result = DocumentUtils.move(Config.getApplicationContext().getContentResolver(), sourceDocFile, destinationDocFile);
                    if (!result) {
                        return result;
                    }
                }
            }

            result = sourceDir.delete();
        }

        return result;
    }

    /**
     * Pairs the tree URI chosen for storage with its StorageInfo; createDocumentFile(String) reads
     * the uri field through Config.
     */
    public static class DocumentInfo {
        public Uri uri;
        public StorageInfo storageInfo;

        public DocumentInfo(Uri uri, StorageInfo info) {
            this.uri = uri;
            this.storageInfo = info;
        }

        @Override
        public String toString() {
            return "uri:" + uri + " storageInfo:" + (storageInfo != null ? storageInfo.getPath() : "null");
        }
    }

    /**
     * Receives whole percentages of the source length during copy, each value only when it differs
     * from the last one reported.
     */
    public interface OnProgressListener {
        public void onProgressListener(int progress);
    }
}
