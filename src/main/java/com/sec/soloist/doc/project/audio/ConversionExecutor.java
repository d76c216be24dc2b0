package com.sec.soloist.doc.project.audio;

import android.os.Handler;
import android.os.Looper;

import com.sec.soloist.doc.AudioConverter;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.model.AudioSourceModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ConversionExecutor {
    private static final String TAG = "sc:j:" + ConversionExecutor.class.getSimpleName();

    // If we want intermediate files (at least stage1 output file) to be kept on the device.
    private static final boolean DEBUG_INTERMEDIATE_FILES = false;

    /**
     * This map is static, so every executor instance shares it. clearCache empties it for all of
     * them.
     */
    private static final Map<CacheEntry, String> mAudioFileCache = new HashMap<>();

    /**
     * The terminator runs on the main looper. It can cancel a running request only while the main
     * thread is free.
     */
    final Handler mCheckerHandler = new Handler(Looper.getMainLooper());

    /**
     * Executes conversion batch one request per time. If cancellation is signaled during the time,
     * terminates its processing. A request that has already started is cancelled through the checker handler.
     *
     * @param batch      pile of requests to proceed
     * @param controller tells if we should terminate conversion
     * @return destination audio resource path
     */
    public String run(ConversionBatch batch, final RequestController controller) {
        // On a cache hit the batch is left unconsumed and nothing is converted.
        String resultPath = getCachedPath(batch);
        if (resultPath == null) {
            Log.d(TAG, "Running conversion on a batch: " + batch);
            boolean firstIteration = true;
            while (batch.hasRequest()) {
                // check if we should dispose request at first
                if (controller.isCancelled()) {
                    // A cancelled run returns null and caches nothing.
                    if (resultPath != null && !DEBUG_INTERMEDIATE_FILES) {
                        new File(resultPath).delete();
                    }
                    return null;
                }

                final AudioConverter.Request request = batch.next();
                Log.d(TAG, "Handling request: " + request);

                // polls the controller and cancels the running request once cancellation is signaled
                Runnable terminator = new Runnable() {

                    @Override
                    public void run() {
                        // A request is cancelled only after it has started. Until it finishes, the
                        // check repeats every 250 ms.
                        if (request.isStarted() && controller.isCancelled()) {
                            request.cancel();
                            return;
                        }

                        if (!request.isFinished()) {
                            mCheckerHandler.postDelayed(this, 250);
                        }
                    }
                };
                mCheckerHandler.post(terminator);

                final boolean result = AudioConverter.process(request);
                if (result) {
                    // The first request reads the source file, which is kept. Later requests read
                    // the previous step's temporary output, which is deleted once consumed.
                    if (firstIteration) {
                        firstIteration = false;
                    } else {
                        final File tmpFile = new File(request.sourceFile);
                        if (!DEBUG_INTERMEDIATE_FILES && !tmpFile.delete()) {
                            Log.d(TAG, "Could not remove temporary audio file from previous stage: " + tmpFile.getAbsolutePath());
                        } else {
                            Log.d(TAG, "Deleted intermediate audio file: " + tmpFile.getAbsolutePath());
                        }
                    }
                } else {
                    Log.nW(TAG, "Audio conversion has failed");
                    // On failure the result is null, so nothing is cached.
                    if (resultPath != null && !DEBUG_INTERMEDIATE_FILES) {
                        new File(resultPath).delete();
                    }
                    resultPath = null;
                    break;
                }

                // The result is the last completed request's output.
                resultPath = request.destinationFile;
            }

            if (resultPath != null) {
                addToCache(batch, resultPath);
            }
        } else {
            Log.d(TAG, String.format("Using cached file: '%s' resolves to '%s'", batch.getSourceModel().file, resultPath));
        }
        return resultPath;
    }

    /**
     * Removes all elements of the {@link CacheEntry} hash.
     */
    public void clearCache() {
        mAudioFileCache.clear();
    }

    /**
     * Shows if batch has a cached audio and returns the file path to it if yes.
     *
     * @return a path of audio conversion output file if cache has matching entry. If no, then null
     */
    public String getCachedPath(ConversionBatch batch) {
        final CacheEntry entry = createCacheKey(batch);
        final String path = mAudioFileCache.get(entry);
        return path;
    }

    /**
     * Creates a conversion cache mapping entry from a conversion batch
     *
     * @return audio cache map entry which serves as hashmap key
     */
    private CacheEntry createCacheKey(ConversionBatch batch) {
        final AudioSourceModel sourceModel = batch.getSourceModel();
        final CacheEntry entry = new CacheEntry();
        // The key uses the model's file, not a path set through Builder.setSourcePath.
        entry.sourcePath = sourceModel.file;
        entry.channelsMode = batch.getSourceChannelMode();
        entry.stretchMode = batch.getSourceStretchMode();
        entry.lengthMultiplier = batch.getFirstStepLengthMultiplier();
        return entry;
    }

    /**
     * Puts to audio {@link AudioConverter} result to cache hash.
     */
    private void addToCache(ConversionBatch batch, String resultPath) {
        final CacheEntry entry = createCacheKey(batch);
        mAudioFileCache.put(entry, resultPath);
    }

    /**
     * This is a key to map source parts of audio layers to a result audio file.
     */
    static class CacheEntry {
        String sourcePath;
        AudioConverter.StretchMode stretchMode;
        AudioConverter.ChannelsMode channelsMode;
        float lengthMultiplier;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CacheEntry that = (CacheEntry) o;

            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. hashCode
            // must stay consistent with this.
            return Float.compare(that.lengthMultiplier, lengthMultiplier) == 0
                    && !(sourcePath != null ? !sourcePath.equals(that.sourcePath) : that.sourcePath != null)
                    && channelsMode == that.channelsMode
                    && stretchMode == that.stretchMode;

        }

        @Override
        public int hashCode() {
            int result = sourcePath != null ? sourcePath.hashCode() : 0;
            // Both zeros pass this test as equal and hash to 0. The two entries stay distinct only
            // in equals.
            result = 31 * result + (lengthMultiplier != +0.0f ? Float.floatToIntBits(lengthMultiplier) : 0);
            result = 31 * result + (channelsMode != null ? channelsMode.hashCode() : 0);
            result = 31 * result + (stretchMode != null ? stretchMode.hashCode() : 0);
            return result;
        }
    }
}
