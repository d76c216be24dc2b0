/*
 * Immutable, serializable value holding the ACID metadata of one file: playback type, storage
 * kind, middle C and root notes, beat count, meter and tempo. Two nested enums map integer ids to
 * constants, AbstractAudioSlot builds an instance from parsed driver fields, and toString renders
 * every field for logging.
 */
package com.sec.soloist.doc.instruments;

import java.io.Serializable;

public class ACIDInfo implements Serializable
{
    public static enum PlaybackType
    {
        ONE_SHOT(0),
        LOOP(1);

        private final int mId;

        private PlaybackType(int id)
        {
            mId = id;
        }

        /**
         * Linear scan over values(); an id with no matching constant returns null rather than
         * throwing, e.g. getById(1) gives LOOP while getById(2) gives null.
         */
        public static PlaybackType getById(int id)
        {
            for (PlaybackType type : PlaybackType.values())
            {
                if (type.mId==id)
                    return type;
            }
            return null;
        }
    }

    public static enum Storage
    {
        DISK_BASED(0),
        RAM_BASED(1);

        private final int mId;

        private Storage(int id)
        {
            mId = id;
        }

        /**
         * Same lookup as PlaybackType.getById: 0 gives DISK_BASED, 1 gives RAM_BASED, and any
         * other id gives null, so the storage field can end up null.
         */
        public static Storage getById(int id)
        {
            for (Storage storage : Storage.values())
            {
                if (storage.mId==id)
                    return storage;
            }
            return null;
        }
    }

    private static final long serialVersionUID=1L;
    public final PlaybackType playbackType;
    public final boolean rootNoteValid;
    public final boolean stretch;
    public final Storage storage;
    public final int middleCNote;
    public final int rootNote;
    public final int numberOfBeats;
    /**
     * Denominator and numerator are kept separately; toString prints the numerator first, so
     * numerator 3 and denominator 4 show as 3/4.
     */
    public final int meterDenominator;
    public final int meterNumerator;
    public final float bpm;

    public ACIDInfo(PlaybackType playbackType, boolean rootNoteValid,
            boolean stretch, Storage storage, int middleCNote, int rootNote,
            int numberOfBeats, int meterDenominator, int meterNumerator,
            float bpm)
    {
        this.playbackType=playbackType;
        this.rootNoteValid=rootNoteValid;
        this.stretch=stretch;
        this.storage=storage;
        this.middleCNote=middleCNote;
        this.rootNote=rootNote;
        this.numberOfBeats=numberOfBeats;
        this.meterDenominator=meterDenominator;
        this.meterNumerator=meterNumerator;
        this.bpm=bpm;
    }

    /**
     * Field-by-field copy; every field is a primitive or an enum constant, so the copy shares no
     * mutable state with the source, and a null source throws NullPointerException.
     */
    public ACIDInfo(ACIDInfo acidInfo)
    {
        playbackType=acidInfo.playbackType;
        rootNoteValid=acidInfo.rootNoteValid;
        stretch=acidInfo.stretch;
        storage=acidInfo.storage;
        middleCNote=acidInfo.middleCNote;
        rootNote=acidInfo.rootNote;
        numberOfBeats=acidInfo.numberOfBeats;
        meterDenominator=acidInfo.meterDenominator;
        meterNumerator=acidInfo.meterNumerator;
        bpm=acidInfo.bpm;
    }

    @Override
    public String toString()
    {
        StringBuilder sb=new StringBuilder();
        sb.append("[").append(ACIDInfo.class.getSimpleName()).append("] ");

        sb.append(PlaybackType.class.getSimpleName()).append(": ");
        // Enum fields may be null when getById found no match, so the word null is printed instead
        // of a constant name.
        sb.append((playbackType!=null ? playbackType : "null")).append(", ");

        sb.append("Valid root note: ").append(rootNoteValid).append(", ");
        sb.append("Stretch enabled: ").append(stretch).append(", ");

        sb.append(Storage.class.getSimpleName()).append(": ");
        sb.append((storage!=null ? storage : "null")).append(", ");

        sb.append("Middle C note: ").append(middleCNote).append(", ");
        sb.append("Root note: ").append(rootNote).append(", ");
        sb.append("Number of beats: ").append(numberOfBeats).append(", ");
        sb.append("Metrum: ").append(meterNumerator).append("/").
                append(meterDenominator).append(", ");
        sb.append("BPM: ").append(bpm);

        return sb.toString();
    }
}
