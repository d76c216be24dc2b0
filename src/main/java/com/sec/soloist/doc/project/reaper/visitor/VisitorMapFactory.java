/*
 * Builds lookup tables that map a tag name, or for sources a content type, to the visitor that
 * handles it. There is one table per nesting level: project root, track, item, item source, audio
 * source and MIDI source. The TRACK, ITEM, SOURCE and source-type visitors receive a factory,
 * which they can use to build the tables for the level below. Every table is returned wrapped as
 * unmodifiable, so visitors cannot add or replace handlers. Each call creates fresh visitor
 * instances bound to the callbacks passed in.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.Accumulator;
import com.sec.soloist.doc.project.model.TrackModel.ContentType;
import com.sec.soloist.doc.project.reaper.ProjectData;
import com.sec.soloist.doc.project.reaper.ReaperProject;
import com.sec.soloist.doc.project.validation.DiscardRuleBook.Chunks;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisitorMapFactory {

    /**
     * The SOURCE visitor gets the factory passed as types rather than this, so a caller can give
     * the source level a different factory. All other item tags need only the item callback.
     */
    public Map createItemHandlers(ProjectData cb, ItemCallback itemCb, VisitorMapFactory types) {
        Map handlerMap = new HashMap();
        handlerMap.put("CHANMODE", new ChanModeVisitor(itemCb));
        handlerMap.put("FADEIN", new FadeInVisitor(itemCb));
        handlerMap.put("FADEOUT", new FadeOutVisitor(itemCb));
        handlerMap.put("LENGTH", new LengthVisitor(itemCb));
        handlerMap.put("LOOP", new LoopVisitor(itemCb));
        handlerMap.put("NAME", new NameVisitor(itemCb));
        handlerMap.put("PLAYRATE", new PlayRateVisitor(itemCb));
        handlerMap.put("POSITION", new PositionVisitor(itemCb));
        handlerMap.put("SOFFS", new SoffsVisitor(itemCb));
        handlerMap.put("SOURCE", new SourceVisitor(cb, itemCb, types));
        handlerMap.put("TAKE", new TakeVisitor(itemCb));
        return Collections.unmodifiableMap(handlerMap);
    }

    public Map createSourceHandlers(ProjectData projData, SourceVisitor$Callback sourceCb) {
        // One Accumulator is created per call and handed only to the MIDI source visitor, not to
        // the audio one.
        Accumulator accumulator = new Accumulator();
        Map map = new HashMap();
        map.put(ContentType.AUDIO, new SourceAudioVisitor(sourceCb, this));
        map.put(ContentType.MIDI, new SourceMidiVisitor(projData, sourceCb, this, accumulator));
        return Collections.unmodifiableMap(map);
    }

    public Map createAudioSourceHandlers(SourceAudioVisitor$Callback audioCb) {
        Map handlerMap = new LinkedHashMap();
        handlerMap.put("FILE", new FileVisitor(audioCb));
        return Collections.unmodifiableMap(handlerMap);
    }

    public Map createMidiSourceHandlers(ProjectData projData, SourceMidiVisitor$Callback midiCb, HasDataVisitor$Callback hasDataCb, Accumulator a) {
        // A single MidiEventVisitor instance serves all four event tags E, Em, e and em. Any state
        // it keeps, including the accumulator, is therefore shared across them within one source.
        MidiEventVisitor midiVisitor = new MidiEventVisitor(projData, midiCb, a);
        Map map = new HashMap();
        map.put("HASDATA", new HasDataVisitor(hasDataCb));
        map.put("E", midiVisitor);
        map.put("Em", midiVisitor);
        map.put("e", midiVisitor);
        map.put("em", midiVisitor);
        return Collections.unmodifiableMap(map);
    }

    public Map createTrackHandlers(ReaperProject projData, TrackCallback trackCb) {
        Map handlerMap = new HashMap();
        handlerMap.put("MUTESOLO", new MuteSoloVisitor(trackCb));
        handlerMap.put("NAME", new NameVisitor(trackCb));
        handlerMap.put("PEAKCOL", new PeakColVisitor(trackCb));
        handlerMap.put("VOLPAN", new VolPanVisitor(trackCb));
        handlerMap.put("ITEM", new ItemVisitor(projData, trackCb, this));
        return Collections.unmodifiableMap(handlerMap);
    }

    public Map createRootHandlers(ReaperProject projData, ReaperProjectVisitor$Callback rootCb) {
        // The read rules are fetched once per table and handed only to the TRACK visitor.
        List validationRules = Chunks.getDawReadRules();
        Map handlerMap = new HashMap();
        handlerMap.put("MASTER_VOLUME", new MasterVolumeVisitor(rootCb));
        handlerMap.put("METRONOME", new MetronomeVisitor(rootCb));
        handlerMap.put("PLAYRATE", new PlayRateVisitor(rootCb));
        handlerMap.put("SAMPLERATE", new SampleRateVisitor(rootCb));
        handlerMap.put("TEMPO", new TempoVisitor(rootCb));
        handlerMap.put("TRACK", new TrackVisitor(projData, rootCb, this, validationRules));
        return Collections.unmodifiableMap(handlerMap);
    }
}
