/*
 * Copies a project model into an in-memory ISolDoc. It clears the document, applies tempo, time
 * signature, metronome and master volume, then builds one sheet per selected track with its audio
 * or MIDI chunks, fader, mute and solo. Chunk times are rescaled in the model itself to the
 * document's BPM before chunks are inserted. Audio is converted through a ConversionExecutor, and
 * MIDI events are rebuilt as note events. A SolDocMapper links track and chunk models to the
 * sheets and chunks created, so a final pass can name unnamed chunks. setupMetronome must run
 * before tracks, because later conversions read the document's BPM.
 */
package com.sec.soloist.doc.project.soldoc;

import com.google.common.collect.Range;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.cmd.MidiInfo;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.file.wav.WavFileException;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.FloatUtil;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScWriter;
import com.sec.soloist.doc.project.ScWriterException;
import com.sec.soloist.doc.project.SheetsCreatorInternal;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.audio.ConversionBatch;
import com.sec.soloist.doc.project.audio.ConversionExecutor;
import com.sec.soloist.doc.project.model.AudioSourceModel;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.FaderModel;
import com.sec.soloist.doc.project.model.MetronomeModel;
import com.sec.soloist.doc.project.model.MidiConst;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.MidiUtils;
import com.sec.soloist.doc.project.model.ResizeType;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.SelectedTrackList;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.model.TrackModel.ContentType;
import com.sec.soloist.doc.project.validation.DiscardChunkRule;
import com.sec.soloist.doc.project.validation.DiscardRuleBook;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The mapper, the BPM fields and the naming counters are instance fields overwritten during each
 * write, so writes on one instance share them.
 */
public class SolDocWriter implements ScWriter {

    static final String TAG = "sc:j:" + SolDocWriter.class.getSimpleName();

    /**
     * Final and true, so every block guarded by it runs and the verbose per-chunk logs are always
     * produced.
     */
    private static final boolean DETAILED_LOGS = true;

    /**
     * Tolerance for FloatUtil.equal when deciding whether the master play rate or the BPM differ
     * enough to queue an extra tempo change.
     */
    private static final float PRECISION = 1E-5f;

    /**
     * Looped audio parts are not inserted unless their length, converted back by Units.toBpm, is
     * above this value; the time span they would cover is still skipped over.
     */
    private static final long MIN_CHUNK_LENGTH_MS = 10;

    private final ISolDoc mSolDoc;

    private final SheetsCreatorInternal mSheetsCreatorInternal;

    private final OnWriteListener mListener;

    /**
     * Links track and chunk models to the ISheet and IChunk objects created for them. It is
     * recreated at the start of writeTracksToMemory and read by the naming pass there.
     */
    private SolDocMapper mMapper;

    /**
     * Rounded project BPM and its ratio to 120. Both are reassigned in setupMetronome and again
     * for each track in writeTrackToMemory.
     */
    private int mBpm = 120;

    private float mBpmRatio = Float.NaN;

    /**
     * Index of the current allowed chunk within its track. It is reset in createChunks and used by
     * setChunkName for a numbered fallback name.
     */
    private int mChunkIndex = 0;

    /**
     * Count of looped parts already handled for the current chunk, reset for each chunk; a nonzero
     * value adds a loop suffix in setChunkName.
     */
    private int mChunkSubIndex = 0;

    /**
     * Shared across all tracks; its cache is cleared at the start of each full write and of each
     * track.
     */
    private final ConversionExecutor mConversionExecutor = new ConversionExecutor();

    /**
     * Creates a writer to specified ISolDoc memory object.
     *
     * @param solDoc SolDoc instance. Must not be <code>null</code>!
     * @param creatorInternal object used to create internal Sheets inside provided
     *                        ISolDoc object.
     * @param listener interface used for communication with clients of SolDocWriter.
     */
    public SolDocWriter(
            ISolDoc solDoc,
            SheetsCreatorInternal creatorInternal,
            OnWriteListener listener) {
        // A null document is rejected at once, while a null creator is only detected later in
        // createTrack.
        if (solDoc == null) {
            throw new UnsupportedOperationException(
                "In-memory SolDoc writer requires non-null SolDoc object!");
        }
        mSolDoc = solDoc;
        mSheetsCreatorInternal = creatorInternal;
        mListener = listener;
    }

    @Override
    public boolean writeFullToMemory(ScModel project,
                                     List<Boolean> tracksToSkip, RequestController rc) {
        // Clearing first leaves only this project in the document; the conversion cache is dropped
        // along with it.
        mSolDoc.clear();
        mConversionExecutor.clearCache();

        // The non-short-circuit & makes both steps run even if the first returns false.
        // setupMetronome must run first because writeTrackToMemory reads the BPM it sets on the
        // document.
        boolean result = true
            & setupMetronome(project.metronome)
            & writeTracksToMemory(project, tracksToSkip, rc);

        // Master volume goes from the model's linear value to dB and then to the document's own
        // scale. It is applied even when a track failed or the write was cancelled.
        float volumeDb = Volume.getDb(project.masterFader.volume);
        float volumeSoundcamp = Units.dbToSoundcamp(volumeDb);
        mSolDoc.getMixer().setVolumeMaster(volumeSoundcamp);
        Log.d(TAG, "Setting master volume: "
            + project.masterFader.volume + " [Vr], "
            + Volume.getDb(project.masterFader.volume) + " [dB], "
            + "soundcamp: " + volumeSoundcamp);

        return result;
    }

