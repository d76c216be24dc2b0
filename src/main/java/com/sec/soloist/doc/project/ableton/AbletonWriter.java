/*
 * Builds an Ableton Live project directory from an ScModel and writes it to disk. writeFullToDisk
 * loads an XML template from assets and takes detached deep clones of its audio track, its MIDI
 * tracks (one per instrument slot) and one clip of each kind. It then empties the template's
 * Tracks node and appends a freshly cloned, filled-in track for each selected model track before
 * saving "<dir>/<dirname>.als". Per-export state (BPM, project path and name, CRC cache) is set at
 * the start of writeFullToDisk, and the time conversions and file hints depend on it. The track
 * and chunk id counters live on the instance and are not reset between exports.
 */
package com.sec.soloist.doc.project.ableton;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.ScWriter;
import com.sec.soloist.doc.project.ScWriterException;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.model.AudioSourceModel;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.FaderModel;
import com.sec.soloist.doc.project.model.InstrumentType;
import com.sec.soloist.doc.project.model.MidiConst;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ScWriter that only supports writing to disk. Its instance fields hold per-export state, so one
 * instance should not run two exports at the same time.
 */
public class AbletonWriter implements ScWriter {
    private static final String TAG               = "sc:j:" + AbletonWriter.class.getSimpleName();
    /**
     * Gates the verbose Log.d calls; warnings and a few debug lines are logged regardless of this
     * flag.
     */
    private static final boolean DEBUG            = true;

    /**
     * The asset names below are also used as the target file names inside the project directory
     * built by createProjectDirectoryStructure.
     */
    private static final String PROJECT_META_DIR  = "Ableton Project Info";
    private static final String PROJECT_MAIN_DESKTOPINI  = "Desktop.ini";
    private static final String PROJECT_META_FILE_ICON  = "AProject.ico";
    private static final String PROJECT_META_FILE_CFG  = "Project8_1.cfg";
    /**
     * Passed to every cloneNode call so that whole subtrees are copied; a shallow clone would lose
     * the child nodes that the update methods look up.
     */
    private static final boolean DEEP_COPY        = true;

    // CRC is calculated over at most the first 16KB of a file
    private static final long CRC_MAX_DATA = 16 * 1024;

    /** Template project, read from assets */
    private static final String EMPTY_PROJECT_PATH = "export_ableton_template.als";
    private String mProjectDir;              ///< full project path
    private String mProjectName;             ///< name extracted from project path
    /**
     * Post-incremented by acquireNextTrackId, so the first cloned track gets Id 1. writeFullToDisk
     * does not reset it, so a second export on the same instance continues the numbering.
     */
    private int mNextTrackUniqueIndex = 1;   ///< used for track identification
    /**
     * Feeds the "Clip N" fallback names of unnamed chunks; like the track counter, it is not reset
     * between exports.
     */
    private int mNextChunkUniqueIndex = 1;   ///< used for chunk-events identification
    /** Reference BPM value from a parsed SC document */
    private float mBpm = Float.NaN;
    
    /**
     * Beat position of the second warp marker in every clip; at 60 BPM this many beats last
     * exactly 0.03125 seconds.
     */
    private static final float BEATTIME_60BPM = 0.03125F;

    /**
     * Maps a file path to a Long CRC. updateAudioFileSearchHints checks it before reading a file,
     * and writeFullToDisk clears it at the start of each export.
     */
    private Map mCrcCache = new HashMap();
    /**
     * Number of MidiTrack templates the template project must provide; the load and cleanup loops
     * walk indices 0 to 36 of template.midiTracks.
     */
    private static int INSTRUMENTS_COUNT = 37;
    
    /**
     * InstrumentType to index in template.midiTracks; filled once by the constructor.
     */
    private Map instrumentsMap = new HashMap();
    

    /**
     * The map must be filled before any export, because cloneTrackTemplate resolves MIDI
     * instruments through it.
     */
    public AbletonWriter() {
        initializeInstrumentMap();
    }

    /**
     * Always throws, because the output is a directory holding several files rather than a single
     * buffer.
     */
    @Override
    public boolean writeFullToMemory(final ScModel doc,
                                     final List selectedTracks,
                                     final RequestController pRqController) {
        throw new UnsupportedOperationException("Ableton format requires a file");
    }

    /**
     * Always throws, for the same reason as writeFullToMemory.
     */
    @Override
    public boolean writeTracksToMemory(final ScModel doc,
                                       final List selectedTracks,
                                       final RequestController pRqController) {
        throw new UnsupportedOperationException("Ableton format requires a file");
    }

    /**
     * Entry point. selectedTracks must hold one Boolean per model track. selectedInstruments is
     * read at the same indices and must hold an InstrumentType for each one, though only MIDI
     * tracks use it. Returns false when cancelled before the XML is written and true once the .als
     * file has been written. It throws ScWriterException when the template or model lacks a
     * required node or value.
     */
    @Override
    public boolean writeFullToDisk(final ScModel modelDoc,
                                   final List selectedTracks,
                                   final String targetDir,
                                   List selectedInstruments,
                                   final RequestController pRqController) throws ScWriterException {
        // Only selectedTracks is checked; selectedInstruments is indexed the same way in
        // updateTracks without a size check.
        if (selectedTracks.size() != modelDoc.tracks.size()) {
            throw new InvalidParameterException("selectedTracks and modelTracks size mismatch");
        }

        /** cache reference BPM value */
        mBpm = modelDoc.metronome.BPM;
        /** cache target project path */
        mProjectDir = targetDir;
        // The directory name becomes the base name of the .als file written at the end.
        mProjectName = FileUtils.getDirectoryName(mProjectDir);
        mCrcCache.clear();
        /** helper structure holding references to xml document and all nodes of interest */
        final AbletonProject pj = new AbletonProject();
        /** xml parser */
        final AbletonParser parser = new AbletonParser();
        /** load template project into a memory instance */
        if (DEBUG) Log.d(TAG, "Loading Ableton project template: " + EMPTY_PROJECT_PATH);
        // Checked before the template is parsed, so a cancel at this point creates no files.
        if (pRqController.isCancelled()) {
            return false;
        }
        // read template project
        try {
            pj.document = parser.readAsset(EMPTY_PROJECT_PATH);
        } catch (ScReaderException e) {
            // Reader failures are rethrown as writer failures so that callers handle a single
            // exception type.
            throw new ScWriterException(e.getMessage(), e);
        }
        // get LiveSet
        Element liveSet = DomUtils.getFirstChildNode(pj.document.getDocumentElement(), "LiveSet");
        if (liveSet == null) {
            throw new ScWriterException("LiveSet root element not found");
        }
        // get MasterTrack/Mixer
        pj.masterMixerNode = AbletonVisitor.getMasterMixer(liveSet);
        if (pj.masterMixerNode == null) {
            throw new ScWriterException("Mixer mode of a master track is missing");
        }
        // get "Tracks"
        pj.tracksNode = DomUtils.getFirstChildNode(liveSet, "Tracks");
        // The Tracks node is kept in pj because updateTracks appends the new tracks to it. The
        // templates must be cloned from it on the next line before cleanupTemplateDocument empties
        // it, otherwise there would be nothing left to clone.
        if (pj.tracksNode == null) {
            throw new ScWriterException("Tracks node is missing");
        }
        // clone document templates
        pj.templates = loadProjectTemplates(liveSet);
        // remove tracks from document, clean up chunks
        cleanupTemplateDocument(pj, modelDoc);
       
        // If cancelled here, no directory has been created yet.
        if (pRqController.isCancelled()) {
            return false;
        }

        // Creates the directories and copies the metadata assets before the XML is built, so a
        // cancel after this point leaves a project folder without an .als file.
        createProjectDirectoryStructure( mProjectDir, pRqController);
        /** update metadata */
        if (DEBUG) Log.d(TAG, "Updating Ableton XML document");
        // Project parameters are set first; updateTracks may append dummy tracks to modelDoc
        // itself when the model has none.
        updateProjectParams(pj, modelDoc);
        updateTracks(pj, modelDoc, selectedTracks, selectedInstruments, pRqController);

        // updateTracks stops early on cancel and leaves a partial document; this check keeps that
        // document from being written.
        if (pRqController.isCancelled()) {
            return false;
        }

        /** write xml document to a file */
        final String alsPath = mProjectDir + "/" + mProjectName + ".als";
        if (DEBUG) Log.d(TAG, "Writing Ableton XML document to a file: " + alsPath);
        // The XML is written last, after all DOM edits are finished.
        parser.write(alsPath, pj.document, pRqController);

        return true;
    }

