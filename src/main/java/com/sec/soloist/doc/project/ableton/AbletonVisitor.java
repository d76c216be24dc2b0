package com.sec.soloist.doc.project.ableton;

import com.sec.soloist.doc.project.ScReaderException;
import java.security.InvalidParameterException;

import org.w3c.dom.Element;

/**
 * Visitor for Ableton Live objects.
 */
public final class AbletonVisitor {

    /**
     * Mixer lookup paths, tried in this order by getMixer. The alternative is used only when the
     * first path breaks off at any step.
     */
    private static final String[] TRACK_MIXER_PATH = { "DeviceChain", "Mixer" };
    private static final String[] TRACK_MIXER_PATH_ALTERNATIVE = { "MasterChain", "Mixer" };
    private static final String[] MIDICLIP_NOTES_KEYTRACKS = { "Notes", "KeyTracks" };
    /**
     * Each path is a chain of child element names resolved by DomUtils.traverseToPath. Only the
     * first child of each name is followed, so a later sibling with the same name is never
     * searched.
     */
    private static final String[] AUDIOTRACK_EVENTS = {
        "DeviceChain",
        "MainSequencer",
        "Sample",
        "ArrangerAutomation",
        "Events" };
    private static final String[] MIDITRACK_EVENTS = {
        "DeviceChain",
        "MainSequencer",
        "ClipTimeable",
        "ArrangerAutomation",
        "Events" };
    private static final String[] MIDITRACK_CONTROLLERS = {
        "DeviceChain",
        "MainSequencer",
        "MidiControllers" };
    /**
     * The name repeats on purpose: an outer Envelopes element holds an inner Envelopes element.
     */
    private static final String[] MIDICLIP_ENVELOPES = { "Envelopes", "Envelopes" };
    private static final String[] MIDICLIP_ENVELOPE_EVENTS = { "Automation", "Events" };
    private static final String[] MIDICLIP_ENVELOPE_TARGET = { "EnvelopeTarget" };

    private static final String[] CLIP_LOOP_LOOPEND = { "Loop", "LoopEnd" };
    private static final String[] CLIP_LOOP_LOOPON = { "Loop", "LoopOn" };
    private static final String[] CLIP_LOOP_LOOPSTART = { "Loop", "LoopStart" };
    private static final String[] CLIP_LOOP_STARTRELATIVE = { "Loop", "StartRelative" };

    private static final String[] AUDIOCLIP_SAMPLEREF_FILEREF = { "SampleRef", "FileRef" };

    private static final String[] NODE_NAME_EFFECTIVENAME = { "Name", "EffectiveName" };
    private static final String[] NODE_NAME_USERNAME = { "Name", "UserName" };

    /**
     * Throwing here also defeats reflective instantiation; the class holds only static lookups.
     */
    private AbletonVisitor() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * AudioClip/SampleRef/FileRef.
     *
     * @param clipNode An AudioClip node.
     *
     * @return SampleRef/FileRef or null if not found.
     */
    public static Element getAudioClipFileRef(final Element clipNode) {
        // Requires the exact name AudioClip. A MidiClip fails here even though it shares the Clip
        // suffix.
        requireSpecificClipNode(clipNode, "AudioClip");
        return DomUtils.traverseToPath(clipNode, AUDIOCLIP_SAMPLEREF_FILEREF);
    }

    /**
     * AudioTrack/DeviceChain/MainSequencer/Sample/ArrangerAutomation/Events.
     *
     * @param trackNode An AudioTrack node.
     *
     * @return The Events node or null if not found.
     */
    public static Element getAudioTrackEvents(final Element trackNode) throws ScReaderException {
        requireAudioTrackNode(trackNode);
        return DomUtils.traverseToPath(trackNode, AUDIOTRACK_EVENTS);
    }

    /**
     * &lt;some&gt;Clip/Loop/LoopEnd node.
     *
     * @param clipNode a *Clip node.
     *
     * @return &lt;some&gt;Clip/Loop/LoopEnd or null if not found.
     */
    public static Element getClipLoopEnd(final Element clipNode) {
        // Any element whose name ends with Clip is accepted, so the loop and name accessors work
        // on both audio and MIDI clips.
        requireAnyClipNode(clipNode);
        return DomUtils.traverseToPath(clipNode, CLIP_LOOP_LOOPEND);
    }