    @Override
    public boolean writeTracksToMemory(ScModel project, List<Boolean> toSkip, RequestController rc) {
        int successCount = 0;
        int failCount = 0;
        // A fresh mapper per call, so mappings from an earlier write are not reused.
        mMapper = new SolDocMapper(project);
        SelectedTrackList selectedList = new SelectedTrackList(project, toSkip);
        for (TrackModel track : (java.util.Collection<TrackModel>) selectedList) {
            // A cancel returns false at once and skips the naming pass for every track, including
            // those already written.
            if (rc.isCancelled()) {
                return false;
            }
            try {
                boolean written = writeTrackToMemory(project, track, rc);
                // A track that returned false is counted as failed, but the loop goes on with the
                // next track.
                if (!written) {
                    Log.w(TAG, "Failed to write track " + track);
                    ++failCount;
                } else {
                    ++successCount;
                    mSolDoc.setDirty();
                }
            } catch (ScWriterException e) {
                Log.w(TAG, "Failed to write track " + track, e);
                rc.cancel();
                ++failCount;
            }
        }

        // Naming runs only after every track is written, because it needs the mapper's sheet and
        // chunk links.
        for (TrackModel trackModel : (java.util.Collection<TrackModel>) selectedList) {
            ISheet sheet = mMapper.getSheet(trackModel);
            // A track whose sheet was never created or never mapped gets no chunk names.
            if (sheet == null) {
                Log.w(TAG, "No ISheet associated with a TrackModel");
                continue;
            }
            String baseChunkName = getBaseChunkName(rc, sheet, trackModel);
            final int chunkCount = trackModel.chunks.size();
            // j counts every chunk of the model, including ones discarded by the rules, so the
            // numbers follow the model's order rather than the inserted chunks.
            for (int j = 0; j < chunkCount; j++) {
                ChunkModel chunkModel = trackModel.chunks.get(j);
                fixChunksName(sheet, baseChunkName, chunkModel, j);
            }
        }

        Log.d(TAG, "Imported " + successCount
            + " track(s), " + failCount + " track(s) failed.");
        // Track failures are only logged; this path returns true even if every track failed.
        return true;
    }

    /**
     * Names only chunks whose model name is null or empty, replacing any name setChunkName gave
     * them earlier. Example: base 'Bass' and j = 2 give 'Bass 3'. If that chunk was split into two
     * looped parts, they become 'Bass 3 (loop 1)' and 'Bass 3 (loop 2)'. With a null base the name
     * is 'Chunk 3'.
     */
    private void fixChunksName(ISheet sheet, String baseChunkName, ChunkModel chunkModel, int j) {
        if (chunkModel.name == null || chunkModel.name.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            if (baseChunkName != null) {
                sb.append(baseChunkName);
            } else {
                sb.append("Chunk");
            }
            sb.append(" ").append(j + 1);

            List<IChunk> chunks = mMapper.getChunk(chunkModel);
            if (chunks != null && !chunks.isEmpty()) {
                String base = sb.toString();
                // More than one mapped IChunk means the looped writer split the chunk, so each
                // part gets a loop number starting at 1.
                boolean isLoop = chunks.size() > 1;
                for (int i = 0; i < chunks.size(); i++) {
                    // The builder is rebuilt from the base string on each pass so that suffixes do
                    // not pile up.
                    sb = new StringBuilder(base);
                    if (isLoop) {
                        sb.append(" (loop ").append(i + 1).append(")");
                    }
                    sheet.rename(chunks.get(i), sb.toString());
                }
            } else {
                Log.w(TAG, "No IChunk associated with a given ChunkModel!");
            }
        }
    }

    /**
     * A null or empty track name defers to the controller, whose answer may be null; fixChunksName
     * then falls back to 'Chunk'.
     */
    private String getBaseChunkName(RequestController rc, ISheet sheet, TrackModel trackModel) {
        if (trackModel.name == null || trackModel.name.isEmpty()) {
            return rc.onInstrumentNameRequested(sheet);
        } else {
            return trackModel.name;
        }
    }

    @Override
    public boolean writeFullToDisk(ScModel project, List<Boolean> tracks,
                                   String path, List tracksToSkip, RequestController rc) {
        // Disk output is not supported by this writer, so any call throws.
        throw new UnsupportedOperationException("Cannot write to SolDoc file: not implemented.");
    }

    /**
     * Rescales this track's chunk times to the document tempo, then hands over to createTrack.
     */
    private boolean writeTrackToMemory(ScModel project, TrackModel track, RequestController rc)
        throws ScWriterException {
        mConversionExecutor.clearCache();

        // Reassigned for each track from the same metronome, so these match what setupMetronome
        // stored.
        mBpm = Math.round(project.metronome.BPM);
        mBpmRatio = project.metronome.BPM / 120.0f;

        int soundstationBeatsPerMinute = mSolDoc.getBPM();
        // Factor applied to every time in the track's chunks: project BPM over document BPM,
        // divided by the master play rate. Example: project 300 BPM clamped to 240 in the
        // document, with play rate 1, gives 300 / 240 = 1.25, so a chunk starting at 4000 ms moves
        // to 5000 ms.
        final float finalBeatsPerMinute =
            project.metronome.BPM / soundstationBeatsPerMinute / project.masterPlayRate;

        Log.d(TAG, "writeTrackToMemory: project BPM: " + project.metronome.BPM
            + ", master playrate: " + project.masterPlayRate
            + ", soundcamp BPM: " + soundstationBeatsPerMinute
            + ", BPM ratio: " + finalBeatsPerMinute);

        // Times are multiplied in place on the model objects, so the caller's ScModel changes, and
        // writing the same model again would scale it again. A cancel mid-loop leaves some chunks
        // scaled and others not.
        for (ChunkModel chunk : track.chunks) {
            if (rc.isCancelled()) {
                Log.d(TAG, "Cancel requested while importing chunk");
                return false;
            }
            // Start, end and fade fields are integer types, so the compound assignment truncates
            // the scaled value toward zero.
            chunk.startMs *= finalBeatsPerMinute;
            chunk.endMs *= finalBeatsPerMinute;
            chunk.fadeInMs *= finalBeatsPerMinute;
            chunk.fadeOutMs *= finalBeatsPerMinute;
            if (chunk.audioSource != null) {
                chunk.audioSource.dataStartMs *= finalBeatsPerMinute;
                chunk.audioSource.loopStartMs *= finalBeatsPerMinute;
                chunk.audioSource.loopEndMs *= finalBeatsPerMinute;
            }
            if (chunk.midiSource != null) {
                chunk.midiSource.dataStartMs *= finalBeatsPerMinute;
                chunk.midiSource.loopStartMs *= finalBeatsPerMinute;
                chunk.midiSource.loopEndMs *= finalBeatsPerMinute;
                for (MidiEventModel event : chunk.midiSource.events) {
                    event.offsetMs *= finalBeatsPerMinute;
                }
            }
        }

        return createTrack(project, track, soundstationBeatsPerMinute, rc);
    }