    /**
     * Creates pathDir and its metadata subfolder, then copies three assets: Desktop.ini at the top
     * level, and the icon and cfg files inside the subfolder.
     */
    private void createProjectDirectoryStructure(String pathDir,
            RequestController pRqController) {
        String desktopIniFilePath = pathDir + "/" + PROJECT_MAIN_DESKTOPINI;
        String projectMetaDir     = pathDir + "/" + PROJECT_META_DIR;
        String icoFilePath        = projectMetaDir + "/" + PROJECT_META_FILE_ICON;
        String cfgFileName = projectMetaDir + "/" + PROJECT_META_FILE_CFG;
        FileUtils.createDirectory(pathDir);
        FileUtils.createDirectory(projectMetaDir);
        FileUtils.copyAsset(PROJECT_MAIN_DESKTOPINI, desktopIniFilePath, pRqController);
        FileUtils.copyAsset(PROJECT_META_FILE_ICON, icoFilePath, pRqController);
        FileUtils.copyAsset(PROJECT_META_FILE_CFG, cfgFileName, pRqController);
    }

    /**
     * Returns the current value and then increments it, so consecutive calls give 1, 2, 3 and so
     * on.
     */
    private int acquireNextChunkId() {
        return mNextChunkUniqueIndex++;
    }

    private int acquireNextTrackId() {
        return mNextTrackUniqueIndex++;
    }

    /**
     * Readies the clone templates and the output document. It empties the output Tracks node and
     * the Events of the audio track template and of every MIDI track template, so cloned tracks
     * start without clips. It strips WarpMarkers from both clip templates, and rewrites the audio
     * clip's FileRef to a relative "." path with zeroed search hints. The doc parameter is not
     * read.
     */
    private static void cleanupTemplateDocument(AbletonProject pj, final ScModel doc) throws ScWriterException {
        /** 1. remove all tracks from template document */
        DomUtils.removeChildren(pj.tracksNode);
        /**
         * Tracks are later cloned from the templates
         *
         * 2. remove chunk events from template clips
         */
        Element audioClipEventsNode = null;
        try {
            audioClipEventsNode = AbletonVisitor.getAudioTrackEvents(pj.templates.audioTrack);
            // Every one of the INSTRUMENTS_COUNT MIDI templates must have an Events node; the
            // first one missing aborts the export.
            for(int i=0;i<INSTRUMENTS_COUNT;i++){
            	final Element midiClipEventsNode = AbletonVisitor
            			.getMidiTrackEvents((Element) pj.templates.midiTracks.get(i));
            	if (midiClipEventsNode == null) {
            		throw new ScWriterException("Missing Events node in MidiClip hierarchy");
            	}
            	DomUtils.removeChildren(midiClipEventsNode);
            }
        } catch (ScReaderException e) {
            throw new ScWriterException(e.getMessage(), e);
        }
        // Checked after the try block because getAudioTrackEvents may return null rather than
        // throw.
        if (audioClipEventsNode == null) {
            throw new ScWriterException("Missing Events node in AudioClip hierarchy");
        }
        DomUtils.removeChildren(audioClipEventsNode);
        /** 3. remove warp markers from original template clips */
        DomUtils.purgeChildProtected(pj.templates.audioClip, "WarpMarkers");
        // Each clip clone gets its two fresh markers from updateChunkCommons later, so the
        // template's markers are purged here.
        DomUtils.purgeChildProtected(pj.templates.midiClip, "WarpMarkers");
        /** 4. remove data from "FileRef" node */
        final Element fileRefNode = AbletonVisitor.getAudioClipFileRef(pj.templates.audioClip);
        if(fileRefNode == null)
        {
            // there is no file ref
            throw new ScWriterException("Missing FileRef node in AudioClip hierarchy");
        }

        /** replace relative path with the current directory */
        final Element pathNode = DomUtils.getFirstChildNode(fileRefNode, "RelativePath");
        if(pathNode == null)
        {
            // there is no relative path node
            throw new ScWriterException("Missing RelativePath node in FileRef(AudioClip) hierarchy");
        }

        // update path element node and clean up the node
        DomUtils.setChildValueProtected(fileRefNode, "HasRelativePath", "true");
        // Marks the reference as relative and as a file rather than a folder. Data is purged
        // because updateAudioFileSearchHints appends the hex-encoded path to this node for each
        // clip.
        DomUtils.setChildValueProtected(fileRefNode, "RefersToFolder", "false");
        DomUtils.purgeChildProtected(fileRefNode, "Data");
        // create new relative path and append to node
        DomUtils.removeChildren(pathNode);
        // The new element is created by pj.document, which also owns the template clones, so it
        // can be appended to the template directly.
        Element childNode = pj.document.createElement("RelativePathElement");
        childNode.setAttribute("Dir", "."); // relative path in ableton format
        pathNode.appendChild(childNode);

        // remove PathHint and reset the search hint values
        final Element hintNode = DomUtils.getFirstChildNode(fileRefNode, "SearchHint");

        // if exists
        if(hintNode != null)
        {
            // SearchHint is optional. These zero placeholders stay in any clip whose audio file
            // does not exist, because updateAudioFileSearchHints returns before overwriting them.
            DomUtils.purgeChildProtected(hintNode, "PathHint");
            // set values to "must set" attributes
            DomUtils.setChildValueProtected(hintNode, "Crc", "0");
            DomUtils.setChildValueProtected(hintNode, "FileSize","0");
            DomUtils.setChildValueProtected(hintNode, "HasExtendedInfo", "false");
            DomUtils.setChildValueProtected(hintNode, "MaxCrcSize", "0");
        }
    }

    /**
     * Returns a fresh deep copy per chunk, so edits to one clip never reach the template or other
     * clips. Content types other than AUDIO and MIDI throw the unchecked IllegalStateException.
     */
    private Element cloneClipTemplate(AbletonTemplate template, TrackModel.ContentType contentType) {
        final Element clipElem;

        if (contentType == TrackModel.ContentType.AUDIO) {
            clipElem = template.audioClip;
        } else if (contentType == TrackModel.ContentType.MIDI) {
            clipElem = template.midiClip;
        } else {
            throw new IllegalStateException("Unsupported content type: " + contentType);
        }
        final Element clipElemClone = (Element) clipElem.cloneNode(DEEP_COPY);
        return clipElemClone;
    }

    /**
     * Audio tracks always clone the single audio template. MIDI tracks clone the template chosen
     * by their instrument, and NONE is rejected. The clone then takes the next track id as its Id
     * attribute. Ids are only consumed for tracks actually cloned; for example, with the second
     * model track deselected, the first and third get Ids 1 and 2.
     */
    private Element cloneTrackTemplate(AbletonTemplate template, TrackModel trackModel, InstrumentType instrument) {
        final Element trackElem;
        if (trackModel.contentType == TrackModel.ContentType.AUDIO) {
            trackElem = template.audioTrack;
        } else if (trackModel.contentType == TrackModel.ContentType.MIDI) {
                if(instrument == InstrumentType.NONE)
                {
                    throw new IllegalStateException("Midi track has to contain an instrument");
                }
                else
                {
                    // Instruments missing from instrumentsMap fall back to index 0.
                    int instrumentIndex = mapSoundcampToAbletonInstrument(instrument);
                    trackElem = (Element) template.midiTracks.get(instrumentIndex);
                }
        } else {
            throw new IllegalStateException("Unsupported content type: " + trackModel.contentType);
        }
        final Element trackElemClone = (Element) trackElem.cloneNode(DEEP_COPY);

        // assign new index for track
        int trackId = acquireNextTrackId();
        trackElemClone.setAttribute("Id", Integer.toString(trackId));
        if (DEBUG) Log.d(TAG, "Cloned a new " + trackModel.contentType.name() + " track, id: " + trackId);

        return trackElemClone;
    }
    