    /**
     * &lt;some&gt;Clip/Loop/LoopOn node.
     *
     * @param clipNode a *Clip node.
     *
     * @return &lt;some&gt;Clip/Loop/LoopOn or null if not found.
     */
    public static Element getClipLoopOn(final Element clipNode) {
        requireAnyClipNode(clipNode);
        return DomUtils.traverseToPath(clipNode, CLIP_LOOP_LOOPON);
    }

    /**
     * &lt;some&gt;Clip/Loop/LoopStart node.
     *
     * @param clipNode a *Clip node.
     *
     * @return &lt;some&gt;Clip/Loop/LoopStart or null if not found.
     */
    public static Element getClipLoopStart(final Element clipNode) {
        requireAnyClipNode(clipNode);
        return DomUtils.traverseToPath(clipNode, CLIP_LOOP_LOOPSTART);
    }

    /**
     * &lt;some&gt;Clip/Loop/StartRelative node.
     *
     * @param clipNode a *Clip node.
     *
     * @return StartRelative node or null if not found.
     */
    public static Element getClipStartRelative(final Element clipNode) {
        requireAnyClipNode(clipNode);
        return DomUtils.traverseToPath(clipNode, CLIP_LOOP_STARTRELATIVE);
    }

    /**
     * Mixer of the LiveSet/MasterTrack, see {@link #getMixer(Element)}.
     *
     * @param liveSetNode A LiveSet node.
     *
     * @return The master mixer or null if not found.
     */
    public static Element getMasterMixer(final Element liveSetNode) {
        // Checked before the lookup so that a wrong root fails loudly instead of returning null,
        // which callers read as "not found".
        if (!"LiveSet".equals(liveSetNode.getNodeName())) {
            throw new InvalidParameterException("Required LiveSet element, got: "
                    + liveSetNode.getNodeName() + " instead.");
        }
        // Only the first MasterTrack child is considered.
        Element masterTrack = DomUtils.getFirstChildNode(liveSetNode, "MasterTrack");
        return (masterTrack != null)
            ? AbletonVisitor.getMixer(masterTrack)
            : null;
    }

    /**
     * MidiClip/Notes/KeyTracks element.
     *
     * @param clipNode A MidiClip element.
     *
     * @return The KeyTracks node or null if not found.
     */
    public static Element getMidiClipKeyTracks(final Element clipNode) {
        requireSpecificClipNode(clipNode, "MidiClip");
        return DomUtils.traverseToPath(clipNode, MIDICLIP_NOTES_KEYTRACKS);
    }

    /**
     * MidiTrack/DeviceChain/MainSequencer/ClipTimeable/ArrangerAutomation/Events.
     *
     * @param trackNode A MidiTrack element.
     *
     * @return The Events node or null if not found.
     */
    public static Element getMidiTrackEvents(final Element trackNode) {
        requireMidiTrackNode(trackNode);
        return DomUtils.traverseToPath(trackNode, MIDITRACK_EVENTS);
    }

    /**
     * MidiTrack/DeviceChain/MainSequencer/MidiControllers.
     *
     * @param trackNode A MidiTrack node.
     *
     * @return The MidiControllers node or null if not found.
     */
    public static Element getMidiTrackControllers(final Element trackNode) {
        requireMidiTrackNode(trackNode);
        return DomUtils.traverseToPath(trackNode, MIDITRACK_CONTROLLERS);
    }

    /**
     * ClipEnvelope/EnvelopeTarget.
     *
     * @param envelopeNode a ClipEnvelope node.
     *
     * @return EnvelopeTarget node or null if not found.
     */
    public static Element getMidiClipEnvelopeTarget(final Element envelopeNode) {
        // The exact-name check is shared with clips; here it demands a ClipEnvelope element.
        requireSpecificClipNode(envelopeNode, "ClipEnvelope");
        return DomUtils.traverseToPath(envelopeNode, MIDICLIP_ENVELOPE_TARGET);
    }