    private boolean createTrack(ScModel project, TrackModel track, int soundstationBeatsPerMinute,
                                RequestController rc) throws ScWriterException {
        if (DETAILED_LOGS) {
            Log.d(TAG, "Creating a track: " + track.name + " for Soundcamp BPM: " + soundstationBeatsPerMinute);
            Log.v(TAG, "   Track = " + track);
        }

        // Thrown unchecked, so the ScWriterException handler in writeTracksToMemory does not catch
        // it and it ends the whole write.
        if (mSheetsCreatorInternal == null) {
            throw new IllegalStateException("SheetsCreatorInternal not set!");
        }
        ISheet sheet = mSheetsCreatorInternal.createSheets(track);
        if (sheet == null) {
            Log.nE(TAG, "Unable to create track: " + track + ": SheetsCreatorInternal failed");
            return false;
        }

        // A cancel here returns before mapping, so the sheet just created has no mapper entry.
        if (rc.isCancelled()) {
            Log.d(TAG, "Import cancelled while importing track");
            return false;
        }
        // Mapped before chunk creation so the sheet is known to the naming pass even if some
        // chunks fail.
        mMapper.mapTrack(track, sheet);

        // Fader, name, mute and solo below are applied whatever the chunk result is, and that
        // result is what this method returns.
        boolean chunkResult = createChunks(project, track, sheet, soundstationBeatsPerMinute, rc);

        FaderModel fader = track.fader;
        // Volume goes from the linear value to dB, then to the document scale, then to a MIDI
        // value; balance goes to the document scale and then to MIDI.
        int soundcampVolume = Units.toMidi(Units.dbToSoundcamp(Volume.getDb(fader.volume)));
        int soundcampPan = Units.toMidi(Units.balanceToSoundcamp(fader.balance));

        Log.d(TAG, "Track fader: volume = " + soundcampVolume + ", balance: "
            + soundcampPan + " [MIDI velocity]");
        Log.d(TAG, "Track: muted = " + track.isMuted + ", solo = " + track.isSolo);

        if (track.name != null && !track.name.isEmpty()) {
            sheet.setCustomName(track.name);
        }

        ITrack cameraTrack = sheet.getTrack();
        // Sent as MIDI control changes: in the MIDI standard, controller 8 is balance and
        // controller 7 is channel volume.
        cameraTrack.sendControlValue(8, soundcampPan);
        cameraTrack.sendControlValue(7, soundcampVolume);
        cameraTrack.setMute(track.isMuted);
        cameraTrack.setSolo(track.isSolo);

        return chunkResult;
    }

    /**
     * Rebuilds the chunk's MIDI events as NoteEvents in document time, expands loops, crops to the
     * chunk length and adds the result to midiChunkInfo. A note-on starts a note. A note-off, or a
     * note-on with velocity 0, sets the duration of a matching note-on found by
     * MidiUtils.findMatchingNoteOn.
     */
    private void fillMidiData(ChunkModel chunkModel, IMidiChunkInfo midiChunkInfo,
                              int soundcampBeatsPerMinute) {
        if (chunkModel.midiSource == null) {
            Log.nE(TAG, "Importing chunkModel with undefined MIDI source");
            return;
        }

        List<NoteEvent> finalList = new ArrayList<>();
        // The chunk length uses the already rescaled model times, rounded and converted to
        // document units. It bounds both the crop and the final all-notes-off event.
        final long soundstationLength = toSoundcampBpm(
            Math.round(chunkModel.endMs - chunkModel.startMs), soundcampBeatsPerMinute);

        for (MidiEventModel event : chunkModel.midiSource.events) {
            long offsetMs = toSoundcampBpm(
                Math.round(event.offsetMs), soundcampBeatsPerMinute);
            // Only the command bits of the status byte are compared, so the channel does not
            // affect which case runs.
            switch (event.byte1 & MidiConst.BYTE1_COMMAND_MASK) {
                case MidiConst.MESSAGE_NOTE_ON:
                    // In MIDI, a note-on with velocity 0 means note-off, so it ends a note rather
                    // than starting one.
                    if (event.byte3 == 0) {
                        handleNoteOff(finalList, event, offsetMs);
                        break;
                    }
                    NoteEvent noteOn = MidiUtils.createNoteOn(offsetMs, event);
                    finalList.add(noteOn);
                    break;
                case MidiConst.MESSAGE_NOTE_OFF:
                    handleNoteOff(finalList, event, offsetMs);
                    break;
                // Events whose command bits are all zero are logged and dropped.
                case 0:
                    Log.w(TAG, "Ignored event (command is 0): " + event);
                    break;
                default:
                    // Any other command is kept as one event with only the command bits (the
                    // channel nibble is masked off), both data bytes, and a fixed 120 as the last
                    // argument.
                    NoteEvent controllerChange = new NoteEvent(
                        null,
                        event.byte1 & 0xF0,
                        offsetMs,
                        1.0f,
                        null,
                        event.byte2,
                        event.byte3,
                        120);
                    finalList.add(controllerChange);
                    break;
            }
        }

        final MidiSourceModel midiData = chunkModel.midiSource;

        // Remap midi chunk from original BPM to Soundcamp BPM.
        float dataStartMs = toSoundcampBpm(midiData.dataStartMs, soundcampBeatsPerMinute);
        float loopStartMs = toSoundcampBpm(midiData.loopStartMs, soundcampBeatsPerMinute);
        float loopEndMs = toSoundcampBpm(midiData.loopEndMs, soundcampBeatsPerMinute);

        // Counted before loop expansion, only to compare with the generated count in the log.
        final int sourceEventsCount = finalList.size();

        // Expansion works on event times relative to the chunk start, with data start and loop
        // bounds in document units; isLooped decides whether the loop repeats.
        List<NoteEvent> processedList = MidiUtils.generateEvents(finalList,
            dataStartMs, loopStartMs, loopEndMs,
            soundstationLength, chunkModel.isLooped);

        final int generatedEventsCount = processedList.size();
        if (DETAILED_LOGS) {
            Log.v(TAG, "Source events: " + sourceEventsCount + ", generated: " + generatedEventsCount);
        }

        // Events outside 0 to the chunk length, both ends included, are removed after expansion.
        processedList = MidiUtils.cropToRange(processedList, Range.closed(0f, (float) soundstationLength));

        // Add extra ALL NOTES OFF event at the end of chunk if needed
        MidiUtils.ensureLastAllNotesOffEvent(processedList, soundstationLength);

        if (DETAILED_LOGS) {
            Log.v(TAG, "Events after ensureLastAllNotesOffEvent: " + processedList.size());
        }

        for (NoteEvent event : processedList) {
            midiChunkInfo.addNote(event);
        }
    }

