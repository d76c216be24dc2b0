/*
 * Converts an in-memory SolDoc project into an ScModel. read copies the tempo and metronome
 * settings, then walks the sheets and turns each visible wave or MIDI sheet that has a track into
 * a TrackModel with its chunks, fader, mute/solo flags and color, and finally sets the master
 * fader. Chunk positions and lengths are requested from the SolDoc objects at the project BPM,
 * while fade offsets go through the mBpm field, which read sets first. Each MIDI note is expanded
 * into a note-on and, where it has a duration, a note-off event.
 */
package com.sec.soloist.doc.project.soldoc;

import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ScReader;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.model.AudioSourceModel;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.ChunkModel.ChannelsType;
import com.sec.soloist.doc.project.model.MetronomeModel;
import com.sec.soloist.doc.project.model.MidiConst;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.PathType;
import com.sec.soloist.doc.project.model.ResizeType;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.model.TrackModel.ContentType;

/**
 * Creates ScModel object from SolDoc native project.
 *
 */
public class SolDocReader implements ScReader {

// CONSTANTS
    private static final String TAG = "sc:j:" + SolDocReader.class.getSimpleName();
    private static final boolean DETAILED_LOGS = false;

    // Colors for automatic generation
    private final int[] mSoundcampColors = {
            0x8A74FF,
            0x1D99FF,
            0x12CCCB,
            0xF5A531,
            0x2CD472,
            0xEE81D5,
            0xEDD537,
            0xE7656B,
    };

// DATA
    /** Project BPM */
    private float mBpm = SolDocConst.REFERENCE_BPM;

// FIELDS
    private final ISolDoc mSolDoc;

    /**
     * Constructor of soundcamp native reader.
     *
     * @param solDoc ISolDoc implementation
     */
    public SolDocReader(ISolDoc solDoc) {
        // Only in-memory reading is supported, so a null document is rejected at construction
        // rather than failing later in read.
        if (solDoc == null) {
            throw new UnsupportedOperationException("In-memory SolDoc reader requires non-null "
                    + "SolDoc object!");
        }

        mSolDoc = solDoc;
    }

    /**
     * Creates {@link ScModel} object from SolDoc native project.
     *
     * @return ScModel object
     */
    @Override
    public ScModel read() {
        ScModel model = new ScModel();
        // This must come before createTracks, because fromSoundcampBpm converts fade offsets with
        // mBpm. Otherwise mBpm keeps the reference value or the tempo from an earlier read.
        mBpm = mSolDoc.getBPM();

        fillMetronome(model.metronome);
        createTracks(model);

        model.masterFader.volume = mSolDoc.getVolumeMaster();
        // Balance is not taken from the document; the master always gets the constant
        // MASTER_BALANCE.
        model.masterFader.balance = SolDocConst.MASTER_BALANCE;

        return model;
    }

