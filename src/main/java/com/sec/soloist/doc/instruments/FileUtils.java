/*
 * Static helpers for workspace audio files: naming and creating new WAV paths, deleting non-asset
 * files, copying, and reading audio through the native libsndfile wrapper loaded in the static
 * block. getGainsFromFile reads every sample and reduces them to about the requested number of RMS
 * levels in decibels. getFileDuration turns a frame count and sample rate into milliseconds. Both
 * native readers hold sndfileLock from open to close, so only one libsndfile sequence runs at a
 * time.
 */
package com.sec.soloist.doc.instruments;

import android.os.Build;
import android.util.Log;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.sndfile.CArrayFloat;
import com.sec.soloist.doc.sndfile.SF_INFO;
import com.sec.soloist.doc.sndfile.SWIGTYPE_p_SNDFILE_tag;
import com.sec.soloist.doc.sndfile.libsndfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    private static final String TAG = "sc:j:" + FileUtils.class.getSimpleName();

    public static File createNewWorkspaceFile(String fileName) throws IOException {

        final File slotDir;
        slotDir = createNewFile(getNewWorkspaceFilePath(fileName));
        return slotDir;
    }

    public static File createNewFile(String path) throws IOException {

        File newFile = new File(path);
        // The mkdirs result is ignored; a parent that could not be made shows up as an IOException
        // from createNewFile.
        if (newFile.getParentFile() != null) {
            newFile.getParentFile().mkdirs();
        }

        if (!newFile.exists()) {
            newFile.createNewFile();
        }

        // Passing false for ownerOnly grants read, execute and write to all users, not only the
        // owner.
        newFile.setReadable(true, false);
        newFile.setExecutable(true, false);
        newFile.setWritable(true, false);
        return newFile;
    }

    public static String getNewWorkspaceFilePath(String fileName) {

        // The nanoTime suffix keeps names distinct across calls; example: "take" becomes
        // "take_<nanos>.wav", appended directly to the workspace path, which must therefore end in
        // a separator.
        fileName = String.format("%s_%d.wav", fileName, System.nanoTime());
        return Config.getProjectWorkspace() + fileName;
    }

    public static String convertPath(String audioPath) {
        // Only on API 21 (LOLLIPOP) is the emulated-storage prefix rewritten; every other version
        // gets the path unchanged.
        if (audioPath.contains("/storage/emulated") && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            return audioPath.replace("/storage/emulated", "/data/media");
        } else {
            return audioPath;
        }
    }

    static {
        try {
            // A load failure is only printed, so the class still loads and the error appears when
            // a native method is first called.
            System.loadLibrary("sndfile_wrapper");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Native code library failed to load. \n" + e);
        }
    }

    public static boolean clearFile(final String path) {

        boolean success = false;
        // Paths under the assets directory are never deleted and report false, as does a delete
        // that fails.
        if (!isAssetFile(path)) {

            File file = new File(path);
            if (file.delete()) {

                Log.d(TAG, "Deleted file " + file);
                success = true;
            }
        }
        return success;
    }
    
    public static void copyFile(File src, File dst) throws IOException {

        FileChannel srcChannel = null;
        FileChannel dstChannel = null;

        if (!dst.exists()) {

            dst.createNewFile();
        }

        try {

            // read from source file, write to destination file
            srcChannel = new FileInputStream(src).getChannel();
            dstChannel = new FileOutputStream(dst).getChannel();
            // Copies the whole source in one transferFrom call, writing from destination position
            // 0.
            dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
        } finally {

            if (srcChannel != null) {

                srcChannel.close();
            }

            if (dstChannel != null) {

                dstChannel.close();
            }
        }
    }

    private final static Object sndfileLock = new Object();

    static List getGainsFromFile(final String path, final int desiredPoints) throws IOException {

        // native sndfile calls are serialized
        synchronized (sndfileLock) {
            // A non-positive point count returns an empty list without opening the file.
            if (desiredPoints > 0) {
                final List gains = new ArrayList();

                SF_INFO sf_info = new SF_INFO();

                SWIGTYPE_p_SNDFILE_tag sf = libsndfile.sf_open(path, libsndfile.SFM_READ, sf_info);
                if (sf == null) {
                    throw new IOException("Sndfile could not open file " + path);
                }


                int frames = sf_info.getFrames();
                Log.d(TAG, "Reading " + frames + " frames from file: " + path);


                // Reads 100 frames at a time into an interleaved float buffer holding one value
                // per channel per frame, so its size is 100 times the channel count.
                int FRAMES_PER_READ = 100;
                int channels = sf_info.getChannels();
                CArrayFloat arr = new CArrayFloat(FRAMES_PER_READ * channels);

                int read;
                // Example: 250 frames give 3 iterations reading 100, 100 and 50; a short read also
                // ends the loop early.
                int iterations = (int) Math.ceil((frames / (double) FRAMES_PER_READ));

                for (int i = 0; i < iterations; i++) {

                    read = libsndfile.sf_readf_float(sf, arr.cast(), FRAMES_PER_READ);

                    for (int j = 0; j < read * channels; j++) {

                        float value = arr.getitem(j);
                        gains.add(value);
                    }

                    if (read < FRAMES_PER_READ) {

                        break;
                    }
                }

                arr.delete();
                libsndfile.sf_close(sf);
                // Window size is the sample count divided by the point count, rounded down;
                // example: 1000 stereo frames are 2000 values, so 50 points use windows of 40
                // values, with all channels mixed in one window.
                return calculateRms(gains, gains.size() / desiredPoints);
            } else {
                return new ArrayList();
            }
        }
    }

    private static List calculateRms(final List gains, final int windowSize) {

        List rms = new ArrayList();

        // fewer samples than requested points
        if (windowSize <= 0) {
            return rms;
        }

        int i = 0;
        float sumOfSquares = 0;
        for (Object g : gains) {

            float gain = (float) g;
            sumOfSquares += (gain * gain);
            i++;
            if (i % windowSize == 0) {

                // Here i equals windowSize, so this is the mean square; samples past the last full
                // window are dropped.
                sumOfSquares = sumOfSquares / i;
                float floated = (float) Math.sqrt(sumOfSquares);
                // 20·log10 of the RMS gives decibels relative to 1.0; a silent window gives
                // negative infinity.
                float retVal = (float) (20.0 * Math.log10(floated));
                rms.add(retVal);
                i = 0;
                sumOfSquares = 0;
            }
        }
        return rms;
    }

    static long getFileDuration(String path) throws IOException {

        synchronized (sndfileLock) {

            SF_INFO sf_info = new SF_INFO();

            SWIGTYPE_p_SNDFILE_tag sf = libsndfile.sf_open(path, libsndfile.SFM_READ, sf_info);
            if (sf == null) {
                throw new IOException("Sndfile could not open file " + path);
            }

            int frames = sf_info.getFrames();
            int sampleRate = sf_info.getSamplerate();

            libsndfile.sf_close(sf);

            return convertToMilliseconds(frames, sampleRate);
        }
    }

    public static long convertToMilliseconds(int frames, int sampleRate) {
        // Example: 44100 frames at 44100 Hz give 1000 ms; the float result is truncated toward
        // zero.
        float duration = ((float) frames) / sampleRate * 1000;
        return (long) duration;
    }

    public static boolean isAssetFile(final String path) {

        // A plain string-prefix test against Config.DATA_ASSETS_DIRECTORY.
        return path.startsWith(Config.DATA_ASSETS_DIRECTORY);
    }
}