    /**
     * The note number in byte2 picks the note to close, and its duration is the gap from that
     * note's start. Example: a note-on at 500 and a note-off at 1250 give a duration of 750.
     * Without a matching note-on, the event is only logged and dropped.
     */
    private void handleNoteOff(List<NoteEvent> finalList, MidiEventModel event, long offsetMs) {
        NoteEvent startEvent = MidiUtils.findMatchingNoteOn(finalList, event.byte2);
        if (startEvent != null) {
            startEvent.setDuration(offsetMs - startEvent.getStartPos());
        } else {
            Log.nW(TAG, "Could not found matching note ON event for: " + event);
        }
    }

    /**
     * Resolves and copies the audio file, converts it to the tempo the document plays at, then
     * inserts it as one chunk or as a series of looped parts. Returns false when the source is
     * missing, the file cannot be copied, conversion fails or a cancel arrives. ScWriterException
     * comes only from the looped path.
     */
    private boolean createAudioChunks(ScModel project, TrackModel track, ChunkModel chunk,
                                      IWaveSheet waveSheet, ChunkMonitor chunkMonitor,
                                      int soundcampBeatsPerMinute, RequestController controller)
        throws ScWriterException {
        if (chunk.audioSource == null || chunk.audioSource.file == null) {
            Log.nW(TAG, "Audio chunk '" + chunk.name + "' discarded: no audio source");
            return false;
        }

        final String audioFilePath = chunk.audioSource.file;
        File audioFile;
        // RELATIVE paths resolve against the project directory; any other path type discards the
        // chunk.
        switch (chunk.audioSource.filePathType) {
            case ABSOLUTE:
                audioFile = new File(audioFilePath);
                break;
            case RELATIVE:
                audioFile = new File(project.projectDir, chunk.audioSource.file);
                break;
            default:
                Log.nE(TAG, "Unsupported path type: " + chunk.audioSource.filePathType.name());
                return false;
        }

        // The controller is given the original path string, not the resolved file.
        if (!audioFile.exists()) {
            Log.nE(TAG, "Audio chunk '" + chunk.name + "' discarded: file does not exist");
            controller.onFileNotFound(audioFilePath);
            return false;
        }

        String path = audioFile.getAbsolutePath();

        // If file is not in workspace, copy it.
        if (!FileUtils.isWorkspaceFile(audioFile)) {
            path = FileUtils.copyToWorkspace(path);
        }

        // copyToWorkspace can yield null, and the chunk is then skipped.
        if (path == null) {
            Log.d(TAG, "Workspace file not copied - ignoring chunk");
            return false;
        }

        // Conversion steps are queued in order here and run later by the executor.
        ConversionBatch.Builder builder = new ConversionBatch.Builder(
            chunk.channelsType, chunk.audioSource);
        builder.setSourcePath(path);

        final float projectBeatsPerMinute = project.metronome.BPM;

        // The first step brings the audio to the project BPM using the source's own resize type.
        builder.queueBpmChange(chunk.audioSource.resizeType, projectBeatsPerMinute);

        // A second step, at project BPM times play rate, is queued only when the rate differs from
        // 1 by more than PRECISION. Example: 100 BPM at rate 1.1 queues a change to 110 with the
        // master resize type.
        final boolean applyMasterPlayrate = !FloatUtil.equal(project.masterPlayRate, 1f, PRECISION);
        if (applyMasterPlayrate) {
            float bpm = projectBeatsPerMinute * project.masterPlayRate;
            builder.queueBpmChange(project.masterAudioResizeType, bpm);
        }

        // A third, time-stretching step targets document BPM times play rate when the document BPM
        // differs from the project BPM. Example: project 300 BPM, document clamped to 240, rate 1
        // gives a final step to 240.
        final boolean applySoundstationBpm =
            !FloatUtil.equal(soundcampBeatsPerMinute, projectBeatsPerMinute, PRECISION);
        if (applySoundstationBpm) {
            float bpm = soundcampBeatsPerMinute * project.masterPlayRate;
            builder.queueBpmChange(ResizeType.TimeStretching, bpm);
        }

        // Checked on both sides of the conversion run, so a cancel stops the chunk before anything
        // is inserted.
        if (controller.isCancelled()) {
            return false;
        }

        // A null result means the conversion failed, and the chunk is skipped.
        String destinationPath = mConversionExecutor.run(builder.build(mListener), controller);

        if (destinationPath == null) {
            Log.w(TAG, "Audio conversion flow has failed - final audio path not known.");
            return false;
        }

        if (controller.isCancelled()) {
            return false;
        }

        Log.d(TAG, "Creating wave chunk (" + chunk.startMs + "ms - "
            + chunk.endMs + "ms, file)");
        Log.d(TAG, "    Chunk model: " + chunk);
        boolean hasValidChunk = chunk.isLooped
            ? createAudioChunksLooped(track, chunk, waveSheet, chunkMonitor,
            destinationPath, soundcampBeatsPerMinute, controller)
            : createAudioChunksNoLoop(track, chunk, waveSheet, chunkMonitor,
            destinationPath, soundcampBeatsPerMinute);
        return hasValidChunk;
    }

