/*
 * Builds a Reaper project tree from an ScModel and writes it to one .rpp file. writeFullToDisk
 * creates the root node in mProjectRoot, sets sample rate, tempo, master volume and a metronome
 * section on it, then adds one TRACK node per selected track. Each TRACK holds an ITEM per chunk,
 * and each ITEM holds a SOURCE with either an audio file or a list of MIDI events. The recursive
 * serialize flattens the tree into tokens between DocumentStart and DocumentEnd and hands them to
 * ReaperTokenizer. The RequestController is polled throughout, and any cancellation seen makes the
 * export return false.
 */
package com.sec.soloist.doc.project.reaper;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.FloatUtil;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScWriter;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.ChunkModel.ChannelsType;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.model.TrackModel.ContentType;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class ReaperWriter implements ScWriter {

    /**
     * Bit masks for the metronome; ENABLED has all eight low bits set, so masking it keeps the
     * chosen bits and masking DISABLED clears them.
     */
    private static final int DISABLED = 0;
    private static final int ENABLED = 255;
    /**
     * Tolerance used by stringify(float) to decide whether a float counts as a whole number.
     */
    private static final float PRECISION = 1.0e-10f;

    private static final String TAG = "sc:j:" + ReaperWriter.class.getSimpleName();

    /**
     * Tree of the project being built; each writeFullToDisk call replaces it, and the update
     * helpers below write into whatever it currently holds.
     */
    private ReaperNode mProjectRoot;

    /**
     * Throws exception. Must use {@link #writeFullToDisk} instead for Reaper format.
     * All information should be written to one hierarchical file.
     */
    @Override
    public boolean writeFullToMemory(ScModel model,
                                     List selectedTracks,
                                     RequestController requestController) {
        throw new UnsupportedOperationException("Reaper format requires a file");
    }

    /**
     * Throws exception. Must use {@link #writeFullToDisk} instead for Reaper format.
     * All information should be written to one hierarchical file.
     */
    @Override
    public boolean writeTracksToMemory(ScModel model,
                                       List selectedTracks,
                                       RequestController requestController) {
        throw new UnsupportedOperationException("Reaper format requires a file");
    }

    /**
     * Requires selectedTracks to hold one Boolean per model track, in the same order. The .rpp
     * file is written inside the directory given by path and named from
     * FileUtils.getDirectoryName(path). Returns false when cancelled or when the tokenizer export
     * fails.
     */
    @Override
    public boolean writeFullToDisk(ScModel model,
                                   List selectedTracks,
                                   String path,
                                   List extras,
                                   RequestController requestController) {

        // A size mismatch is rejected up front because selectedTracks.get(trackIndex) is read for
        // every model track index.
        if (selectedTracks.size() != model.tracks.size()) {
            throw new InvalidParameterException("selectedTracks and modelTracks size mismatch");
        }

        mProjectRoot = createRootNode(model);

        // These helpers all work on mProjectRoot, so they must run after createRootNode.
        updateSampleRate(model.sampleRate);
        updateTempo(model.metronome.BPM, model.metronome.timeSignatureNumerator,
            model.metronome.timeSignatureDenominator);
        updateMetronome(model);
        updateMasterFader(model);

        final int tracks = model.tracks.size();
        for (int trackIndex = 0; trackIndex < tracks; ++trackIndex) {
            // Unselected tracks get no TRACK section at all.
            if ((Boolean) selectedTracks.get(trackIndex)) {
                TrackModel track = model.tracks.get(trackIndex);
                ReaperNode trackNode = createTrackNode(model, track, requestController);
                mProjectRoot.addNode(trackNode);
            }
        }

        // createTrackNode only stops adding chunks when cancelled and still returns its node, so
        // cancellation is caught here before any output is produced.
        if (requestController.isCancelled()) {
            return false;
        }

        boolean ok;

        List<ReaperTokenizer.Token> tokens = new ArrayList<>();
        tokens.add(new ReaperTokenizer.Token(ReaperTokenizer.TokenType.DocumentStart));
        if (!serialize(tokens, mProjectRoot, requestController)) {
            return false;
        }
        tokens.add(new ReaperTokenizer.Token(ReaperTokenizer.TokenType.DocumentEnd));

        String fileName = FileUtils.getDirectoryName(path) + ".rpp";
        // Adds a separator so the file name is not glued onto the last directory name.
        if (!path.endsWith("/")) {
            path = path + '/';
        }
        path = path + fileName;

        ReaperTokenizer tokenizer = new ReaperTokenizer(path);
        ok = tokenizer.export(Collections.unmodifiableList(tokens), requestController);

        return ok;
    }

    /**
     * One random UUID serves as both the section parameter and TRACKID, so the two always match. A
     * chunk that yields no ITEM is logged and skipped, and a cancellation cuts the chunk loop
     * short without an error.
     */
    private ReaperNode createTrackNode(ScModel model,
                                       TrackModel track,
                                       RequestController requestController) {
        ReaperNode trackNode = new ReaperNode("TRACK");
        String uuid = acquireTrackUUID();
        trackNode.addParameters(uuid);
        trackNode.addAttribute("TRACKID", uuid);
        trackNode.addAttribute("NAME", stringify(track.name));
        trackNode.addAttribute("PEAKCOL", toReaperColor(track.colorRgb));
        // Volume and balance come from the track fader; the last four values are fixed.
        trackNode.addAttribute("VOLPAN",
            stringify(track.fader.volume),
            stringify(track.fader.balance),
            "0", "-1", "-1", "1");
        // Mute writes 1 or 0, while solo writes 2 or 0.
        trackNode.addAttribute("MUTESOLO",
            stringify(track.isMuted, "1", "0"),
            stringify(track.isSolo, "2", "0"),
            "0");
        // Every track is declared with the stereo channel count, "2", whatever its chunks hold.
        trackNode.addAttribute("NCHAN",
            getChannelsNum(ChannelsType.STEREO));

        for (ChunkModel chunk : track.chunks) {
            if (requestController.isCancelled()) {
                break;
            }
            ReaperNode trackItemNode = createTrackItemNode(model, track, chunk, requestController);
            if (trackItemNode != null) {
                trackNode.addNode(trackItemNode);
            } else {
                Log.nW(TAG, "Chunk skipped: " + chunk);
            }
        }

        return trackNode;
    }

    /**
     * Returns null when the track's content type maps to no source type, which the caller logs and
     * skips. Position and length come from the chunk's start and end in milliseconds converted to
     * seconds. A MIDI or audio chunk with no source still gets an ITEM with an empty-bodied
     * SOURCE.
     */
    private ReaperNode createTrackItemNode(ScModel model,
                                           TrackModel track,
                                           ChunkModel chunk,
                                           RequestController requestController) {

        float offsetSeconds = Units.msToSeconds(chunk.startMs);
        float lengthSeconds = Units.msToSeconds(chunk.endMs - chunk.startMs);

        ReaperNode trackItemNode = new ReaperNode("ITEM");
        trackItemNode.addAttribute("POSITION", stringify(offsetSeconds));
        trackItemNode.addAttribute("LENGTH", stringify(lengthSeconds));
        trackItemNode.addAttribute("LOOP", stringify(chunk.isLooped));
        trackItemNode.addAttribute("FADEIN", getFadeInOutValues(chunk.fadeInMs));
        trackItemNode.addAttribute("FADEOUT", getFadeInOutValues(chunk.fadeOutMs));
        // NAME is omitted entirely for unnamed chunks rather than written empty.
        if (chunk.name != null) {
            trackItemNode.addAttribute("NAME", stringify(chunk.name));
        }
        // getChannelMode yields null for an unset channel type.
        trackItemNode.addAttribute("CHANMODE", getChannelMode(chunk.channelsType));

        ReaperNode sourceNode = new ReaperNode("SOURCE");
        String sourceType = getSourceType(track.contentType);
        if (sourceType == null) {
            Log.nW(TAG, "Cannot create track item: source unsupported: " + track.contentType);
            trackItemNode = null;
        } else {
            sourceNode.addParameters(sourceType);

            switch (track.contentType) {
                case AUDIO:
                    // Only an audio chunk with a file gets SOFFS and FILE; the SOURCE is still
                    // attached without them.
                    if (chunk.audioSource != null && chunk.audioSource.file != null) {
                        float dataOffsetSeconds = Units.msToSeconds(chunk.audioSource.dataStartMs);
                        trackItemNode.addAttribute("SOFFS",
                            stringify(dataOffsetSeconds));
                        fillAudioSource(sourceNode, chunk.audioSource.file);
                    } else {
                        Log.nW(TAG, "Audio track does not contain audio source!");
                    }
                    break;
                case MIDI:
                    if (chunk.midiSource != null) {
                        fillMidiSource(model, trackItemNode, sourceNode, chunk);
                    } else {
                        Log.nW(TAG, "MIDI track does not contain MIDI source!");
                    }
                    break;
                default:
                    break;
            }

            trackItemNode.addNode(sourceNode);
        }

        return trackItemNode;
    }

    /**
     * Builds the three FADEIN/FADEOUT values; only the middle one, the fade duration in seconds,
     * varies, and the first and last are fixed.
     */
    private List getFadeInOutValues(long fadeMs) {
        float fadeSeconds = Units.msToSeconds(fadeMs);

        List<String> values = new ArrayList<>(3);
        values.add("1");
        values.add(stringify(fadeSeconds)); // duration
        values.add("0.000000");

        return Collections.unmodifiableList(values);
    }

    /**
     * Stores the full path; serialize later reduces it to the basename and adds .wav for WAVE
     * sources.
     */
    private void fillAudioSource(ReaperNode sourceNode, String filePath) {
        sourceNode.addAttribute("FILE", filePath);
    }

    /**
     * Sorts the events by absolute offset, appends an All Notes Off, turns offsets into deltas
     * from the previous event, writes each event as an E attribute in ticks, and ends with a fresh
     * GUID.
     */
    private void fillMidiSource(ScModel model,
                                ReaperNode trackItemNode,
                                ReaperNode sourceNode,
                                ChunkModel chunk) {
        sourceNode.addAttribute("HASDATA", "1",
            ReaperConst.MIDI_MAGIC_TICKS_PER_QN, "QN");

        if (chunk.midiSource == null) {
            throw new InvalidParameterException("MIDI source does not exist");
        }
        MidiSourceModel src = chunk.midiSource;

        float offsetSeconds = Units.msToSeconds(src.dataStartMs);
        trackItemNode.addAttribute("SOFFS",
            stringify(offsetSeconds), stringify(2.0f * offsetSeconds));

        // an extra 'All Notes Off' event is added no earlier than the end of the chunk
        List<MidiEventModel> eventsList = new ArrayList<>(src.events);
        // Collections.sort is stable, so events with equal offsets keep their original relative
        // order.
        Collections.sort(eventsList, new Comparator<MidiEventModel>() {
            @Override
            public int compare(MidiEventModel lhs, MidiEventModel rhs) {
                return lhs.offsetMs < rhs.offsetMs ? -1 : (lhs.offsetMs > rhs.offsetMs ? 1 : 0);
            }
        });
        // The chunk end in source time. For a chunk from 1000 to 5000 ms with dataStartMs 500 this
        // is 4500. An empty event list uses -1 as its last offset, so the note-off lands at 4500.
        // If the last event sits at 4800, the note-off goes at 4800, so it never precedes an
        // existing event.
        float allNotesOffOffsetMs = chunk.endMs - chunk.startMs + src.dataStartMs;
        float lastEventOffsetMs = eventsList.isEmpty() ? -1.0f :
            eventsList.get(eventsList.size() - 1).offsetMs;
        eventsList.add(MidiEventModel.createAllNotesOff(lastEventOffsetMs < allNotesOffOffsetMs ?
            allNotesOffOffsetMs : lastEventOffsetMs));

        // convert absolute offsets into offsets relative to the previous event
        List<MidiEventModel> events = new ArrayList<>(eventsList.size());
        MidiEventModel prevEvent = null;
        // The first event keeps its absolute offset, and later ones take the gap to the previous
        // original event. Offsets 0, 250, 250, 1000 become 0, 250, 0, 750. The results are new
        // MidiEventModel instances built from each event.
        for (MidiEventModel event : eventsList) {
            if (prevEvent == null) {
                events.add(new MidiEventModel(event));
                prevEvent = event;
            } else {
                MidiEventModel newEvent = new MidiEventModel(event);
                newEvent.offsetMs = event.offsetMs - prevEvent.offsetMs;
                events.add(newEvent);
                prevEvent = event;
            }
        }

        // The tick length depends on the current BPM, so a tempo change rescales every written
        // offset.
        float tickLengthMs = Units.getTickLengthMs(model.metronome.BPM, 960);
        for (MidiEventModel midiEvent : events) {
            sourceNode.addAttribute("E",
                getMidiEventAttributeValues(midiEvent, tickLengthMs));
        }
        sourceNode.addAttribute("GUID", acquireSourceUUID());
    }

    /**
     * Returns four strings: the delta rounded to whole ticks, then the three event bytes as
     * two-digit lowercase hex. With offsetMs 250 and tickLengthMs 0.5 the first value is "500",
     * and a byte of 9 is written as "09".
     */
    private List getMidiEventAttributeValues(MidiEventModel event, float tickLengthMs) {

        List<String> values = new ArrayList<>(4);
        // offset is written in ticks
        values.add(Long.toString(Math.round(event.offsetMs / tickLengthMs)));
        values.add(String.format("%02x", event.byte1));
        values.add(String.format("%02x", event.byte2));
        values.add(String.format("%02x", event.byte3));

        return Collections.unmodifiableList(values);
    }

    /**
     * Only AUDIO and MIDI have a source type; null or any other content type yields null, which
     * makes the chunk be skipped.
     */
    private String getSourceType(ContentType contentType) {
        String type = null;
        if (contentType == null) {
            Log.nW(TAG, "Content type not set");
        } else {
            switch (contentType) {
                case AUDIO:
                    type = "WAVE";
                    break;
                case MIDI:
                    type = "MIDI";
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Maps the five known channel types to "0" through "4"; a null or unlisted type returns null.
     */
    private String getChannelMode(ChannelsType channelsType) {
        String modeValue = null;
        if (channelsType == null) {
            Log.nW(TAG, "Channel type not set");
        } else {
            switch (channelsType) {
                case STEREO:
                    modeValue = "0";
                    break;
                case STEREO_REVERSE:
                    modeValue = "1";
                    break;
                case MONO_MIX:
                    modeValue = "2";
                    break;
                case MONO_LEFT:
                    modeValue = "3";
                    break;
                case MONO_RIGHT:
                    modeValue = "4";
                    break;
                default:
                    break;
            }
        }
        return modeValue;
    }

    /**
     * Uses Float.toString rather than stringify, so a volume of 1 is written as "1.0", not "1".
     */
    private void updateMasterFader(ScModel model) {
        String[] values = {
            Float.toString(model.masterFader.volume),
            Float.toString(model.masterFader.balance),
            "-1", "-1", "1"
        };
        setOrUpdateAttribute(mProjectRoot, "MASTER_VOLUME", values);
    }

    private void updateSampleRate(long rate) {
        String[] values = {Long.toString(rate)};
        setOrUpdateAttribute(mProjectRoot, "SAMPLERATE", values);
    }

    /**
     * For example, a BPM of 119.6 is written as 120.
     */
    private void updateTempo(float bpm, int timeSignatureNom, int timeSignatureDenom) {
        // BPM is written rounded to an integer
        String[] values = {
            Integer.toString(Math.round(bpm)),
            Integer.toString(timeSignatureNom),
            Integer.toString(timeSignatureDenom)
        };
        setOrUpdateAttribute(mProjectRoot, "TEMPO", values);
    }

    private void updateMetronome(ScModel model) {
        // Enabled gives (255&4) | ((255&2)|1) | 16 = 4|3|16 = 23; disabled gives 0|1|16 = 17.
        int enableMask = model.metronome.isEnabled ? ENABLED : DISABLED;

        // bits 1 and 2 follow the enabled state, bits 0 and 4 are always set
        int mask = (enableMask & 0x04) | ((enableMask & 0x02) | 0x01 /*always on*/) | 0x10;
        ReaperNode metronomeNode = new ReaperNode("METRONOME");
        metronomeNode.addParameters(Integer.toString(mask), "1");
        metronomeNode.addAttribute("VOL", "0.25", "0.125");
        metronomeNode.addAttribute("FREQ", "800", "1600");
        metronomeNode.addAttribute("BEATLEN", "40");
        metronomeNode.addAttribute("PATTERN",
            "2863311530", "2863311529");

        // The metronome is added as a child section of the root, after the root attributes set so
        // far.
        mProjectRoot.addNode(metronomeNode);
    }

    /**
     * The third parameter is the current time in milliseconds since the epoch, so every export
     * gets a different header.
     */
    private static ReaperNode createRootNode(ScModel model) {
        ReaperNode root = new ReaperNode("REAPER_PROJECT");

        root.addParameters(
            "0.1", // version
            "5.18/x64", // version number and platform
            Long.toString(System.currentTimeMillis()) // timestamp
        );

        return root;
    }

    /**
     * Replaces the parameters of an existing attribute with the same name instead of adding a
     * duplicate.
     */
    private static void setOrUpdateAttribute(ReaperNode node, String attribute, String[] values) {
        ReaperElement att = node.getAttribute(attribute);
        if (att != null) {
            att.setParameters(values);
        } else {
            node.addAttribute(attribute, values);
        }
    }

    /**
     * STEREO gives "2", MONO_MIX gives "1", and every other listed type falls back to "2".
     */
    private static String getChannelsNum(ChannelsType channelsType) {
        String num = "2"; // stereo
        switch (channelsType) {
            case STEREO:
                num = "2";
                break;
            case MONO_MIX:
                num = "1";
                break;
            default:
                break;
        }
        return num;
    }

    private static String stringify(boolean value, String trueStr, String falseStr) {
        return value ? trueStr : falseStr;
    }

    private static String stringify(boolean value) {
        return stringify(value, "1", "0");
    }

    private static String stringify(long value) {
        return Long.toString(value);
    }

    /**
     * A float within PRECISION of a whole number is written as that integer, so 3.0f becomes "3";
     * any other value uses Float.toString, so 2.5f becomes "2.5".
     */
    private static String stringify(float value) {
        long rounded = Math.round(value);
        return FloatUtil.equal((float) (rounded), value, PRECISION) ?
            stringify(rounded) : Float.toString(value); // whole numbers are written without a fraction
    }

    /**
     * A null string is written as an empty string.
     */
    private static String stringify(String value) {
        StringBuilder sb = new StringBuilder(34);
        if (value != null) {
            sb.append(value);
        }
        return sb.append("").toString();
    }

    /**
     * Wraps the standard hyphenated UUID text in curly braces.
     */
    private static String stringify(UUID value) {
        return "{" + value.toString() + '}';
    }

    private static String acquireTrackUUID() {
        return stringify(UUID.randomUUID());
    }

    private String acquireSourceUUID() {
        return stringify(UUID.randomUUID());
    }

    /**
     * Emits a SectionStart with the node name, one SectionParam per parameter, then each element
     * in order, recursing into child nodes, and closes with SectionEnd. Cancellation is checked on
     * entry and before every element, and a false from any nested call aborts the whole walk.
     */
    private static boolean serialize(List<ReaperTokenizer.Token> tokens,
                                     ReaperNode node,
                                     RequestController requestController) {

        if (requestController.isCancelled()) {
            return false;
        }

        tokens.add(new ReaperTokenizer.Token(ReaperTokenizer.TokenType.SectionStart, node.getName()));

        // Only a SOURCE section whose parameters include WAVE gets the .wav handling for FILE
        // below; the check stops at the first match.
        boolean checkSource = "SOURCE".equals(node.getName());
        boolean isWaveSource = false;
        for (String parameter : node.getParameters()) {
            if (checkSource && parameter.equals("WAVE")) {
                isWaveSource = true;
                checkSource = false;
            }
            tokens.add(new ReaperTokenizer.Token(ReaperTokenizer.TokenType.SectionParam, parameter));
        }

        for (ReaperElement element : node.getElements()) {

            if (requestController.isCancelled()) {
                return false;
            }

            if (!element.isNode()) {
                String elementName = element.getName();
                tokens.add(new ReaperTokenizer.Token(ReaperTokenizer.TokenType.AttributeName, elementName));
                for (String attributeValue : element.getParameters()) {
                    // FILE values keep only the basename. For WAVE sources, .wav is appended
                    // unless already present, so a basename "take" becomes "take.wav" and
                    // "take.wav" stays as is.
                    if (elementName.equals("FILE")) {
                        attributeValue = FileUtils.getBasename(attributeValue);
                        if (isWaveSource) {
                            final String ext = ".wav";
                            if (!attributeValue.endsWith(ext)) {
                                attributeValue = attributeValue + ext;
                            }
                        }
                    }
                    tokens.add(new ReaperTokenizer.Token(ReaperTokenizer.TokenType.AttributeValue, attributeValue));
                }
            } else {
                boolean ok = serialize(tokens, (ReaperNode) element, requestController);
                if (!ok) {
                    return false;
                }
            }
        }

        tokens.add(new ReaperTokenizer.Token(ReaperTokenizer.TokenType.SectionEnd));

        return true;
    }

    /**
     * Sets bit 24 on the BGR value before writing it as a decimal integer. A BGR value of 0x0000FF
     * becomes 0x010000FF, written as 16777471.
     */
    private static String toReaperColor(int colorRgb) {
        // BGR color with bit 24 set
        int bgrColor = Units.convertRgbToBgr(colorRgb);
        int displayColor = bgrColor | 0x01000000;
        return Integer.toString(displayColor);
    }
}