    /**
     * Values are positions in template.midiTracks, which follow the order of the MidiTrack
     * children in the template file, so reordering those tracks changes the sound each instrument
     * gets. Several types share a slot; for example, ROCK_GUITAR and JAZZ_GUITAR both use 9, and
     * TRUMPET shares 27 with TROMBONE.
     */
    private void initializeInstrumentMap(){
    	instrumentsMap.put(InstrumentType.GRAND_PIANO_1, 0);
    	instrumentsMap.put(InstrumentType.GRAND_PIANO_2, 0);
    	instrumentsMap.put(InstrumentType.ELECTRIC_PIANO_1, 1);
    	instrumentsMap.put(InstrumentType.ELECTRIC_PIANO_2, 2);
    	instrumentsMap.put(InstrumentType.ORGAN, 3);
    	instrumentsMap.put(InstrumentType.CLAVINET, 4);
    	instrumentsMap.put(InstrumentType.ROCK_ORGAN, 5);
    	
    	instrumentsMap.put(InstrumentType.FINGER_BASS, 6);
    	instrumentsMap.put(InstrumentType.PICKED_BASS, 7);
    	instrumentsMap.put(InstrumentType.SLAP_BASS, 8);
    	
    	instrumentsMap.put(InstrumentType.ELECTRIC_GUITAR, 9);
    	instrumentsMap.put(InstrumentType.ACOUSTIC_GUITAR, 10);
    	instrumentsMap.put(InstrumentType.ROCK_GUITAR, 9);
    	instrumentsMap.put(InstrumentType.ACOUSTIC_12STRINGS_GUITAR, 10);
    	instrumentsMap.put(InstrumentType.JAZZ_GUITAR, 9);
    	instrumentsMap.put(InstrumentType.CLASSIC_GUITAR, 10);
    	
    	instrumentsMap.put(InstrumentType.TIMPANI, 15);
    	instrumentsMap.put(InstrumentType.STRING_ENSEMBLE_1, 16);
    	instrumentsMap.put(InstrumentType.STRINGS_OCTAVE_1, 16);
    	instrumentsMap.put(InstrumentType.VIOLIN, 17);
    	instrumentsMap.put(InstrumentType.VIOLA, 18);
    	instrumentsMap.put(InstrumentType.CELLO, 19);
    	instrumentsMap.put(InstrumentType.PIZZICATO_STRINGS, 20);
    	instrumentsMap.put(InstrumentType.HARP, 21);
    	instrumentsMap.put(InstrumentType.UPRIGHT_BASS, 22);
    	instrumentsMap.put(InstrumentType.GAYAGEUM, 23);
    	instrumentsMap.put(InstrumentType.MARIMBA, 24);
    	instrumentsMap.put(InstrumentType.VIBRAPHONE, 25);
    	instrumentsMap.put(InstrumentType.CHOIR, 26);
    	
    	instrumentsMap.put(InstrumentType.TROMBONE, 27);
    	instrumentsMap.put(InstrumentType.FRENCH_HORN, 28);
    	instrumentsMap.put(InstrumentType.OBOE, 29);
    	instrumentsMap.put(InstrumentType.CLARINET, 30);
    	instrumentsMap.put(InstrumentType.FLUTE, 31);
    	instrumentsMap.put(InstrumentType.ALTO_SAXOPHONE, 32);
    	instrumentsMap.put(InstrumentType.TRUMPET, 27);
    	
    	instrumentsMap.put(InstrumentType.ACOUSTIC_DRUMS, 34);
    	instrumentsMap.put(InstrumentType.HIP_HOP_DRUMS, 33);
    	instrumentsMap.put(InstrumentType.CLUB_DRUMS, 33);
    	instrumentsMap.put(InstrumentType.PERCUSSION_DRUM, 35);
    	instrumentsMap.put(InstrumentType.LOOPMASTERS_TRAP, 33);
    	instrumentsMap.put(InstrumentType.ACOUSTIC_ELECTRONIC_DRUMS, 34);
    	instrumentsMap.put(InstrumentType.JAZZ_DRUMS, 34);
    	instrumentsMap.put(InstrumentType.ROCK_DRUMS, 34);
    	instrumentsMap.put(InstrumentType.LOOPMASTERS_STUDIO, 34);
    }
    
    /**
     * Unboxes the mapped index, or returns 0 when the map has no entry, so an unmapped instrument
     * gets the first MIDI template.
     */
    private int mapSoundcampToAbletonInstrument(InstrumentType instrument){
    	Integer indexInteger = (Integer) instrumentsMap.get(instrument);
    	int index = 0;
    	if(indexInteger != null){
    		index = (int)indexInteger;
    	}
    	return index;
    }

    /**
     * Adds four tracks to the model itself: two MIDI tracks named "MIDI" with dummy colours 0 and
     * 1, then two audio tracks named "Audio" with colours 2 and 3. No chunks are added by this
     * method.
     */
    private void generateDummyTracks(ScModel md) {
        if (DEBUG) Log.d(TAG, "No tracks available - generating 4 default tracks (Ableton does not support empty projects)");
        /** add 2 MIDI tracks */
        for (int i = 0; i < 2; ++i) {
            final TrackModel tm = new TrackModel();
            tm.contentType = TrackModel.ContentType.MIDI;
            tm.colorRgb = AbletonConst.DUMMY_TRACK_COLORS[i];
            tm.name = "MIDI";
            md.tracks.add(tm);
        }
        /** add 2 audio tracks */
        for (int i = 2; i < 4; ++i) {
            final TrackModel tm = new TrackModel();
            tm.contentType = TrackModel.ContentType.AUDIO;
            tm.colorRgb = AbletonConst.DUMMY_TRACK_COLORS[i];
            tm.name = "Audio";
            md.tracks.add(tm);
        }
    }

    /**
     * Maps the source's resize type to a WarpMode value: "Resamping", as spelled in the enum,
     * gives "3", and every other type, including TimeStretching, gives "0".
     */
    private String getWarpMode(AudioSourceModel audioSource) {
        // one warp mode per chunk
        String warpMode;
        switch (audioSource.resizeType) {
        case Resamping:
            warpMode = "3"; // "Re-Pitch"
            break;
        case TimeStretching:
        default:
            warpMode = "0"; // "Beats"
            break;
        }

        return warpMode;
    }

    /**
     * Takes the first AudioClip under the audio track template's Events and clones it again. The
     * clip template therefore survives when cleanupTemplateDocument later empties that Events
     * node.
     */
    private static Element loadAudioClipTemplate(Element audioTrackTemplate) throws ScWriterException {
        /** find node path to clip template */
        Element audioEventsNode = null;
        try {
            audioEventsNode = AbletonVisitor.getAudioTrackEvents(audioTrackTemplate);
        } catch (ScReaderException e) {
            throw new ScWriterException(e.getMessage(), e);
        }
        if (audioEventsNode == null) {
            throw new ScWriterException("Missing Events element in a AudioTrack hierarchy");
        }
        Element audioClipNode = DomUtils.getFirstChildNode(audioEventsNode, "AudioClip");
        if (audioClipNode == null) {
            throw new ScWriterException("Missing AudioClip element");
        }
        /** clone template node */
        Element audioClipNodeClone = (Element) audioClipNode.cloneNode(DEEP_COPY);
        return audioClipNodeClone;
    }

    /**
     * Only the first AudioTrack child is used as the audio track template.
     */
    private static Element loadAudioTrackTemplate(Element tracksNodeTemplate) throws ScWriterException {
        /** clone track template node */
        Element audioTrackNode = DomUtils.getFirstChildNode(tracksNodeTemplate, "AudioTrack");
        if (audioTrackNode == null) {
            throw new ScWriterException("Missing AudioTrack element");
        }
        Element audioTrackNodeClone = (Element) audioTrackNode.cloneNode(DEEP_COPY);
        return audioTrackNodeClone;
    }

    private static Element loadMidiClipTemplate(Element midiTrackTemplate) throws ScWriterException {
        /** find node path to clip template */
        final Element midiClipEventsNode = AbletonVisitor.getMidiTrackEvents(midiTrackTemplate);
        if (midiClipEventsNode == null) {
            throw new ScWriterException("Missing Events element in a MidiTrack hierarchy");
        }
        Element midiClipNode = DomUtils.getFirstChildNode(midiClipEventsNode, "MidiClip");
        if (midiClipNode == null) {
            throw new ScWriterException("Missing MidiClip element");
        }
        /** clone template node */
        Element midiClipNodeClone = (Element) midiClipNode.cloneNode(DEEP_COPY);
        return midiClipNodeClone;
    }

    /**
     * Clones the first INSTRUMENTS_COUNT MidiTrack children in document order; their positions
     * become the indices that instrumentsMap refers to.
     */
    private static List loadMidiTrackTemplate(Element tracksNodeTemplate) throws ScWriterException {
        /** clone track template nodes, one per instrument */
        List midiTrackNodes = DomUtils.getChildNodes(tracksNodeTemplate, "MidiTrack");
        List midiTrackNodesClone = new ArrayList();
        for(int i=0;i<INSTRUMENTS_COUNT;i++){
        	if(midiTrackNodes.get(i) == null){
        		throw new ScWriterException("Missing MidiTrack element");
        	}
        	Element midiTrackNodeClone = (Element) ((Element)midiTrackNodes.get(i)).cloneNode(DEEP_COPY);
        	midiTrackNodesClone.add(midiTrackNodeClone);
        }
        return midiTrackNodesClone;
    }