    /**
     * Inserts one chunk spanning the whole model chunk, with start, length and fades in document
     * units. The source offset is the model's dataStartMs, rounded. Returns false if the monitor
     * cannot single out the inserted chunk.
     */
    private boolean createAudioChunksNoLoop(TrackModel track, ChunkModel chunk,
                                            IWaveSheet waveSheet, ChunkMonitor chunkMonitor,
                                            String destinationPath, int beatsPerMinute) {
        assert (chunk.audioSource != null);

        final long orgChunkLenMs = chunk.endMs - chunk.startMs;

        final long scChunkLengthDms = toSoundcampBpm(orgChunkLenMs, beatsPerMinute);
        long startDms = toSoundcampBpm(chunk.startMs, beatsPerMinute);
        long sourceOffsetDms = Math.round(chunk.audioSource.dataStartMs);

        final long fadeInDms = toSoundcampBpm(chunk.fadeInMs, beatsPerMinute);
        final long fadeOutDms = toSoundcampBpm(chunk.fadeOutMs, beatsPerMinute);

        Log.d(TAG, "Creating audio chunk (no loop): ");
        Log.d(TAG, "   Destination path = " + destinationPath);
        Log.d(TAG, "   Chunk length = " + orgChunkLenMs);
        Log.d(TAG, "   Chunk start = " + chunk.startMs);
        Log.d(TAG, "   Chunk end = " + chunk.endMs);
        Log.d(TAG, "   Fade in length: " + chunk.fadeInMs + " (" + fadeInDms + ")");
        Log.d(TAG, "   Fade out length: " + chunk.fadeOutMs + " (" + fadeOutDms + ")");

        IChunk insertedChunk =
            createAudioChunkInternal(chunkMonitor, waveSheet,
                destinationPath, startDms, scChunkLengthDms, sourceOffsetDms);
        if (insertedChunk != null) {
            mMapper.mapChunk(chunk, insertedChunk);
            setChunkName(waveSheet, insertedChunk, track.name, chunk.name);
            // Fades are set only after the chunk is mapped and named.
            insertedChunk.setFadeInOffset(fadeInDms);
            insertedChunk.setFadeOutOffset(fadeOutDms);
        } else {
            Log.w(TAG, "Chunk " + chunk.name + " might not be created.");
            return false;
        }

        return true;
    }

    /**
     * insertWave places the wave. Once the monitor finds the new chunk, edit is called with the
     * same start and length. A null return means no chunk or several chunks appeared.
     */
    private IChunk createAudioChunkInternal(ChunkMonitor chunkMonitor, IWaveSheet waveSheet,
                                            String destinationPath, long startDms, long scChunkLengthDms,
                                            long sourceOffsetDms) {
        waveSheet.insertWave(destinationPath, startDms, 0, scChunkLengthDms, sourceOffsetDms, null);

        IChunk chunkAdded = chunkMonitor.get();
        if (chunkAdded != null) {
            waveSheet.edit(chunkAdded, startDms, scChunkLengthDms);
        }
        return chunkAdded;
    }

