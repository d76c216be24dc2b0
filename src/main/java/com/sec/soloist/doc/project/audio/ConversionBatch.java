package com.sec.soloist.doc.project.audio;

import com.sec.soloist.doc.AudioConverter;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ScWriter;
import com.sec.soloist.doc.project.ScWriterException;
import com.sec.soloist.doc.project.model.AudioSourceModel;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.ResizeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that is responsible for storing a batch of commands for audio conversion.
 */
public class ConversionBatch {
    static final String TAG = "sc:j:" + ConversionBatch.class.getSimpleName();

    // AudioConverter Request queue
    private final List<AudioConverter.Request> mRequestQueue = new ArrayList<>();
    /**
     * This is a cursor into the queue. Requests are never removed, so a batch can be walked only
     * once.
     */
    private int mIndexToProcess = 0;


    // This is a copy of information required to construct a conversion cache key.
    AudioConverter.ChannelsMode mSourceChannelMode;
    /**
     * These are set only by the first step in Builder.build. With no queued steps they stay null,
     * and the multiplier stays 0.
     */
    AudioSourceModel mSourceModel;
    AudioConverter.StretchMode mSourceStretchMode;

    // first transformation multiplier
    float mSourceMultiplier;

    /**
     * Indicates, after builder finished, how the source audio should be treated regarding left/right channels.
     *
     * @return how to handle source audio channels
     * @see com.sec.soloist.doc.AudioConverter.ChannelsMode
     */
    public AudioConverter.ChannelsMode getSourceChannelMode() {
        return mSourceChannelMode;
    }

    /**
     * Returns model with original, audio source.
     *
     * @return audio source model.
     */
    public AudioSourceModel getSourceModel() {
        return mSourceModel;
    }

    /**
     * Multiplier to modulate first conversion step
     *
     * @return 1.0f if no modulation is required
     */
    public float getFirstStepLengthMultiplier() {
        return mSourceMultiplier;
    }

    /**
     * Indicates, after builder finished, how to treat source audio in first conversion stage.
     *
     * @return how to adapt first conversion stage stretching
     * @see com.sec.soloist.doc.AudioConverter.StretchMode
     */
    public AudioConverter.StretchMode getSourceStretchMode() {
        return mSourceStretchMode;
    }


    // iteration aids

    /**
     * Returns true while there are still conversion requests stored in a Queue
     */
    public boolean hasRequest() {
        return mIndexToProcess < mRequestQueue.size();
    }