    /**
     * Order matters: each clip template is read from the already cloned track template. The loop
     * loads a MidiClip from each of the 37 MIDI templates, so all of them must contain one, but
     * only the clip from the last one stays in template.midiClip.
     */
    private static AbletonTemplate loadProjectTemplates(Element liveSetNode) throws ScWriterException {
        final AbletonTemplate template = new AbletonTemplate();
        Element tracksNode = DomUtils.getFirstChildNode(liveSetNode, "Tracks");
        if (tracksNode == null) {
            throw new ScWriterException("Tracks node is required but missing");
        }
        // clone track templates for each content type
        template.audioTrack = loadAudioTrackTemplate(tracksNode);
        template.audioClip = loadAudioClipTemplate(template.audioTrack);
        template.midiTracks = loadMidiTrackTemplate(tracksNode);
        for(int i=0;i<INSTRUMENTS_COUNT;i++){
        	template.midiClip = loadMidiClipTemplate((Element)template.midiTracks.get(i));
        }
        return template;
    }

    /**
     * Converts each fade from milliseconds to seconds and then to project beats with toAbletonBpm.
     * The Fades node and both length nodes must exist before any value is written.
     */
    private void updateAudioChunkFadeInOuts(Element clipElement, ChunkModel chunk) throws ScWriterException {
        float fadeInSec = Units.msToSeconds(chunk.fadeInMs);
        float fadeOutSec = Units.msToSeconds(chunk.fadeOutMs);

        final Element fadesNode = DomUtils.getFirstChildNode(clipElement, "Fades");
        if (fadesNode == null) {
            throw new ScWriterException("Fades node not found in AudioClip hierarchy");
        }
        Element fadeInLengthNode = DomUtils.getFirstChildNode(fadesNode, "FadeInLength");
        Element fadeOutLengthNode = DomUtils.getFirstChildNode(fadesNode, "FadeOutLength");
        if (fadeInLengthNode == null) {
            throw new ScWriterException("FadeInLength node not found in AudioClip hierarchy");
        }
        if (fadeOutLengthNode == null) {
            throw new ScWriterException("FadeOutLength node not found in AudioClip hierarchy");
        }
        fadeInSec = toAbletonBpm(fadeInSec);
        fadeOutSec = toAbletonBpm(fadeOutSec);
        /** set fade-in and fade-out */
        fadeInLengthNode.setAttribute("Value", Float.toString(fadeInSec));
        fadeOutLengthNode.setAttribute("Value", Float.toString(fadeOutSec));
        // Marks both fades as non-default next to the explicit lengths written above.
        DomUtils.setChildValueProtected(fadesNode, "IsDefaultFadeIn", "false");
        DomUtils.setChildValueProtected(fadesNode, "IsDefaultFadeOut", "false");
    }

    /**
     * For each chunk, in model order, it clones the audio clip template, sets time, name and warp
     * markers, colour, file reference, fades and loop. The clip is then appended to this track's
     * Events. Any missing node throws and aborts the whole export. The method returns true in
     * every path that does not throw.
     */
    private boolean updateAudioChunks(AbletonProject pj, Element trackNode, TrackModel track) throws ScWriterException {
        /** locate destination for new clips of the track */
        Element clipEventsNode = null;
        try {
            clipEventsNode = AbletonVisitor.getAudioTrackEvents(trackNode);
        } catch (ScReaderException e) {
            throw new ScWriterException(e.getMessage(), e);
        }
        if (clipEventsNode == null) {
            throw new ScWriterException("Missing Events node in AudioTrack hierarchy");
        }
        for (ChunkModel chunk : track.chunks) {
            /** clone clip template */
            Element audioClipNode = cloneClipTemplate(pj.templates, track.contentType);
            updateChunkCommons(pj, audioClipNode, chunk);
            /** update clip color to track color */
            updateClipColor(audioClipNode, track.colorRgb);
            /** add reference to file from AudioSourceModel structure */
            updateAudioFileRef(pj, audioClipNode, chunk);
            /** update audio chunk fade-in/fade-out */
            updateAudioChunkFadeInOuts(audioClipNode, chunk);
            /** update audio chunk parameters */
            updateAudioChunkSource(audioClipNode, chunk);
            /** add clip to track */
            pj.document.adoptNode(audioClipNode);
            clipEventsNode.appendChild(audioClipNode);
        }
        return true;
    }

    /**
     * Sets warping and the loop window, with times converted from milliseconds to seconds and then
     * to beats. The hidden loop mirrors the visible one.
     */
    private void updateAudioChunkSource(Element clipNode, ChunkModel chunk) throws ScWriterException {
        final Element loopNode = DomUtils.getFirstChildNode(clipNode, "Loop");
        if(loopNode == null) {
            throw new ScWriterException("Loop node is missing in AudioClip hierarchy");
        }
        AudioSourceModel src = chunk.audioSource;
        if(src == null) {
            throw new ScWriterException("AudioSourceModel missing in ChunkModel");
        }

        // set warp flag
        DomUtils.setChildValueProtected(clipNode, "IsWarped", "true");
        DomUtils.setChildValueProtected(clipNode, "WarpMode", getWarpMode(src));

        // filling the sample limits
        float loopStartBeats = toAbletonBpm(Units.msToSeconds(src.loopStartMs));
        float loopEndBeats = toAbletonBpm(Units.msToSeconds(src.loopEndMs));
        float dataStartBeats = toAbletonBpm(Units.msToSeconds(src.dataStartMs));
        /** remap positive infinity to chunk's length */
        if(Float.POSITIVE_INFINITY == loopEndBeats) {
            loopEndBeats = toAbletonBpm(Units.msToSeconds(chunk.endMs - chunk.startMs));
        }
        String loopStart = Float.toString(loopStartBeats);
        String loopEnd = Float.toString(loopEndBeats);

        // Offset of the data start from the loop start in beats; for example, data at 3 beats and
        // loop at 1 beat give "2.0".
        String startRelative = Float.toString(dataStartBeats - loopStartBeats);
        String hiddenLoopStart = loopStart;
        String hiddenLoopEnd = loopEnd;

        String loopOn = Boolean.toString(chunk.isLooped);

        DomUtils.setChildValueProtected(loopNode, "LoopStart", loopStart);
        DomUtils.setChildValueProtected(loopNode, "LoopEnd", loopEnd);
        DomUtils.setChildValueProtected(loopNode, "HiddenLoopStart", hiddenLoopStart);
        DomUtils.setChildValueProtected(loopNode, "HiddenLoopEnd", hiddenLoopEnd);
        DomUtils.setChildValueProtected(loopNode, "StartRelative", startRelative);
        DomUtils.setChildValueProtected(loopNode, "LoopOn", loopOn);
    }

    /**
     * Needs an AudioSourceModel with a non-empty path. FileRef and its Name child must exist
     * before Name is set to the file's basename; after that, the size, CRC and path hints are
     * filled in.
     */
    private void updateAudioFileRef(AbletonProject pj, Element audioClipNode, ChunkModel chunk) throws ScWriterException {
        /** path to original file */
        final AudioSourceModel audioSource = chunk.audioSource;
        if(audioSource == null) {
            throw new ScWriterException("Missing AudioSourceModel!");
        }
        if (audioSource.file == null || audioSource.file.isEmpty()) {
            throw new ScWriterException("Missing path to file in AudioSourceModel!");
        }
        final Element fileRefNode = AbletonVisitor.getAudioClipFileRef(audioClipNode);
        if(fileRefNode == null) {
            throw new ScWriterException("Missing FileRef node in AudioClip hierarchy");
        }
        // check if "Name" subnode exists
        final Element nameNode = DomUtils.getFirstChildNode(fileRefNode, "Name");
        if(nameNode == null) {
            throw new ScWriterException("Missing Name node in FileRef(AudioClip) hierarchy");
        }

        /** update related path */
        // file name with extension, removed path
        DomUtils.setChildValueProtected(fileRefNode, "Name", FileUtils.getBasename(audioSource.file));

        /** set search hints - name attribute, path, file size etc */
        updateAudioFileSearchHints(pj, fileRefNode, audioSource.file);
    }