    /**
     * Splits a looped audio chunk into parts laid end to end: a first part plays from the source
     * offset to the loop end, then loop-length parts play from the loop start, the last one
     * cropped at the chunk end. Example in document units: start 1000, end 9000, source offset 500
     * and loop 1000 to 3000 give parts 1000-3500, 3500-5500, 5500-7500 and 7500-9000. The fade-in
     * goes on the first inserted part and the fade-out on the last.
     */
    private boolean createAudioChunksLooped(TrackModel track, ChunkModel chunk,
                                            IWaveSheet waveSheet, ChunkMonitor chunkMonitor,
                                            String destinationPath, int soundcampBeatsPerMinute,
                                            RequestController controller)
        throws ScWriterException {
        assert (chunk.audioSource != null);
        final AudioSourceModel audio = chunk.audioSource;

        float originalToSoundcampBpmRatio = audio.BPM / soundcampBeatsPerMinute;

        boolean firstDone = false;
        final long startDms = toSoundcampBpm(chunk.startMs, soundcampBeatsPerMinute);
        final long endDms = toSoundcampBpm(chunk.endMs, soundcampBeatsPerMinute);
        // Length in rescaled model units, used to decide whether the loop end lies beyond the
        // chunk.
        final long orgChunkLenSmallMs = chunk.endMs - chunk.startMs;

        final long fadeInDms = toSoundcampBpm(chunk.fadeInMs, soundcampBeatsPerMinute);
        final long fadeOutDms = toSoundcampBpm(chunk.fadeOutMs, soundcampBeatsPerMinute);

        Log.d(TAG, "Creating audio chunk (looped): ");
        Log.d(TAG, "   Destination path = " + destinationPath);
        Log.d(TAG, "   Chunk length = " + orgChunkLenSmallMs);
        Log.d(TAG, "   Chunk start = " + chunk.startMs);
        Log.d(TAG, "   Chunk end = " + chunk.endMs);
        Log.d(TAG, "   Fade in length: " + chunk.fadeInMs + " (" + fadeInDms + ")");
        Log.d(TAG, "   Fade out length: " + chunk.fadeOutMs + " (" + fadeOutDms + ")");
        Log.d(TAG, "   BPM ratio: " + originalToSoundcampBpmRatio);

        // A loop end beyond the chunk length is replaced by the duration of the audio file.
        if (audio.loopEndMs > orgChunkLenSmallMs) {
            try {
                // The converted file's duration replaces loopEndMs on the model; if it cannot be
                // read, the whole chunk is discarded.
                long duration = FileUtils.getFileDuration(destinationPath);
                Log.d(TAG, "Audio file: " + destinationPath + " has duration: " + duration + " ms");
                audio.loopEndMs = duration;
            } catch (IOException | WavFileException ex) {
                Log.nE(TAG, "Audio chunk '" + chunk.name
                        + "' discarded: cannot retrieve audio file duration: " + destinationPath, ex);
                return false;
            }
        }

        // A negative loop start is raised to 0 on the model itself.
        if (audio.loopStartMs < 0) {
            audio.loopStartMs = 0;
        }
        Log.d(TAG, "   Loop start = " + audio.loopStartMs);
        Log.d(TAG, "   Loop end = " + audio.loopEndMs);
        Log.d(TAG, "   Source offset = " + audio.dataStartMs);
        // The source offset appears in two forms. sourceOffsetMs, rounded from the model, is where
        // the first part reads from. sourceOffsetDms, converted to document units, places the
        // first loop end on the timeline.
        long sourceOffsetMs = Math.round(audio.dataStartMs);
        long sourceOffsetDms = toSoundcampBpm(sourceOffsetMs, soundcampBeatsPerMinute);

        long loopStartDms = toSoundcampBpm(Math.round(audio.loopStartMs), soundcampBeatsPerMinute);
        long loopEndDms = Math.round(toSoundcampBpm(audio.loopEndMs, soundcampBeatsPerMinute));

        // Despite the name, this is the loop period in document units; zero or negative disables
        // the repeat loop below.
        long loopedChunkLenMs = loopEndDms - loopStartDms;

        IChunk chunkAdded = null;

        // Add first chunk up to chunk end (inc. fadeout) or first loop end (whichever comes first)
        long pos1Ms = startDms;
        long loopEnd1Ms = loopEndDms - sourceOffsetDms + startDms;
        // The first part ends at the chunk end or at the first loop end, whichever comes first, so
        // a chunk shorter than one pass becomes a single part.
        long end1Ms = Math.min(endDms, loopEnd1Ms);
        long length1Ms = end1Ms - pos1Ms;
        // The part length is converted back with Units.toBpm only for the minimum-length check and
        // the log; the inserted length is length1Ms.
        long length1Dms = Units.toBpm(length1Ms, 120L, soundcampBeatsPerMinute);
        if (DETAILED_LOGS) {
            Locale locale = Locale.ROOT;
            Log.d(TAG,
                String.format(locale, "Creating chunk at pos %d ms to pos %d "
                        + "(length: %d ms, loop: %d ms). Using data from %d ms to %d ms.",
                    Units.toBpm(pos1Ms, 120L, soundcampBeatsPerMinute),
                    Units.toBpm(end1Ms, 120L, soundcampBeatsPerMinute),
                    length1Dms,
                    Units.toBpm(loopedChunkLenMs, 120L, soundcampBeatsPerMinute),
                    Math.round(audio.loopStartMs),
                    Math.round(audio.loopStartMs + length1Dms)));
        }
        // Parts not longer than the minimum chunk length are skipped
        if (length1Dms > MIN_CHUNK_LENGTH_MS) {
            // The first part reads from the source offset, so playback begins where the model's
            // data starts.
            chunkAdded = createAudioChunkInternal(chunkMonitor, waveSheet,
                destinationPath, pos1Ms, length1Ms, sourceOffsetMs);

            if (chunkAdded == null) {
                // A part that cannot be identified after insertion aborts this chunk with an
                // exception, which createChunks catches before moving on.
                throw new ScWriterException("Chunk not created - null reference");
            }

            mMapper.mapChunk(chunk, chunkAdded);
            setChunkName(waveSheet, chunkAdded, track.name, chunk.name);
            firstDone = true;
            chunkAdded.setFadeInOffset(fadeInDms);
            // Counted only when the first part was inserted. The first repeat then gets '(loop
            // 1)', or no suffix if the first part was skipped.
            ++mChunkSubIndex;
        }

        // Add all subsequent full loops, chunk crop fades will be added to the last one.
        long newPosMs = end1Ms;
        boolean cancelled = false;
        // Each pass advances by length2Ms, which stays positive while newPosMs is below endDms and
        // the period is positive, so the loop ends.
        while (loopedChunkLenMs > 0 && newPosMs < endDms) {
            if (controller.isCancelled()) {
                cancelled = true;
                break;
            }
            long posMs = newPosMs;

            // Find and add chunk. Crop to chunk end (inc. fadeout) if necessary.
            long end2Ms = Math.min(posMs + loopedChunkLenMs, endDms);
            long length2Ms = end2Ms - posMs;
            long length2Dms = Units.toBpm(length2Ms, 120L, soundcampBeatsPerMinute);

            if (DETAILED_LOGS) {
                Locale locale = Locale.ROOT;
                Log.d(TAG, String.format(locale, "Creating chunk at pos %d ms to pos %d (length: %d ms, loop: %d ms). Using data from %d ms to %d ms.",
                    Units.toBpm(posMs, 120L, soundcampBeatsPerMinute),
                    Units.toBpm(end2Ms, 120L, soundcampBeatsPerMinute),
                    length2Dms,
                    Units.toBpm(loopedChunkLenMs, 120L, soundcampBeatsPerMinute),
                    Math.round(audio.loopStartMs),
                    Math.round(audio.loopStartMs + length2Dms)));
            }

            // Short parts are not inserted, but the position and sub index still advance below,
            // leaving a gap and a skipped loop number.
            if (length2Dms > MIN_CHUNK_LENGTH_MS) {
                // Each repeat reads from the model's loop start, rounded.
                chunkAdded = createAudioChunkInternal(chunkMonitor, waveSheet,
                    destinationPath, posMs, length2Ms, Math.round(audio.loopStartMs));

                if (chunkAdded == null) {
                    throw new ScWriterException("Chunk not created - null reference");
                }

                mMapper.mapChunk(chunk, chunkAdded);
                setChunkName(waveSheet, chunkAdded, track.name, chunk.name);

                // If the first part was too short to insert, the first repeat inserted takes the
                // fade-in.
                if (!firstDone) {
                    firstDone = true;
                    chunkAdded.setFadeInOffset(fadeInDms);
                }
            }
            newPosMs += length2Ms;
            ++mChunkSubIndex;
        }

        // Parts inserted before the cancel stay in the sheet and in the mapper.
        if (cancelled) {
            return false;
        }

        // Set fade out to last added part of looped chunk. May be equal to the first part of looped
        // chunk if it is shorter than other parts.

        if (chunkAdded != null) {
            // chunkAdded holds the last inserted part, which takes the fade-out; if nothing was
            // inserted the method still returns true.
            chunkAdded.setFadeOutOffset(fadeOutDms);
        } else {
            Log.nW(TAG, "Cannot set fade out - reference to chunk is null");
        }

        return true;
    }