    /**
     * Returns the next conversion entry from the request queue
     */
    public AudioConverter.Request next() {
        // This must only follow a true hasRequest(). Past the end, the list get throws
        // IndexOutOfBoundsException.
        return mRequestQueue.get(mIndexToProcess++);
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[");
        sb.append(ConversionBatch.class.getSimpleName());
        sb.append("size: ").append(mRequestQueue.size());
        sb.append("]");
        return sb.toString();
    }


    /**
     * Only the builder fills the queue. Requests run in the order they are appended.
     */
    final ConversionBatch append(AudioConverter.Request request) {
        mRequestQueue.add(request);
        return this;
    }


    static public class Builder {

        // collections
        private final List<ConversionData> mConversionList = new ArrayList<>();

        // attributes
        private final AudioSourceModel mSource;
        private final ChunkModel.ChannelsType mChannelsType;
        private String mSourcePath;

        /**
         * Creates a ConversionBatch builder basing on the given audio source instance and channels type (mono/stereo)
         *
         * @param channelsType Are we dealing with Stereo or Mono audio source?
         * @param source original audio source
         */
        public Builder(ChunkModel.ChannelsType channelsType, AudioSourceModel source) {
            mSource = source;
            // The source must be non-null. Its file is the default input until setSourcePath
            // replaces it.
            mSourcePath = source.file;
            mChannelsType = channelsType;
        }

        /**
         * Queues transformation of BPM change. Once a step is queued, later changes of type
         * {@link ResizeType#None} are ignored.
         *
         * @param type Can be one of TimeStretching, Resamping, None. Given type will be matched with
         * {@link AudioConverter.StretchMode}
         * @param BPM beats per minute used during audio conversion
         * @throws ScWriterException if the target BPM is not a valid number
         */
        public void queueBpmChange(ResizeType type, float BPM) throws ScWriterException {
            // The source BPM is builder state and fails unchecked. The target BPM is caller input
            // and fails with the checked ScWriterException. Every step's BPM is therefore
            // positive.
            if (Float.isNaN(mSource.BPM) || mSource.BPM <= 0) {
                throw new IllegalStateException("Source BPM is not a valid number");
            }
            if (Float.isNaN(BPM) || BPM <= 0) {
                throw new ScWriterException("Target BPM is not a valid number");
            }

            Log.v(TAG, "queueBpmChange: " + type + " at " + BPM);
            AudioConverter.StretchMode stretchMode = matchStretchMode(type);

            // The first call always adds a step, even for NONE. After that, NONE is dropped. A
            // change with the same mode as the last step overwrites that step's BPM. For example,
            // TimeStretching 120 then TimeStretching 100 gives one step at 100, while
            // TimeStretching 120 then Resamping 100 gives two steps.
            if (mConversionList.size() > 0) {
                if (!stretchMode.equals(AudioConverter.StretchMode.NONE)) {
                    // merge into the last step if it uses the same stretch mode
                    final ConversionData data = mConversionList.get(mConversionList.size() - 1);
                    if (stretchMode.equals(data.stretchMode)) {
                        data.bpm = BPM;
                    } else {
                        final ConversionData cData = new ConversionData();
                        cData.bpm = BPM;
                        cData.stretchMode = stretchMode;
                        mConversionList.add(cData);
                    }
                }
            } else {
                final ConversionData cData = new ConversionData();
                cData.bpm = BPM;
                cData.stretchMode = stretchMode;
                mConversionList.add(cData);
            }
        }


        /**
         * Allows to overwrite the original source path with modified audio source
         *
         * @param filePath path to audio source, other than original one given in constructor
         */
        public void setSourcePath(String filePath) {
            Log.d(TAG, "Setting source path to: " + filePath);
            mSourcePath = filePath;
        }


        /**
         * Constructs {@link ConversionBatch} from the given parameters.
         *
         * @param listener is fired on audio conversion action - e.g. to update progress bar.
         * @return constructed instance
         */
        public ConversionBatch build(final ScWriter.OnWriteListener listener) {
            ConversionBatch batch = new ConversionBatch();
            batch.mSourceModel = mSource;

            final String ext = FileUtils.getExtension(mSourcePath);
            // will remove extension and dot preceding it "/sdcard/path/to_file.ext"
            final String dstTemplatePath = mSourcePath.substring(0, mSourcePath.lastIndexOf(ext) - 1);

            final AudioConverter.ChannelsMode chnCvtMode = matchChannelsType(mChannelsType);
            float prevMultiplier;
            // This holds the previous step's BPM and starts at the source BPM. Each multiplier is
            // therefore relative to the previous step's output, not to the source.
            float baseMultiplier = mSource.BPM;

            int indexItemsConverted = 0;
            String srcFilePath = mSourcePath;
            String dstFilePath;
            boolean firstIteration = true;
            final int numItemsToConvert = mConversionList.size();

            for (ConversionData data : mConversionList) {
                // The nanosecond timestamp gives each step its own output file. The next step
                // reads that file.
                final String tmpFileName = "_converted_" + System.nanoTime() + ".wav";
                dstFilePath = dstTemplatePath + tmpFileName;

                // keep the file name within 58 characters
                final String fileName = FileUtils.getBasename(dstFilePath);
                int nameLength = fileName.length();
                // The source name is cut by the overflow so the basename ends at 58. For example,
                // a 70-character name with a 40-character source part keeps the first 28
                // characters of the source part. If the overflow reaches the whole source name,
                // only the temporary name is left.
                if (nameLength > 58) {
                    int tooLong = nameLength - 58;

                    final String srcName = FileUtils.getBasename(dstTemplatePath);
                    final int srcLen = srcName.length();

                    // directory part of the template path
                    final String fileBase = dstTemplatePath.substring(0, dstTemplatePath.length() - srcLen);
                    if (tooLong < srcLen) {
                        final String shorter = srcName.substring(0, srcLen - tooLong);
                        dstFilePath = fileBase + shorter + tmpFileName;
                    } else {
                        dstFilePath = fileBase + tmpFileName;
                    }
                }

                prevMultiplier = baseMultiplier;
                baseMultiplier = data.bpm;

                // This is the ratio of the previous BPM to the target BPM. For example, going from
                // 120 to 90 gives 1.333, which lengthens the audio.
                float lengthMultiplier = (prevMultiplier / baseMultiplier);
                if (Float.isNaN(lengthMultiplier) || lengthMultiplier == Float.POSITIVE_INFINITY) {
                    throw new IllegalStateException("Invalid multiplier: " + lengthMultiplier);
                }

                AudioConverter.Request.Builder builder = new AudioConverter.Request.Builder();
                builder.setSourceFile(srcFilePath);
                builder.setDestinationFile(dstFilePath);
                // An exact 1.0 overwrites the step's mode in the builder's list. The batch's cache
                // stretch mode then becomes NONE as well.
                if (Float.compare(lengthMultiplier, 1.0f) == 0) {
                    data.stretchMode = AudioConverter.StretchMode.NONE;
                }
                builder.setChannelsMode(chnCvtMode);
                builder.setLengthMultiplier(lengthMultiplier, data.stretchMode);

                final int indexCurrentlyConverted = indexItemsConverted;
                builder.setProgressListener(new AudioConverter.Request.OnProgressListener() {
                    @Override
                    public void onProgress(int progressPercent) {
                        // The overall fraction is (p/100)/n + i/n for step i of n. For example,
                        // with 2 steps, the second step at 50% gives 0.25 + 0.5 = 0.75.
                        final float progress = (progressPercent / 100f / numItemsToConvert)
                                + ((float) indexCurrentlyConverted / numItemsToConvert);

                        listener.onAudioChunkProgress(progress);
                    }
                });

                builder.setSoundcampCompat(false);
                AudioConverter.Request request = builder.build();
                batch.append(builder.build());

                Log.v(TAG, "Adding request to a batch: " + request);

                // Only the first step's channel mode, stretch mode and multiplier are copied.
                // ConversionExecutor builds its cache key from these.
                if (firstIteration) {
                    batch.mSourceChannelMode = chnCvtMode;
                    batch.mSourceStretchMode = data.stretchMode;
                    batch.mSourceMultiplier = lengthMultiplier;

                    // after first iteration set false
                    firstIteration = false;
                }

                // setup for next iteration
                srcFilePath = dstFilePath;
                indexItemsConverted++;
            }
            // With no queued steps the batch has no requests, and its cache fields keep their
            // defaults.
            return batch;
        }

        /**
         * Convert {@link ChunkModel.ChannelsType} instance to identical {@link AudioConverter.ChannelsMode}
         *
         * @return matching ChannelsMode enumeration
         */
        private AudioConverter.ChannelsMode matchChannelsType(ChunkModel.ChannelsType type) {
            AudioConverter.ChannelsMode mode;
            // An unlisted type falls back to NORMAL. A null type throws NullPointerException from
            // the switch.
            switch (type) {
                case STEREO:
                    mode = AudioConverter.ChannelsMode.NORMAL;
                    break;
                case STEREO_REVERSE:
                    mode = AudioConverter.ChannelsMode.STEREO_REVERSE;
                    break;
                case MONO_MIX:
                    mode = AudioConverter.ChannelsMode.MONO_MIX;
                    break;
                case MONO_LEFT:
                    mode = AudioConverter.ChannelsMode.MONO_LEFT;
                    break;
                case MONO_RIGHT:
                    mode = AudioConverter.ChannelsMode.MONO_RIGHT;
                    break;
                default:
                    mode = AudioConverter.ChannelsMode.NORMAL;
                    break;
            }
            return mode;
        }

        /**
         * Convert {@link ResizeType} instance to identical {@link AudioConverter.StretchMode}
         *
         * @return matching StretchMode enumeration
         */
        private AudioConverter.StretchMode matchStretchMode(ResizeType type) {
            AudioConverter.StretchMode mode;
            // Resamping maps to PITCH_SCALING. None and any other type map to NONE.
            switch (type) {
                case TimeStretching:
                    mode = AudioConverter.StretchMode.TIME_STRETCHING;
                    break;
                case Resamping:
                    mode = AudioConverter.StretchMode.PITCH_SCALING;
                    break;
                default:
                    mode = AudioConverter.StretchMode.NONE;
                    break;
            }
            return mode;
        }


    }

    /**
     * This is one queued step: its target BPM and stretch mode. build may rewrite the mode to
     * NONE.
     */
    static public class ConversionData {
        float bpm;
        AudioConverter.StretchMode stretchMode;

        @Override
        public String toString() {
            return "ConversionData{" +
                    "bpm=" + bpm +
                    ", stretchMode=" + stretchMode +
                    '}';
        }
    }
}