    /**
     * Fills Data with the file's absolute path as hex-encoded UTF-16 text and fills SearchHint
     * with size, CRC and the CRC window. If the file does not exist, it returns before any of this
     * and leaves the zeroed placeholders from cleanup. This debug line is logged even when DEBUG
     * is off.
     */
    private void updateAudioFileSearchHints(AbletonProject pj, Element fileRefNode, String path)
            throws ScWriterException {
        Log.d(TAG, "updateAudioFileSearchHints: File path is: " + path);
        final Element searchHintNode = DomUtils.getFirstChildNode(fileRefNode, "SearchHint");
        final Element dataElement    = DomUtils.getFirstChildNode(fileRefNode, "Data");

        if (searchHintNode == null) {
            throw new ScWriterException("Missing SearchHint node in FileRef(AudioClip) hierarchy");
        }
        if (dataElement == null) {
            throw new ScWriterException("Missing Data node in FileRef(AudioClip) hierarchy");
        }

        final File file = new File(path);
        if (!file.exists()) {
            if (DEBUG) Log.d(TAG, "Audio file does not exist: " + path);
            return;
        }
        /** extract file size */
        final long fileSize = file.length();
        /** calculate CRC of the file's content */
        long crc;
        // A cached value skips reading the file again.
        final Long crcCached = (Long)mCrcCache.get(path);
        if (crcCached != null) {
            crc = crcCached.longValue();
        } else {
            crc = calculateFileCrc(file);
        }

        /** convert path to hex coded utf-16 text */
        String pathHexStr;
        // Java's UTF-16 encoder writes a big-endian byte-order mark first, so a path "a" becomes
        // the bytes FE FF 00 61 and the hex text "feff0061".
        byte[] path4xBytes = path.getBytes(StandardCharsets.UTF_16);
        char[] pathHexChars = encodeHex(path4xBytes);
        pathHexStr = new String(pathHexChars);
        // line is 80
        final int lineLen = 80; // in characters
        final int pathLen = pathHexStr.length();
        final StringBuilder sb = new StringBuilder();

        // Splits the hex text into lines of at most 80 characters, each preceded by a newline. A
        // 200-character string becomes "\n" plus 80, "\n" plus 80, and "\n" plus 40 characters.
        int p = 0;
        int nextLenInc = 0;
        while (p < pathHexStr.length()) {
            nextLenInc = Math.min(pathLen, p + lineLen);
            sb.append("\n")
                .append(pathHexStr.substring(p, nextLenInc));
            p = nextLenInc;
        }
        /** add text child note with data */
        dataElement.appendChild(pj.document.createTextNode(sb.toString()));

        /** set file size */
        DomUtils.setChildValueProtected(searchHintNode, "FileSize", Long.toString(fileSize));
        /** set crc */
        DomUtils.setChildValueProtected(searchHintNode, "Crc", Long.toString(crc));
        /** set Max crc size */
        DomUtils.setChildValueProtected(searchHintNode, "MaxCrcSize", Long.toString(CRC_MAX_DATA));
        /** set has extended info as false */
        DomUtils.setChildValueProtected(searchHintNode, "HasExtendedInfo", "false");
    }