    /**
     * Uses the model name, or else the track name plus mChunkIndex + 1, or else leaves the chunk
     * unnamed, and adds '(loop n)' when mChunkSubIndex is above 0. Example: track 'Drums', an
     * unnamed second allowed chunk and sub index 2 give 'Drums 2 (loop 2)'.
     */
    private void setChunkName(ISheet sheet, IChunk chunk, String trackName, String chunkName) {
        StringBuilder sb = new StringBuilder();
        if (chunkName != null) {
            sb.append(chunkName);
        } else {
            if (trackName != null) {
                sb.append(trackName);
                sb.append(" ").append(mChunkIndex + 1);
            } else {
                // no name to copy - skip naming a chunk
                return;
            }
        }
        if (mChunkSubIndex > 0) {
            sb.append(" (loop ").append(mChunkSubIndex).append(")");
        }
        sheet.rename(chunk, sb.toString());
    }

    /**
     * Builds a MidiInfo from the model's events and imports it at the chunk start; the length
     * comes from the events, which fillMidiData crops to the chunk. The chunk found by the monitor
     * is mapped, renamed only when the model has a name, and given fades. Returns true whether or
     * not the import worked.
     */
    private boolean createMidiChunks(ChunkModel chunk, IMidiSheet sheet,
                                     ChunkMonitor chunkMonitor, int soundcampBeatsPerMinute) {
        final long startDms = toSoundcampBpm(chunk.startMs, soundcampBeatsPerMinute);

        final long fadeInDms = toSoundcampBpm(chunk.fadeInMs, soundcampBeatsPerMinute);
        final long fadeOutDms = toSoundcampBpm(chunk.fadeOutMs, soundcampBeatsPerMinute);
        Log.d(TAG, "Creating MIDI chunk (" + chunk.startMs + "ms - "
            + chunk.endMs + "ms)");
        Log.d(TAG, "  Scaled to 120BPM: start = " + startDms + "dms");

        MidiInfo midiChunkInfo = new MidiInfo();
        fillMidiData(chunk, midiChunkInfo, soundcampBeatsPerMinute);
        if (sheet.importFromMidiFile(midiChunkInfo, startDms, null, 0)) {
            // The chunk added by the import is found through the monitor
            IChunk chunkAdded = chunkMonitor.get();
            if (chunkAdded != null) {
                mMapper.mapChunk(chunk, chunkAdded);

                if (chunk.name != null) {
                    // Chunk needs custom name. Set to model's name.
                    sheet.rename(chunkAdded, chunk.name);
                }

                chunkAdded.setFadeInOffset(fadeInDms);
                chunkAdded.setFadeOutOffset(fadeOutDms);
            }
        } else {
            Log.nW(TAG, "IMidiSheet did not imported MIDI data");
        }

        // Assume success when we reach here
        return true;
    }