    @Override
    public ScModel read(String file) {
        // Reading from a file path is not supported by this reader; callers must use read() with
        // the document given to the constructor.
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * Creates tracks from SolDoc source.

     * @param model target to write tracks in
     */
    private void createTracks(ScModel model) {
        // A sheet adds no track if it is null, has a null tag or a tag starting with CTRL or
        // EVENT, is invisible, has a null track, or has a mode that fillTrack rejects. Only the
        // null-sheet, null-track and unsupported-mode cases are logged.
        for (ISheet sheet : mSolDoc.getSheets()) {
            if (sheet == null) {
                Log.wtf(TAG, "Found a null sheet in SolDoc!");
                continue;
            }

            String sheetTag = sheet.getTag();
            // Skip ctrl and event tracks
            if (sheetTag == null || sheetTag.startsWith("CTRL") || sheetTag.startsWith("EVENT")) {
                continue;
            }

            // Skip invisible sheets
            if (!sheet.isVisible()) {
                continue;
            }

            ITrack track = sheet.getTrack();
            if (track == null) {
                Log.wtf(TAG, String.format("Sheet %s has a null track!", sheet.getTag()));
                continue;
            }

            // The model is filled before its mode is checked, but it is added to the result only
            // when fillTrack returns true.
            TrackModel trackModel = new TrackModel();
            // Fill track with regions
            if (fillTrack(trackModel, sheet)) {
                // The raw value of controller 7 goes through Units.fromMidi, then
                // Units.dbFromSoundcamp, is rounded to whole decibels and then converted with
                // Volume.getVr. Panning comes from controller 8 through Units.fromMidi and
                // Units.balanceFromSoundcamp.
                int volumeDb = Math.round(Units.dbFromSoundcamp(Units.fromMidi(track.getCurControlValue(7))));
                float panning = Units.fromMidi(track.getCurControlValue(8));

                // Set fader parameters
                trackModel.fader.volume = Volume.getVr(volumeDb);
                trackModel.fader.balance = Units.balanceFromSoundcamp(panning);

                // Mute/solo options
                trackModel.isMuted = track.isMute();
                trackModel.isSolo = track.isSolo();

                // Color
                int index = track.getId();
                // The color is chosen by track id, not by the sheet's place in the list, so
                // skipped sheets do not shift the colors of the others.
                trackModel.colorRgb = indexToColorRgb(index);

                model.tracks.add(trackModel);
            } // Else unsupported sheet mode, ignore
        }
    }

    private void fillMetronome(MetronomeModel model) {
        model.BPM = mSolDoc.getBPM();
        model.timeSignatureNumerator = mSolDoc.getBeatCnt();
        model.timeSignatureDenominator = mSolDoc.getBeatLength();
        model.isEnabled = mSolDoc.isMetronomeEnabled();
    }

    /**
     * Fills track with regions
     *
     * @param trackModel model to write parameters
     * @param sheet sheet to convert
     * @return true if operation completed successfully
     */
    private boolean fillTrack(TrackModel trackModel, ISheet sheet) {
        // Returns false only for a mode other than wave or MIDI, without touching the name. The
        // caller then discards the model.
        switch (sheet.getMode()) {
        case ISheet.MODE_WAVE:
            trackModel.contentType = ContentType.AUDIO;
            IChunk[] chunksWave = ((IWaveSheet) sheet).getChunks();
            for (IChunk chunk : chunksWave) {
                ChunkModel chunkModel = fillChunkAudio(chunk);
                trackModel.chunks.add(chunkModel);
            }
            break;

        case ISheet.MODE_MIDI:
            trackModel.contentType = ContentType.MIDI;
            IMidiSheet midiSheet = (IMidiSheet) sheet;
            IChunk[] chunksMidi = midiSheet.getChunks();
            for (IChunk chunk : chunksMidi) {
                ChunkModel chunkModel = fillChunkMidi(midiSheet, chunk);
                trackModel.chunks.add(chunkModel);
            }
            break;

        default:
            Log.e(TAG, String.format("Cannot fill track! Unsupported sheet mode %s",
                    sheet.getMode()));
            return false;
        }

        // The name comes from the custom name, then the export name, then the default name. The
        // first two are skipped when empty, the default is used even when empty, and if all three
        // are null the name is left unset.
        if (sheet.getCustomName() != null && !sheet.getCustomName().isEmpty()) {
            trackModel.name = sheet.getCustomName();
        } else if (sheet.getExportName() != null && !sheet.getExportName().isEmpty()) {
            trackModel.name = sheet.getExportName();
        } else if (sheet.getDefaultName() != null) {
            trackModel.name = sheet.getDefaultName();
        }

        return true;
    }

    private ChunkModel fillChunkAudio(IChunk src) {
        // The chunk's positions are requested at the project BPM, and that same BPM is recorded on
        // the audio source.
        int dstBpm = mSolDoc.getBPM();

        ChunkModel dst = new ChunkModel();
        dst.startMs = src.getStartPos(dstBpm);
        dst.endMs = dst.startMs + src.getLength(dstBpm);
        dst.name = src.getExtra("name");
        // Fade offsets are read without a BPM argument, so they are passed through
        // fromSoundcampBpm, which uses the fixed 120 and mBpm.
        dst.fadeInMs = fromSoundcampBpm(src.getFadeInOffset());
        dst.fadeOutMs = fromSoundcampBpm(src.getFadeOutOffset());
        dst.isLooped = false;
        dst.channelsType = ChannelsType.STEREO;

        AudioSourceModel audioSource = new AudioSourceModel();
        // The chunk source must be an IPCMInfo; any other source type raises a ClassCastException
        // here.
        audioSource.file = ((IPCMInfo) src.getSource()).getPathName();
        audioSource.filePathType = PathType.ABSOLUTE;
        audioSource.resizeType = ResizeType.None;
        audioSource.BPM = dstBpm;
        audioSource.dataStartMs = src.getSourceStartPos(dstBpm);
        // For audio the loop range starts at zero and spans the chunk length.
        audioSource.loopStartMs = 0;
        audioSource.loopEndMs = src.getLength(dstBpm);

        dst.audioSource = audioSource;

        return dst;
    }

    private ChunkModel fillChunkMidi(IMidiSheet midiSheet, IChunk src) {
        int dstBpm = mSolDoc.getBPM();

        ChunkModel dst = new ChunkModel();
        dst.startMs = src.getStartPos(dstBpm);
        dst.endMs = dst.startMs + src.getLength(dstBpm);
        dst.name = src.getExtra("name");
        dst.isLooped = false;
        dst.channelsType = ChannelsType.STEREO;
        dst.fadeInMs = 0;
        dst.fadeOutMs = 0;

        MidiSourceModel midiSource = new MidiSourceModel();
        midiSource.dataStartMs = src.getSourceStartPos(dstBpm);
        // For MIDI the loop range begins at the data start. For example, a data start of 500 ms
        // and a length of 2000 ms give a loop from 500 to 2500 ms.
        midiSource.loopStartMs = midiSource.dataStartMs;
        midiSource.loopEndMs = midiSource.loopStartMs + src.getLength(dstBpm);

        INoteEvent[] noteEvents = midiSheet.getNotes(src);
        // A null note array adds no events instead of failing.
        if (noteEvents != null) {
            for (INoteEvent note : noteEvents) {
                int eventType = note.getType();
                // A matching Note Off is added at start + duration, with the same val1 and val2.
                if (eventType == INoteEvent.NOTE_ON) {
                    // Add NoteOn event
                    float startPos = note.getStartPos(dstBpm);
                    MidiEventModel eventOn = new MidiEventModel();
                    eventOn.offsetMs = startPos;
                    eventOn.byte1 = getStatusByte(note, MidiConst.MESSAGE_NOTE_ON);
                    eventOn.byte2 = note.getVal1();
                    eventOn.byte3 = note.getVal2();
                    midiSource.events.add(eventOn);

                    // Add NoteOff only if duration is not zero
                    float duration = note.getDuration(dstBpm);
                    // A note with zero or negative duration produces only a note-on event.
                    if (duration > 0) {
                        MidiEventModel eventOff = new MidiEventModel();
                        eventOff.offsetMs = startPos + duration;
                        eventOff.byte1 = getStatusByte(note, MidiConst.MESSAGE_NOTE_OFF);
                        eventOff.byte2 = note.getVal1();
                        eventOff.byte3 = note.getVal2();
                        midiSource.events.add(eventOff);
                    }
                } else {
                    // Any other event type is copied as a single event, using its own type as the
                    // status.
                    MidiEventModel ctrlEvent = new MidiEventModel();
                    ctrlEvent.offsetMs = note.getStartPos(dstBpm);
                    ctrlEvent.byte1 = getStatusByte(note, eventType);
                    ctrlEvent.byte2 = note.getVal1();
                    ctrlEvent.byte3 = note.getVal2();
                    midiSource.events.add(ctrlEvent);
                }
            }
        }

        dst.midiSource = midiSource;

        return dst;
    }

    private int getStatusByte(INoteEvent event, int status) {
        // The high nibble keeps the message type from status, and the low nibble holds the event's
        // channel. For example, status 0x95 with channel 3 gives 0x93, and a channel above 15 is
        // cut to its low four bits.
        return (status & 0xf0) | (event.getChannel().getCh() & 0x0f);
    }

    private int indexToColorRgb(int index) {
        // Ids from zero up to TRACK_LIMIT minus one cycle through the eight palette colors, so id
        // 9, if below the limit, gets the second color. Negative ids and ids at or above the limit
        // get ERROR_TRACK_COLOR.
        return index >= 0 && index < SolDocConst.TRACK_LIMIT
                ? mSoundcampColors[index % mSoundcampColors.length]
                : SolDocConst.ERROR_TRACK_COLOR;
    }

    private long fromSoundcampBpm(long value) {
        // Passes the value, the fixed 120 and the project tempo in mBpm to Units.toBpm, and rounds
        // the result to the nearest whole number.
        return Math.round(Units.toBpm(value, 120.0F, mBpm));
    }
}