    /**
     * MidiClip/Envelopes/Envelopes.
     *
     * @param clipNode a MidiClip node.
     *
     * @return ClipEnvelope container or null if not found.
     */
    public static Element getMidiClipEnvelopes(final Element clipNode) {
        requireSpecificClipNode(clipNode, "MidiClip");
        return DomUtils.traverseToPath(clipNode, MIDICLIP_ENVELOPES);
    }

    /**
     * ClipEnvelope/Automation/Events.
     *
     * @param envelopeNode a ClipEnvelope node.
     *
     * @return Events node or null if not found.
     */
    public static Element getMidiClipEnvelopeEvents(final Element envelopeNode) {
        requireSpecificClipNode(envelopeNode, "ClipEnvelope");
        return DomUtils.traverseToPath(envelopeNode, MIDICLIP_ENVELOPE_EVENTS);
    }

    /**
     * XXXTrack/DeviceChain/Mixer or XXXTrack/MasterChain/Mixer,
     * if the former element path does not exist.
     *
     * @param trackNode A *Track node.
     *
     * @return The Mixer node or null if not found.
     */
    public static Element getMixer(final Element trackNode) {
        // Any name ending in Track passes, so the master track can reach the MasterChain fallback
        // below.
        requireTrackNode(trackNode);
        Element result = DomUtils.traverseToPath(trackNode, TRACK_MIXER_PATH);
        // A null here means some step of the first path was missing, so the second path is tried
        // from the track again.
        return (result == null)
            ? DomUtils.traverseToPath(trackNode, TRACK_MIXER_PATH_ALTERNATIVE)
            : result;
    }

    /**
     * XXXTrack/Name/EffectiveName element.
     *
     * @param trackNode A Track node.
     *
     * @return EffectiveName element or null if not found.
     */
    public static Element getTrackEffectiveName(final Element trackNode) {
        requireTrackNode(trackNode);
        return DomUtils.traverseToPath(trackNode, NODE_NAME_EFFECTIVENAME);
    }

    /**
     * XXXTrack/Name/UserName element.
     *
     * @param trackNode A Track node.
     *
     * @return UserName element or null if not found.
     */
    public static Element getTrackUserName(final Element trackNode) {
        requireTrackNode(trackNode);
        return DomUtils.traverseToPath(trackNode, NODE_NAME_USERNAME);
    }

    /**
     * *Clip/Name/EffectiveName element.
     *
     * @param clipNode a Clip node.
     *
     * @return EffectiveName element or null if not found.
     */
    public static Element getClipEffectiveName(final Element clipNode) {
        requireAnyClipNode(clipNode);
        return DomUtils.traverseToPath(clipNode, NODE_NAME_EFFECTIVENAME);
    }

    /**
     * Each require check calls getNodeName first, so a null node throws NullPointerException
     * rather than InvalidParameterException. InvalidParameterException is unchecked, so callers
     * are not forced to catch it.
     */
    private static void requireAudioTrackNode(final Element trackNode) {
        if (!"AudioTrack".equals(trackNode.getNodeName())) {
            throw new InvalidParameterException("Required AudioTrack element, got: "
                    + trackNode.getNodeName());
        }
    }

    private static void requireMidiTrackNode(final Element trackNode) {
        if (!"MidiTrack".equals(trackNode.getNodeName())) {
            throw new InvalidParameterException("Required MidiTrack element, got: "
                    + trackNode.getNodeName());
        }
    }

    private static void requireTrackNode(final Element trackNode) {
        // Suffix match: AudioTrack, MidiTrack and MasterTrack all pass, and so does a bare Track
        // element.
        if (!trackNode.getNodeName().endsWith("Track")) {
            throw new InvalidParameterException("Required *Track element, got: "
                    + trackNode.getNodeName() + " instead");
        }
    }

    private static void requireAnyClipNode(final Element clipNode) {
        if (!clipNode.getNodeName().endsWith("Clip")) {
            throw new InvalidParameterException("Required *Clip element, got: "
                    + clipNode.getNodeName() + " instead");
        }
    }

    private static void requireSpecificClipNode(final Element clipNode, final String clipName) {
        final String nodeName = clipNode.getNodeName();
        // Exact, case-sensitive comparison. A null clipName throws NullPointerException here.
        if (!clipName.equals(nodeName)) {
            throw new InvalidParameterException("Required " + clipName + " element, got: "
                    + nodeName + " instead");
        }
    }

}