    /**
     * Creates each allowed chunk of a track on the sheet, in model order. Returns false only on a
     * cancel or an unsupported content type; audio chunk failures are logged and leave the result
     * unchanged.
     */
    private boolean createChunks(ScModel project, TrackModel track,
                                 ISheet sheet, int soundcampBeatsPerMinute, RequestController controller) {
        // Reset for each track. Only chunks that pass the rules are counted, because discarded
        // ones continue before the increment.
        mChunkIndex = 0;

        final List<DiscardChunkRule> soundcampRules = DiscardRuleBook.Chunks.getSoundcampWriteRules();
        // Snapshot of the sheet's chunks before any insertion, so each later get() can find the
        // one new chunk.
        ChunkMonitor chunkMonitor = new ChunkMonitor(sheet);

        if (DETAILED_LOGS) {
            Log.d(TAG, "Creating " + track.chunks.size() + " chunk(s) for a track: " + track.name);
        }

        boolean success = true;
        for (ChunkModel chunk : track.chunks) {
            if (controller.isCancelled()) {
                Log.d(TAG, "Import cancelled while creating chunks");
                success = false;
                break;
            }
            if (!isChunkAllowed(soundcampRules, track, chunk)) {
                // isChunkAllowed already logs the reason
                continue;
            }
            // Crop chunks ending beyond 1200000 ms.
            if (chunk.endMs > 1200000L) {
                // Example: start 1190000, fade-in 20000 and end 1250000 become end 1200000,
                // fade-in 10000 and fade-out 0.
                chunk.endMs = 1200000L;
                if (chunk.startMs + chunk.fadeInMs > 1200000L) {
                    chunk.fadeInMs = chunk.endMs - chunk.startMs;
                }
                chunk.fadeOutMs = 0;
            }

            // Reset sub index
            mChunkSubIndex = 0;

            if (track.contentType == ContentType.MIDI) {
                // The casts depend on the sheet type matching the track's content type.
                createMidiChunks(chunk, (IMidiSheet) sheet, chunkMonitor, soundcampBeatsPerMinute);
                // The listener is told about each attempted chunk, whether or not it was created.
                mListener.onMidiChunkWritten();
            } else if (track.contentType == ContentType.AUDIO) {
                try {
                    if (!createAudioChunks(project, track, chunk, (IWaveSheet) sheet,
                        chunkMonitor, soundcampBeatsPerMinute, controller)) {
                        Log.nW(TAG, "Audio Chunk not imported properly, skipping it");
                    }
                } catch (ScWriterException e) {
                    Log.e(TAG, "Audio chunk not imported, skipping it", e);
                }
                mListener.onAudioChunkWritten();
            } else {
                Log.nE(TAG, "Cannot create chunk! Unsupported content type: " + track.contentType);
                success = false;
            }
            mChunkIndex++;
        }
        return success;
    }

    /**
     * The first rule that rejects the chunk discards it; an empty rule list allows every chunk.
     */
    private boolean isChunkAllowed(List<DiscardChunkRule> scRules, TrackModel trackModel, ChunkModel chunk) {
        for (DiscardChunkRule rule : scRules) {
            if (rule.isChunkAllowed(chunk, trackModel.contentType)) {
                continue; // check is ok, next rule please.
            }
            Log.nD(TAG, "Discarding chunk: [" + rule.getClass().getSimpleName() + "]: " +
                rule.getErrorMessage());
            return false;
        }
        return true;
    }

    /**
     * Clamps the BPM to 40..240 and rounds it, then sets it on the document with the time
     * signature and metronome state. Example: 250.4 becomes 240, and 119.6 becomes 120; both are
     * logged as clamped because they differ from the model value. Returns true or throws.
     */
    private boolean setupMetronome(MetronomeModel metronome) {
        int clampedBpm = Math.round(Units.clamp(metronome.BPM, 40.0f, 240.0f));
        if (!FloatUtil.equal(metronome.BPM, clampedBpm)) {
            Log.i(TAG, "BPM got clamped: " + clampedBpm + " from value: " + metronome.BPM);
        }
        int timeSignatureNumerator = metronome.timeSignatureNumerator;
        int timeSignatureDenominator = metronome.timeSignatureDenominator;
        Log.d(TAG, "Setting BPM: " + clampedBpm);
        Log.d(TAG, "Setting time signature: "
            + timeSignatureNumerator + "/" + timeSignatureDenominator);
        Log.d(TAG, "Setting metronome state: " + (metronome.isEnabled ? "enabled" : "disabled"));
        mSolDoc.setBPM(clampedBpm);
        mSolDoc.setBeat(timeSignatureNumerator, timeSignatureDenominator);
        mSolDoc.enableMetronome(metronome.isEnabled);

        // These keep the unclamped model BPM, not the clamped value sent to the document.
        mBpm = Math.round(metronome.BPM);
        mBpmRatio = metronome.BPM / 120.0f;

        int soundStationBpm = mSolDoc.getBPM();

        Log.d(TAG, "BPM ratio is: " + mBpmRatio);
        Log.d(TAG, "BPM of SolDoc: " + soundStationBpm);
        Log.d(TAG, "BPM of ScModel is: " + mBpm);

        // Later time conversions read mSolDoc.getBPM(), so a mismatch with the requested clamped
        // BPM is fatal here.
        if (clampedBpm != soundStationBpm) {
            throw new IllegalStateException(
                "SolDoc has not set BPM properly! Requested: "
                    + clampedBpm + ", got: " + soundStationBpm);
        }

        return true;
    }

    /**
     * The float version keeps the fraction; it is used for MIDI data start and loop bounds.
     */
    private float toSoundcampBpm(float time, int soundcampBpm) {
        return Units.toBpm(time, soundcampBpm, 120.0f);
    }

    /**
     * The long version rounds the result to a whole number of document units.
     */
    private long toSoundcampBpm(long time, int soundcampBpm) {
        return Math.round(Units.toBpm(time, soundcampBpm, 120L));
    }

    /**
     * Finds the chunk that a sheet call has just added by comparing the sheet's chunk list with
     * the last snapshot.
     */
    static class ChunkMonitor {
        final ISheet mSheet;
        List<IChunk> mBefore;

        ChunkMonitor(ISheet sheet) {
            mSheet = sheet;
            mBefore = Arrays.asList(sheet.getChunks());
        }

        /**
         * Returns the single chunk that appeared since the last call, comparing chunks with equals
         * through removeAll. It takes a new snapshot whether or not it succeeds, so a failed
         * lookup does not affect the next one.
         */
        IChunk get() {
            List<IChunk> chunks = Arrays.asList(mSheet.getChunks());
            List<IChunk> diff = new ArrayList<>(chunks);
            diff.removeAll(mBefore);
            mBefore = chunks;

            // Zero or several new chunks give null, because the added one cannot be told apart.
            if (diff.size() == 1) {
                return diff.get(0);
            } else {
                Log.nW(TAG, "Could not rename a newly added chunk: too many added chunks " +
                    "(req: 1, actual: " + diff.size() + ")");
                return null;
            }
        }
    }

}