    /**
     * Computes the CRC with a Crc configured as Crc.BUYPASS over at most the first CRC_MAX_DATA
     * bytes. The same limit is written to MaxCrcSize, so the two values stay in step.
     */
    private long calculateFileCrc(File path) throws ScWriterException {
        /** calculate CRC over the beginning of the file */
        final Crc crcInst = new Crc(Crc.BUYPASS);
        /** size limit on the data read for CRC calculation */
        final long readMaxBytes = CRC_MAX_DATA;

        long crc = 0;
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(path))) {
            int offset = 0;
            // get the smaller between max data to check and file size
            int countTooRead = (int) Math.min(readMaxBytes, path.length());
            byte[] buff = new byte[countTooRead];

            // A single read may return fewer bytes than asked, so reading continues until
            // countTooRead bytes have been fed to the CRC.
            while (countTooRead > offset) {
                final int countRead
                        = inputStream.read(buff, offset, (countTooRead - offset));
                crcInst.processBlock(buff, countRead);
                offset += countRead;
            }
            crc = crcInst.get();
        } catch (IOException e) {
            throw new ScWriterException("CRC calculation failed!", e);
        }
        return crc;
    }

    /**
     * Shared by audio and MIDI clips. It writes the start time to both the clip's Time attribute
     * and CurrentStart, and the end time to CurrentEnd, all in project beats. It names the clip,
     * falling back to "Clip N" from the chunk counter. It adds a two-point warp map from (0 s, 0
     * beats) to (1.875 / bpm s, 0.03125 beats). All four nodes are checked before anything is
     * written.
     */
    private void updateChunkCommons(AbletonProject pj, Element audioClipNode, ChunkModel src) throws ScWriterException {
        float chunkStartSec = Units.msToSeconds(src.startMs);
        float chunkEndSec   = Units.msToSeconds(src.endMs);
        chunkStartSec = toAbletonBpm(chunkStartSec);
        chunkEndSec   = toAbletonBpm(chunkEndSec);

        /** there are 4 nodes to update - properties cached */
        final Element fileRefNodeStartNode = DomUtils.getFirstChildNode(audioClipNode, "CurrentStart");
        final Element fileRefNodeEndNode   = DomUtils.getFirstChildNode(audioClipNode, "CurrentEnd");
        final Element fileRefNameNode      = DomUtils.getFirstChildNode(audioClipNode, "Name");
        final Element fileRefWarpNode      = DomUtils.getFirstChildNode(audioClipNode, "WarpMarkers");
        if (fileRefNodeStartNode == null) {
            throw new ScWriterException("CurrentStart node is missing in *Clip hierarchy");
        }
        if (fileRefNodeEndNode == null) {
            throw new ScWriterException("CurrentEnd node is missing in *Clip hierarchy");
        }
        if (fileRefNameNode == null) {
            throw new ScWriterException("Name node is missing in *Clip hierarchy");
        }
        if (fileRefWarpNode == null) {
            throw new ScWriterException("WarpMarker node is missing in *Clip hierarchy");
        }

        /** update time */
        audioClipNode.setAttribute("Time", Float.toString(chunkStartSec));
        fileRefNodeStartNode.setAttribute("Value", Float.toString(chunkStartSec));
        /** update end */
        fileRefNodeEndNode.setAttribute("Value", Float.toString(chunkEndSec));
        /** update name */
        String clipName = src.name;
        // Only unnamed chunks consume a chunk id, so the first unnamed clip of an export on a new
        // instance is "Clip 1".
        if (clipName == null) {
            clipName = "Clip " + acquireNextChunkId();
        }
        fileRefNameNode.setAttribute("Value", clipName);

        // <WarpMarker SecTime="0" BeatTime="0" />
        Element beginMarker = pj.document.createElement("WarpMarker");
        beginMarker.setAttribute("SecTime", "0");
        beginMarker.setAttribute("BeatTime", "0");
        /** seconds of BEATTIME_60BPM beats at the project tempo (60 * 0.03125 / bpm) */
        float beatSeconds = 1.875F / mBpm;
        // At 120 BPM the end marker sits at 1.875 / 120 = 0.015625 seconds.
        Element endMarker = pj.document.createElement("WarpMarker");
        endMarker.setAttribute("SecTime", Float.toString(beatSeconds));
        endMarker.setAttribute("BeatTime", Float.toString(BEATTIME_60BPM));
        fileRefWarpNode.appendChild(beginMarker);
        fileRefWarpNode.appendChild(endMarker);
    }

    /**
     * Writes initial volume and pan values and is used both for the master mixer and for each
     * track's mixer.
     */
    private void updateMixer(Element mixer, float volume, float balance) throws ScWriterException {
        final Element volumeNode = DomUtils.getFirstChildNode(mixer, "Volume");
        if (volumeNode == null) {
            throw new ScWriterException("Master Volume node missing");
        }
        final Element panNode = DomUtils.getFirstChildNode(mixer, "Pan");
        if (panNode == null) {
            throw new ScWriterException("Master Pan node missing");
        }
        DomUtils.setInitialFloatValue(volumeNode, volume);
        DomUtils.setInitialFloatValue(panNode, balance);
    }

  /**
   * Builds one MidiClip per chunk that has a MIDI source and appends it to the track's Events.
   * Each clip gets common timing and name, one KeyTrack per played key, the track colour, loop
   * settings and automation envelopes. Envelope targets use ids starting at midiControllerStartId,
   * the same base updateMidiControllersIds assigned to this track.
   */
  private void updateMidiChunks(AbletonProject pj, Element trackNode, TrackModel track, int midiControllerStartId) throws ScWriterException {
      /** locate destination for new clips of the track */
      Element clipEventsNode;
      try {
          clipEventsNode = AbletonVisitor.getMidiTrackEvents(trackNode);
          if (clipEventsNode == null) {
              throw new ScWriterException("Missing Events node in MidiTrack hierarchy");
          }
      } catch (InvalidParameterException e) {
          throw new ScWriterException(e.getMessage(), e);
      }

      for (final ChunkModel chunk : track.chunks) {
          final MidiSourceModel src = chunk.midiSource;
          // A chunk without a MIDI source produces no clip and does not abort the track.
          if (src == null) {
              // skip chunks without MIDI source
              Log.nW(TAG, "Chunk has no MIDI source: " + chunk);
              continue;
          }
          /** clone clip template */
          Element audioClipNode = cloneClipTemplate(pj.templates, track.contentType);
          /** update commons and events */
          updateChunkCommons(pj, audioClipNode, chunk);
          // MIDI Notes
          Element notesNode = DomUtils.getFirstChildNode(audioClipNode, "Notes");
          if(notesNode == null) {
              throw new ScWriterException("MidiClip node does not exist");
          }
          
          // Note events are grouped per key before any XML is built, so each key gets one
          // KeyTrack.
          final Map noteMap = createNotesMap(chunk);
          putMapIntoAbletonNodes(pj, notesNode, noteMap);
          
          /** update clip color to track color */
          updateClipColor(audioClipNode, track.colorRgb);

          Boolean loopingEnabled = chunk.isLooped;
          // Loop
          Element loopOnNode = AbletonVisitor.getClipLoopOn(audioClipNode);
          if(loopOnNode == null) {
              throw new ScWriterException("LoopOn element not found in a MidiClip template");
          }
          loopOnNode.setAttribute("Value", (loopingEnabled ? "true" : "false"));
          // The loop values here are converted with toAbletonBpm applied to the millisecond value,
          // followed by Units.msToSeconds.
          float loopStartSeconds = Units.msToSeconds(toAbletonBpm(src.loopStartMs));
          float loopEndSeconds = Units.msToSeconds(toAbletonBpm(src.loopEndMs));
          float loopStartOffsetSeconds = Units.msToSeconds(toAbletonBpm(src.dataStartMs)) - loopStartSeconds;

          /** update loop start */
          Element loopStartNode = AbletonVisitor.getClipLoopStart(audioClipNode);
          if(loopStartNode == null) {
              throw new ScWriterException("LoopOn element not found in a MidiClip template");
          }
          loopStartNode.setAttribute("Value", Float.toString(loopStartSeconds));
          /** update loop end */
          Element loopEndNode = AbletonVisitor.getClipLoopEnd(audioClipNode);
          if(loopEndNode == null) {
              throw new ScWriterException("LoopEnd element not found in a MidiClip template");
          }
          loopEndNode.setAttribute("Value", Float.toString(loopEndSeconds));
          /** update loop start relative */
          Element startRelativeNode = AbletonVisitor.getClipStartRelative(audioClipNode);
          if(startRelativeNode == null) {
              throw new ScWriterException("StartRelative element not found in a MidiClip template");
          }
          startRelativeNode.setAttribute("Value", Float.toString(loopStartOffsetSeconds));

          //envelopes
          Element envelopesNode = DomUtils.getFirstChildNode(audioClipNode, "Envelopes");
          if(envelopesNode == null) {
              throw new ScWriterException("Envelopes element not found in a MidiClip template");
          }
          
          // When the chunk has no pitch bend, channel pressure or controller events, the map is
          // empty and the template's Envelopes content is left as it is.
          Map envelopesMap = createEnvelopesMap(chunk, midiControllerStartId);
          
          if(!envelopesMap.isEmpty()){
        	  putEnvelopesIntoAbletonNodes(pj, envelopesNode, envelopesMap);
          }
          

          /** add clip to track */
          clipEventsNode.appendChild(audioClipNode);
      } // midi chunks
  }
  
    /**
     * Appends one KeyTrack per map key under KeyTracks. Each KeyTrack holds a Notes child with one
     * MidiNoteEvent per note, followed by a MidiKey element giving the key number. Keys come out
     * in HashMap order, not sorted. Note time and duration are converted from milliseconds to
     * seconds and then to beats.
     */
    private void putMapIntoAbletonNodes(AbletonProject pj, Element notesNode, Map noteMap) throws ScWriterException {
        Element keyTracksNode = DomUtils.getFirstChildNode(notesNode, "KeyTracks");
        if(keyTracksNode == null) {
            throw new ScWriterException("MidiClip node does not exist");
        }
        /** traverse through midi map and fill xml notes structure */
        for(Object record : noteMap.entrySet()){
            Map.Entry element = (Map.Entry)record;
            /** this is key track node */
            int midiKeyNote = (int)element.getKey();
            Element newKeyTrackNode = pj.document.createElement("KeyTrack");
            keyTracksNode.appendChild(newKeyTrackNode);
            Element newNotesNode = pj.document.createElement("Notes");
            newKeyTrackNode.appendChild(newNotesNode);
            /** this is a single note in a queue */
            for(Object valueRecord : (ArrayDeque)element.getValue()){
                NoteAppearance note = (NoteAppearance)valueRecord;
                float timeSeconds = Units.msToSeconds(note.timeMs);
                timeSeconds = toAbletonBpm(timeSeconds);
                float durationSeconds = Units.msToSeconds(note.durationMs);
                durationSeconds = toAbletonBpm(durationSeconds);
                /** create MidiNoteEvent */
                Element newNoteElement = pj.document.createElement("MidiNoteEvent");
                newNoteElement.setAttribute("Time", (String.valueOf(timeSeconds)));
                newNoteElement.setAttribute("Duration", (String.valueOf(durationSeconds)));
                newNoteElement.setAttribute("Velocity", (String.valueOf(note.velocity)));
                newNoteElement.setAttribute("OffVelocity", (String.valueOf(note.offVelocity)));
                // createNotesMap never changes isEnabled, so every note is written as enabled.
                newNoteElement.setAttribute("IsEnabled", (String.valueOf(note.isEnabled)));
                /** add it to entire notes node */
                newNotesNode.appendChild(newNoteElement);
            } //end note
            /** create midiKey node */
            Element newMidiKeyElement  = pj.document.createElement("MidiKey");
            newMidiKeyElement.setAttribute("Value", (String.valueOf(midiKeyNote)));
            /** add it to keyTrack */
            newKeyTrackNode.appendChild(newMidiKeyElement);

        } //end map iterate
    }
    
    /**
     * Needs an inner Envelopes element inside the clip's Envelopes. For each pointee id it builds
     * ClipEnvelope > EnvelopeTarget > PointeeId plus Automation > Events. That is seeded with a
     * FloatEvent of value 0 at a fixed negative time, followed by one FloatEvent per recorded
     * value, in event order, with times converted to beats.
     */
    private void putEnvelopesIntoAbletonNodes(AbletonProject pj, Element envelopesNode, Map envelopesMap) throws ScWriterException{
    	Element envelopesChildNode = DomUtils.getFirstChildNode(envelopesNode, "Envelopes");
        if(envelopesChildNode == null) {
            throw new ScWriterException("Envelopes node does not exist");
        }
        for(Object record : envelopesMap.entrySet()){
            Map.Entry element = (Map.Entry)record;
            /** this is a clip envelope node */
            int pointeeId = (int)element.getKey();
            Element newClipEnvelopeNode = pj.document.createElement("ClipEnvelope");
            envelopesChildNode.appendChild(newClipEnvelopeNode);
            Element newEnvelopeTargetNode = pj.document.createElement("EnvelopeTarget");
            newClipEnvelopeNode.appendChild(newEnvelopeTargetNode);
            Element newPointeeIdNode = pj.document.createElement("PointeeId");
            newEnvelopeTargetNode.appendChild(newPointeeIdNode);
            newPointeeIdNode.setAttribute("Value", (String.valueOf(pointeeId)));
            Element newAutomationNode = pj.document.createElement("Automation");
            newClipEnvelopeNode.appendChild(newAutomationNode);
            Element newEventsNode = pj.document.createElement("Events");
            newAutomationNode.appendChild(newEventsNode);
            /** initial value of the envelope */
            Element initialValue = pj.document.createElement("FloatEvent");
            initialValue.setAttribute("Time", (String.valueOf(-63072000L)));
            initialValue.setAttribute("Value", (String.valueOf(0)));
            newEventsNode.appendChild(initialValue);
            
            /** float events of the envelope node */
            for(Object valueRecord : (ArrayList)element.getValue()){
                EnvelopeAppearance envelopeAppearance = (EnvelopeAppearance)valueRecord;
                float timeSeconds = Units.msToSeconds(envelopeAppearance.timeMs);
                timeSeconds = toAbletonBpm(timeSeconds);
                /** create automationEvent */
                Element newFloatEventElement = pj.document.createElement("FloatEvent");
                newFloatEventElement.setAttribute("Time", (String.valueOf(timeSeconds)));
                newFloatEventElement.setAttribute("Value", (String.valueOf(envelopeAppearance.value)));
                newEventsNode.appendChild(newFloatEventElement);
                
            } //end envelope
        } //end map iterate
    }
    
    /**
     * Pairs note-ons with note-offs per key on any channel, because the status byte is masked with
     * BYTE1_COMMAND_MASK. A note-on with non-zero velocity adds a note to that key's deque. A
     * note-off, or a note-on with velocity 0, sets duration and off velocity on the newest note of
     * that key. Example: key 60 on at 1000 ms and off at 1500 ms gives duration 500 ms. A note
     * never closed keeps duration 0.
     */
    private HashMap createNotesMap(ChunkModel chunk){
    	final HashMap<Integer, ArrayDeque<NoteAppearance>> noteMap = new HashMap<Integer, ArrayDeque<NoteAppearance>>();
        if(chunk.midiSource != null){
   	         for (final MidiEventModel midiEvent : chunk.midiSource.events) {
   	             if ((midiEvent.byte1 & MidiConst.BYTE1_COMMAND_MASK) == MidiConst.MESSAGE_NOTE_ON && midiEvent.byte2 < MidiConst.MIDI_UPPER_LIMIT_EXCLUSIVE && midiEvent.byte3 != 0) {
   	                 // note on - check if midi key/note does exist, if not create new
   	                 if(!noteMap.containsKey(midiEvent.byte2)){
   	                     noteMap.put(midiEvent.byte2, new ArrayDeque());
   	                 }
   	                 NoteAppearance na = new NoteAppearance();
   	                 na.timeMs = midiEvent.offsetMs;
   	                 na.velocity = midiEvent.byte3;
   	                 noteMap.get(midiEvent.byte2).add(na);
   	             } else if (((midiEvent.byte1 & MidiConst.BYTE1_COMMAND_MASK) == MidiConst.MESSAGE_NOTE_OFF || (midiEvent.byte1 & MidiConst.BYTE1_COMMAND_MASK) == MidiConst.MESSAGE_NOTE_ON)
   	                     && midiEvent.byte2 < MidiConst.MIDI_UPPER_LIMIT_EXCLUSIVE) {
   	                 // note went away - update note with length
   	                 final ArrayDeque<NoteAppearance> notes = noteMap.get(midiEvent.byte2);
   	                 // An off event for a key with no recorded note is ignored.
   	                 if (notes != null && !notes.isEmpty()) {
   	                     NoteAppearance na = notes.getLast();
   	                     na.durationMs = midiEvent.offsetMs - na.timeMs;
   	                     na.offVelocity = midiEvent.byte3;
   	                 }
   	             }
   	         } //end events
        }
    	return noteMap;
    }
    
    /**
     * Groups controller-type events into lists keyed by pointee id: pitch bend uses the start id,
     * channel pressure uses start + 1, and control change n uses start + n + 2. With start 15842,
     * CC 7 goes to 15851 and CC 127 to 15971. Unlike note handling, status bytes are compared
     * whole, without BYTE1_COMMAND_MASK.
     */
    private HashMap createEnvelopesMap(ChunkModel chunk, int midiControllerStartId){

        final HashMap<Integer, ArrayList<EnvelopeAppearance>> envelopesMap = new HashMap<Integer, ArrayList<EnvelopeAppearance>>();
        EnvelopeAppearance ea;
        int pointeeId = midiControllerStartId;
        
        if(chunk.midiSource != null){
	        for (final MidiEventModel midiEvent : chunk.midiSource.events) {
	        	
	        	// Reset for each event, because the branches below add offsets to the base id.
	        	pointeeId = midiControllerStartId;
	            if (midiEvent.byte1 == MidiConst.MESSAGE_PITCH_BEND && midiEvent.byte2 < MidiConst.MIDI_UPPER_LIMIT_EXCLUSIVE) {
	            	//pitch bend - 14-bit value centered at 0
	            	if(!envelopesMap.containsKey(pointeeId)){
	                    envelopesMap.put(pointeeId, new ArrayList<EnvelopeAppearance>());
	                }
	            	
	            	ea = new EnvelopeAppearance();
	            	ea.timeMs = midiEvent.offsetMs;
	            	// Joins the two 7-bit data bytes into a 14-bit value and subtracts
	            	// MidiConst.DEFAULT_PITCHBEND; for example, byte2 0 and byte3 64 give 8192 -
	            	// DEFAULT_PITCHBEND.
	            	ea.value = ((midiEvent.byte3<<7) | (midiEvent.byte2 & 0x7f)) - MidiConst.DEFAULT_PITCHBEND;
	            	
	            	envelopesMap.get(pointeeId).add(ea);
	            	
	            } else if(midiEvent.byte1 == MidiConst.MESSAGE_CHANNEL_PRESSURE && midiEvent.byte2 < MidiConst.MIDI_UPPER_LIMIT_EXCLUSIVE) {
	        	   //channel aftertouch
        			pointeeId = pointeeId + 1;
	        	   if(!envelopesMap.containsKey(pointeeId)){
		                    envelopesMap.put(pointeeId, new ArrayList<EnvelopeAppearance>());
		                }
		            ea = new EnvelopeAppearance();
		            ea.timeMs = midiEvent.offsetMs;
		            ea.value = midiEvent.byte2;
		            
		            envelopesMap.get(pointeeId).add(ea);
	           } else if (midiEvent.byte1 == MidiConst.MESSAGE_CC && midiEvent.byte2 < MidiConst.MIDI_UPPER_LIMIT_EXCLUSIVE){
		          //control change - control number (0-127) - value (0-127)
	        	  pointeeId = pointeeId + midiEvent.byte2 + 2; //the first 2 ids are used by pitch bend and aftertouch
	        	   if(!envelopesMap.containsKey(pointeeId)){
	                    envelopesMap.put(pointeeId, new ArrayList<EnvelopeAppearance>());
	                }
	            	ea = new EnvelopeAppearance();
	            	ea.timeMs = midiEvent.offsetMs;
	            	ea.value = midiEvent.byte3;
	            	
	            	envelopesMap.get(pointeeId).add(ea);
	           } 
	        } //end events
        }
        
        return envelopesMap;
    }    
    
    /**
     * Tempo and TimeSignature are looked up under the master mixer node. Both are checked before
     * either is written, and then the master fader values go to the same mixer.
     */
    private void updateProjectParams(AbletonProject pj, final ScModel md) throws ScWriterException {
        final Element tempoNode = DomUtils.getFirstChildNode(pj.masterMixerNode, "Tempo");
        if (tempoNode == null) {
            throw new ScWriterException("Tempo node missing");
        }
        final Element timeSigNode = DomUtils.getFirstChildNode(pj.masterMixerNode, "TimeSignature");
        if (timeSigNode == null) {
            throw new ScWriterException("TimeSignature node missing");
        }

        DomUtils.setInitialFloatValue(tempoNode, md.metronome.BPM);
        
        try {
            // A numerator and denominator that AbletonUtils cannot encode raise
            // UnsupportedOperationException, which is rethrown as ScWriterException.
            int timeSig = AbletonUtils.toAbletonMetrum(
                    md.metronome.timeSignatureNumerator, md.metronome.timeSignatureDenominator);
            DomUtils.setInitialIntValue(timeSigNode, timeSig);
        } catch (UnsupportedOperationException e) {
            throw new ScWriterException(e.getMessage(), e);
        }
        /** master fader */
        updateMixer(pj.masterMixerNode, md.masterFader.volume, md.masterFader.balance);
    }

    /**
     * Writes the palette index closest to the RGB value, shifted by
     * AbletonConst.COLOR_START_INDEX; the node name must end in "Track".
     */
    private void updateTrackColor(Element trackNode, int colorRgb) throws ScWriterException {
        DomUtils.requireEndsWith(trackNode, "Track");
        int findColor = ColorUtils.findClosestColor(colorRgb) + AbletonConst.COLOR_START_INDEX;
        final Element colorNode = DomUtils.getFirstChildNode(trackNode, "ColorIndex");
        if(colorNode == null) {
            throw new ScWriterException("ColorIndex node required in a *Track node hierarchy");
        }
        colorNode.setAttribute("Value", Integer.toString(findColor));
    }

    /**
     * Unlike updateTrackColor, clips get the closest palette index without the COLOR_START_INDEX
     * shift.
     */
    private void updateClipColor(Element clipElement, int colorRgb) throws ScWriterException {
        DomUtils.requireEndsWith(clipElement, "Clip");
        // make sure rgb value is converted to closest ableton color
        int findColor = ColorUtils.findClosestColor(colorRgb);
        final Element colorNode = DomUtils.getFirstChildNode(clipElement, "ColorIndex");
        if(colorNode == null) {
            throw new ScWriterException("ColorIndex node required in a *Clip node hierarchy");
        }
        colorNode.setAttribute("Value", Integer.toString(findColor));
    }

    private void updateTrackFader(Element trackNode, final FaderModel fad) throws ScWriterException {
        Element mixerNode = AbletonVisitor.getMixer(trackNode);
        if(mixerNode == null) {
            throw new ScWriterException("Mixer node not found in a *Track node hierarchy");
        }
        updateMixer(mixerNode, fad.volume, fad.balance);
    }

    /**
     * Writes the same name to both EffectiveName and UserName; both nodes must exist before either
     * is set.
     */
    private void updateTrackName(Element trackNode, String name) throws ScWriterException {
        Element nameNode = AbletonVisitor.getTrackEffectiveName(trackNode);
        if(nameNode == null) {
            throw new ScWriterException("EffectiveName node required in Track node hierarchy");
        }
        Element userNameNode = AbletonVisitor.getTrackUserName(trackNode);
        if(userNameNode == null) {
            throw new ScWriterException("UserName node required in Track node hierarchy");
        }
        nameNode.setAttribute("Value", name);
        userNameNode.setAttribute("Value", name);
    }

    /**
     * With an empty model it first adds four dummy tracks and replaces both selection lists with
     * all-true and GRAND_PIANO_1. For each selected track in model order, it clones a template and
     * sets name, fader, colour, solo/mute and clips. The track is appended to Tracks only once all
     * of this is done. On cancel it stops and leaves the tracks added so far.
     */
    private void updateTracks(AbletonProject pj, ScModel md, List selectedTracks, List selectedInstruments, RequestController pRqController) throws ScWriterException {
        int modelTracksCount = md.tracks.size();
        if (modelTracksCount == 0) {
            generateDummyTracks(md);
            modelTracksCount = md.tracks.size();
            /** selected all tracks */
            selectedTracks = new ArrayList(modelTracksCount);
            selectedInstruments = new ArrayList(modelTracksCount);
            for (int i = 0; i < modelTracksCount; ++i) {
                selectedTracks.add(true);
                selectedInstruments.add(InstrumentType.GRAND_PIANO_1);
            }
            if (DEBUG) Log.d(TAG, "No tracks to update - using " + modelTracksCount + " dummy tracks");
        }
        /** parse SC document, extract all tracks and chunks and update current document */
        for (int i = 0; i < modelTracksCount; ++i) {
            if (pRqController.isCancelled()) {
                Log.nD(TAG, "Import failed - cancel requested");
                break;
            }
            // Deselected tracks are skipped before cloning, so they use no track id.
            boolean active = (boolean) selectedTracks.get(i);
            if (!active) {
                continue;
            }
            final TrackModel track = md.tracks.get(i);
            // Only consulted for MIDI tracks; cloneTrackTemplate ignores it for audio.
            InstrumentType instrument = (InstrumentType) selectedInstruments.get(i);
            
            /** create a fresh new track with all the properties from a template, new id ... */
            Element curTrackNode = cloneTrackTemplate(pj.templates, track, instrument);
            if (DEBUG) Log.d(TAG, "Updating track " + (i + 1) + " of a type: " + track.contentType.name());

            /** track param */
            if(track.name != null) {
                // track has a valid name
                updateTrackName(curTrackNode, track.name);
            }

            /** update fader */
            updateTrackFader(curTrackNode, track.fader);

            /** update the color to be in ableton supported range */
            updateTrackColor(curTrackNode, track.colorRgb);

            /** update solo/mute */
            updateTrackSoloMute(curTrackNode, track.isSolo, track.isMuted);

            /** are there any chunks to copy (and augment with the parameters) */
            switch (track.contentType) {
            case AUDIO:
                final boolean finalResult = updateAudioChunks(pj, curTrackNode, track);
                if (!finalResult) {
                    continue;
                }
                break;
            case MIDI:
            	// The controller id base comes from the model index i, not from the number of
            	// tracks emitted, so a deselected track still reserves its id block.
            	int midiControllerStartId = getFirstMidiControllerId(i);
            	updateMidiControllersIds(curTrackNode, midiControllerStartId);
            	updateMidiChunks(pj, curTrackNode, track, midiControllerStartId);
                break;
            default:
                /** no events */
                Log.w(TAG, "Ignoring track: unsupported content type: " + track.contentType);
                continue;
            }

            /** add whole track */
            pj.tracksNode.appendChild(curTrackNode);
        }
    }

    /**
     * Sets Id on the 131 children ControllerTargets.0 through ControllerTargets.130 to startId +
     * i. With startId 15842 they run from 15842 to 15972.
     */
    private void updateMidiControllersIds(Element trackNode, int startId) throws ScWriterException{
    	Element midiControllersNode = AbletonVisitor.getMidiTrackControllers(trackNode);
    	for(int i=0;i<131;i++){
    		Element targetNode = DomUtils.getFirstChildNode(midiControllersNode, "ControllerTargets." + i);
    		if(targetNode == null){
    			throw new ScWriterException("ControllerTarget nr " + i + " missing");
    		}
    		targetNode.setAttribute("Id", String.valueOf(startId + i));
    	}
    }
    
    /**
     * A stride of 149 is wider than the 131 ids each track uses, so blocks never overlap: track 0
     * ends at 15972 and track 1 starts at 15991.
     */
    private int getFirstMidiControllerId(int trackIndex){
    	//15842, 15991, 16140, 16289
    	return trackIndex * 149 + 15842;
    }
    
    /**
     * SoloSink takes isSolo directly, while Speaker holds the inverse of isMuted, so a muted track
     * is written with Speaker false.
     */
    private void updateTrackSoloMute(Element trackNode, boolean isSolo, boolean isMuted) throws ScWriterException {
        Element trackMixer = AbletonVisitor.getMixer(trackNode);
        if(trackMixer == null) {
            throw new ScWriterException("Mixer node missing in *Track node hierarchy");
        }
        Element soloNode = DomUtils.getFirstChildNode(trackMixer, "SoloSink");
        Element muteNode = DomUtils.getFirstChildNode(trackMixer, "Speaker");
        if(soloNode == null) {
            throw new ScWriterException("SoloSink node missing in a *Track node hierarchy");
        }
        if(muteNode == null) {
            throw new ScWriterException("Speaker node missing in a *Track node hierarchy");
        }
        soloNode.setAttribute("Value", Boolean.toString(isSolo));
        DomUtils.setInitialBooleanValue(muteNode, !isMuted);
    }

    /**
     * Converts seconds to beats through Units.toBpm, using the project BPM cached by
     * writeFullToDisk and 60 BPM as the source reference. It must not run before that BPM is set.
     */
    private float toAbletonBpm(float seconds) {
        float defBpmSrc = 60.0F;
        return Units.toBpm(seconds, mBpm, defBpmSrc);
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Emits two lowercase hex digits per byte, high nibble first, so the output is twice the input
     * length. Masking with 0xF0 before the unsigned shift keeps negative bytes in range: 0xA5
     * gives "a5" and -1 gives "ff".
     */
    private static char[] encodeHex(final byte[] data) {
        final char[] out = new char[data.length << 1];

        for (int i = 0, j = 0; i < data.length; ++i) {
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }

        return out;
    }

    /**
     * Holds the output DOM plus the nodes the writer edits in it; templates holds the detached
     * clones new tracks and clips are copied from.
     */
    static class AbletonProject {
        Document document;
        Element masterMixerNode;
        Element tracksNode;

        /** all templates the writer uses to copy entities from */
        AbletonTemplate templates;
    }

    /**
     * All members are detached deep clones from the template project. midiTracks is indexed by the
     * values in instrumentsMap, and midiClip comes from the last MIDI template.
     */
    static class AbletonTemplate {
        Element audioTrack;         // "AudioTrack"
        Element audioClip;          // "AudioClip"
        Element midiClip;           // "MidiClip"
        List midiTracks;
    }

    /**
     * One automation point: time in chunk milliseconds, and the raw value derived from the MIDI
     * data bytes.
     */
    static class EnvelopeAppearance {
        float timeMs = 0.0F;
        float value = 0.0F;
    }

    /**
     * One note built by createNotesMap: start and duration in milliseconds, with the velocities
     * taken from the on and off events.
     */
    static class NoteAppearance {
        float timeMs = 0.0F;
        float durationMs = 0.0F;
        int velocity = 0;
        int offVelocity = 0;
        boolean isEnabled = true;
    }
}
