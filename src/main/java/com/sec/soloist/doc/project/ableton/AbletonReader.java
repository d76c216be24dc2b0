/*
 * Converts an Ableton project file, parsed into an XML DOM, into an ScModel holding master fader,
 * tempo, time signature and one or more track models per MIDI or audio track. read(filename)
 * stores the project directory and reads the master parameters first. It then walks each child of
 * Tracks, collects its mixer settings and passes its clips to a TrackBuilder. fillMasterParams
 * stores the tempo and the 60/BPM ratio in fields that every later position, length, fade, loop
 * and event time is multiplied by, so it has to run before any clip is read. MIDI clips become
 * time-sorted lists of note, pitch-bend, channel-pressure and controller events; audio clips
 * become file paths with tempo, resize mode and loop bounds.
 */
package com.sec.soloist.doc.project.ableton;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.FloatUtil;
import com.sec.soloist.doc.project.ScReader;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.model.AudioSourceModel;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.MidiConst;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.PathType;
import com.sec.soloist.doc.project.model.ResizeType;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackBuilder;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.model.TrackModel.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stateful reader: the fields below are overwritten by each call to read(filename) and used by the
 * private helpers during that call, so one instance handles one file at a time.
 */
public class AbletonReader implements ScReader {
	private static final String TAG = "sc:j:" + AbletonReader.class.getSimpleName();
	
    /**
     * Directory of the project file; it is the first part of every audio clip path built in
     * getAudioChunkFilePath.
     */
    private String mRootDir;
    /**
     * Project tempo from fillMasterParams, NaN until then; audio sources that are not warped or
     * have fewer than two warp markers take it as their BPM.
     */
    private float mBpm = Float.NaN;
    /**
     * 60 divided by mBpm, e.g. 0.5 at 120 BPM; clip positions, lengths, loop bounds, fades and
     * event times are multiplied by it. While it is still NaN, every such product would be NaN,
     * which is why the master parameters are read before the tracks.
     */
    private float mBpmRatio = Float.NaN;
    
	/**
	 * Reading needs a project path, so the variant of the ScReader contract without an argument
	 * always throws.
	 */
	@Override
	public ScModel read() {
		throw new UnsupportedOperationException("Ableton format requires a file");
	}

	/**
	 * Builds the whole model in one pass: locate LiveSet, read the master parameters, then convert
	 * each track. A missing root or LiveSet throws, while a missing Tracks node yields a model
	 * with no tracks.
	 */
	@Override
	public ScModel read(String filename) throws ScReaderException {

		// Kept for the whole read, because audio file paths are resolved against this directory.
		mRootDir = FileUtils.getDirectory(filename);

		Log.d(TAG, "Project root directory: " + mRootDir);
		
		Document doc = new AbletonParser().read(filename);
		Element rootNode = doc.getDocumentElement();

        if (rootNode == null) {
            throw new ScReaderException("Cannot read: Root element of ableton project not found");
        }

		Log.d(TAG, String.format("Project: %s, version major=%s, minor=%s, revision=%s, creator: %s",
                filename, 
                rootNode.getAttribute("MajorVersion"),
                rootNode.getAttribute("MinorVersion"),
                rootNode.getAttribute("Revision"),
                rootNode.getAttribute("Creator")));

        // Everything else sits under LiveSet, so its absence is fatal, unlike a missing Tracks
        // node below.
        Element liveSet = DomUtils.getFirstChildNode(rootNode, "LiveSet");

		if (null == liveSet) {
			throw new ScReaderException("Cannot read: LiveSet main element not found");
		}

		if (liveSet.getNodeType() != Node.ELEMENT_NODE) {
			throw new ScReaderException("Cannot read: LiveSet main element is not a node");
		}

		ScModel model = new ScModel();
		model.projectDir = mRootDir;
		
		// Must come before the track loop: it sets mBpm and mBpmRatio, which all chunk conversions
		// depend on.
		fillMasterParams(model, liveSet);

		Element tracks = DomUtils.getFirstChildNode(liveSet, "Tracks");

        if (tracks == null) {
            Log.w(TAG, "No Tracks node found - importing no tracks");
        }
        else
        {
		
    		// Counts every child of Tracks, including ones later skipped as UNKNOWN, and is used
    		// only in log messages; it is incremented before use so the first track is reported as
    		// 1.
    		int trackIndex = 0;

    		for (Element trackElement : DomUtils.getChildNodes(tracks)) {

                trackIndex += 1;
                
    			TrackBuilder trackBuilder = new TrackBuilder();
    			
    			
    			// Without a mixer the defaults below apply: not soloed, not muted, volume 1.0 and
    			// balance 0.0.
    			Element mixerElement = AbletonVisitor.getMixer(trackElement);

    			boolean solo = false;
    			boolean mute = false;
    			float volume = 1.0f;
    			float balance = 0.0f;
    			
    			if (mixerElement != null) {

    				// Get Solo

    				Element soloSinkElement = DomUtils.getFirstChildNode(mixerElement, "SoloSink");

    				if (soloSinkElement != null) {
    					// Only the exact lower-case string "true" counts as soloed; any other or
    					// absent value leaves solo false.
    					solo = "true".equals(soloSinkElement.getAttribute("Value"));
    				}
    				else
    				{
    			        Log.w(TAG, "SoloSink node not found, using default SOLO for track " + trackIndex);
    				}
    					
    				
    				// Get Mute
    				
    				Element speakerElement = DomUtils.getFirstChildNode(mixerElement, "Speaker");
    				
    				if (speakerElement != null) {
    					// Mute is the negation of the Speaker element's initial boolean: Speaker
    					// true gives mute false.
    					mute = ! DomUtils.getInitialBooleanValue(speakerElement);
    				}
    				else
    				{
                        Log.w(TAG, "Speaker node not found, using default mute for track " + trackIndex);
    				}
    				
    				// Get Volume
    				
    				Element volumeElement = DomUtils.getFirstChildNode(mixerElement, "Volume");
    				
    				if (volumeElement != null) {
    					volume = DomUtils.getInitialFloatValue(volumeElement);
    				}
    				else
    				{
                        Log.w(TAG, "Volume node not found, using default volume for track " + trackIndex);
    				}
    				
    				// Get Balance
    				
    				Element panElement = DomUtils.getFirstChildNode(mixerElement, "Pan");
    				
    				if (panElement != null) {
    					balance = DomUtils.getInitialFloatValue(panElement);
    				}
                    else
                    {
                        Log.w(TAG, "Pan node not found, using default balance for track " + trackIndex);
                    }
    			}
    			else
    			{
                    Log.w(TAG, "Mixer node not found, setting default params for track " + trackIndex);
    			}
    			
    			// The mixer values are read for every track, but only MIDI and audio tracks
    			// produce models; any other element name yields UNKNOWN and the track is dropped.
    			ContentType trackType = getContentType(trackElement); 

    			if (! ContentType.UNKNOWN.equals(trackType)) {

    			    trackBuilder.addTrack(trackType);
    			    trackBuilder.setVolume(volume);
    			    trackBuilder.setBalance(balance);
    			    trackBuilder.setColor(ColorUtils.getTrackColorRgb(trackElement));
    			    trackBuilder.setSolo(solo);
    			    trackBuilder.setMute(mute);
    			    trackBuilder.setName(getTrackName(trackElement));
    			    
    			    // Converts the clips; clips that yield null are not added, while a clip
    			    // element with the wrong name or a missing or incomplete MIDI controller list
    			    // throws and aborts the whole read.
    			    fillTrackChunks(trackBuilder, trackElement);
    			    
    			    // One track element can yield several TrackModel instances; all of them are
    			    // appended to the model in the order returned.
    			    List<TrackModel> builtModels = trackBuilder.buildTrackModels();
    			    
    			    for(TrackModel builtModel : builtModels) {
    			    	
    			    	Log.d(TAG, "Building track model: " + builtModel);
    			    	
                        model.tracks.add(builtModel);
    			    }
    			}

    		}
        }

		return model;
	}

	/**
	 * Fills master volume, balance, tempo and time signature, falling back per value to 1.0, 0.0,
	 * 120 BPM and 4/4, then derives the BPM fields used by every later conversion. Example: a
	 * Tempo of 120 gives mBpmRatio = 60 / 120 = 0.5.
	 */
	private void fillMasterParams(ScModel model, Element liveSet) throws ScReaderException {

		Element masterTrack = AbletonVisitor.getMasterMixer(liveSet);
		
		if (null == masterTrack) {
			
			Log.w(TAG, "Master Mixer node not found, setting all default values");
			
			model.masterFader.volume = 1.0f;
			model.masterFader.balance = 0.0f;
			
			model.metronome.BPM = 120.0f;
			model.metronome.timeSignatureNumerator = 4;
			model.metronome.timeSignatureDenominator = 4;
		}
		else
		{
			Element volumeElement = DomUtils.getFirstChildNode(masterTrack, "Volume");
			
			if (volumeElement != null) {
				model.masterFader.volume = DomUtils.getInitialFloatValue(volumeElement);
			}
			else
			{
				Log.w(TAG, "Master Volume node not found, using default volume");
				model.masterFader.volume = 1.0f;
			}

			Element panElement = DomUtils.getFirstChildNode(masterTrack, "Pan");
			
			if (panElement != null) {
				model.masterFader.balance = DomUtils.getInitialFloatValue(panElement);
			}
			else
			{
				Log.w(TAG, "Master Pan node not found, using default balance");
				model.masterFader.balance = 0.0f;
			}
			
			Element tempoElement = DomUtils.getFirstChildNode(masterTrack, "Tempo");
			
			if (tempoElement != null) {
				model.metronome.BPM = DomUtils.getInitialFloatValue(tempoElement);
			}
			else
			{
				Log.w(TAG, "Tempo node not found, using default BPMs");
				model.metronome.BPM = 120.0f;
			}
			
			
			Element timeSignatureElement = DomUtils.getFirstChildNode(masterTrack, "TimeSignature");

			if (timeSignatureElement != null) {
				// The time signature is stored as one integer; AbletonUtils.fromAbletonMetrum
				// unpacks it into an array read as numerator at index 0 and denominator at index
				// 1.
				int timeSignature = DomUtils.getInitialIntValue(timeSignatureElement);

                int beats[] = AbletonUtils.fromAbletonMetrum(timeSignature);

                model.metronome.timeSignatureNumerator = beats[0];
				model.metronome.timeSignatureDenominator = beats[1];
			}
			else
			{
				// note: for now, do not report it
				// assume not changed (leave 4/4)
				model.metronome.timeSignatureNumerator = 4;
				model.metronome.timeSignatureDenominator = 4;
			}
			
		}

		// note: do not import the metronome state from Ableton
		model.metronome.isEnabled = false; // leave as it is (disabled)

        // Set after every branch, so the default of 120 BPM also feeds the conversions when the
        // master mixer or the Tempo node is missing.
        this.mBpm = model.metronome.BPM;
        this.mBpmRatio = 60.0f / mBpm;
	}
	
	/**
	 * Dispatches on the element name: MIDI tracks also need their controller Id list before any
	 * clip is converted, and other names are logged and add no chunks.
	 */
	private void fillTrackChunks(TrackBuilder trackBuilder, Element trackElement) throws ScReaderException {
		
		List<Element> chunkElements;
		
		switch (trackElement.getNodeName())
		{
		case "MidiTrack":
		    
		    chunkElements = getMidiChunks(trackElement);

            // Fetched once per track and reused for each clip; it throws unless exactly 131 Ids
            // are present, even when the track has no clips.
            List<Integer> supportedAuotmationIDs = getMidiContollersIDs(trackElement);

            Log.v(TAG, "MidiTrack contains: " + chunkElements.size() + " chunk(s)");

			
			for (Element chunkElement : chunkElements) {
				ChunkModel createdChunk = createMidiChunk(chunkElement, supportedAuotmationIDs);

				// Null means the clip lacked start or end data or, for MIDI, had a length of zero
				// or less; such clips are dropped without a warning here.
				if (createdChunk != null) {
					trackBuilder.addChunk(ContentType.MIDI, createdChunk);
				}
			}

			break;
			
		case "AudioTrack":

			chunkElements = getAudioChunks(trackElement);
			
			Log.v(TAG, "AudioTrack contains: " + chunkElements.size() + " chunk(s)");
			
			for (Element chunkElement : chunkElements) {
				ChunkModel createdChunk = createAudioChunk(chunkElement);

				if (createdChunk != null) {
					trackBuilder.addChunk(ContentType.AUDIO, createdChunk);
				}
			}

			
			break;
			
		default:
			
			Log.w(TAG, "Unsupported track element: " + trackElement.getNodeName());
			
			break;
		}
		
	}

    /**
     * Converts one MidiClip into a chunk whose MIDI source holds note on/off pairs, a closing
     * all-notes-off event and automation events, sorted by time. Returns null when start or end is
     * missing or the length is not positive, and returns a chunk without a MIDI source when
     * KeyTracks is absent.
     */
    private ChunkModel createMidiChunk(Element chunkElement, List<Integer> supportedAutomationsIDs)
            throws ScReaderException {

        Log.d(TAG, "createMidiChunk");
        
        // A wrong element name is treated as a structural error and throws instead of returning
        // null.
        if (! "MidiClip".equals(chunkElement.getNodeName())) {
            throw new ScReaderException("Required MidiClip, got " + chunkElement.getNodeName() + " instead");
        }
        
        ChunkModel createdChunk = new ChunkModel();
        boolean hasCommonDataSet = fillChunkCommonData(createdChunk, chunkElement);

        if (! hasCommonDataSet) {
            createdChunk = null;
        } else {

            // startMs and endMs are already scaled by mBpmRatio and rounded in
            // fillChunkCommonData, so lengthMs is in the same units.
            float lengthMs = createdChunk.endMs - createdChunk.startMs;
            
            if (lengthMs <= 0.0f) {
                // leave null
                createdChunk = null;
            } else {
                
                // Defaults used when Loop is absent or unreadable: data starts at 0 and the loop
                // covers the whole clip, e.g. start 2000 and end 6000 give a loop from 0 to 4000.
                float loopDataStartMs = 0.0f;
                float loopStartMs = 0.0f;
                float loopEndMs = (createdChunk.endMs - createdChunk.startMs);

                // MIDI clips get no fades, so both are set to zero here.
                createdChunk.fadeInMs = 0;
                createdChunk.fadeOutMs = 0;

                Element loopElement = DomUtils.getFirstChildNode(chunkElement, "Loop");
                
                if (null != loopElement) {
                    
                    // The three floats are read before anything is assigned, so if one is missing
                    // the loop defaults stay intact and isLooped keeps the value set by
                    // fillChunkCommonData.
                    try {

                        float loopStartSecs = DomUtils.getFirstChildNodeFloatValue(loopElement, "LoopStart");
                        float loopEndSecs = DomUtils.getFirstChildNodeFloatValue(loopElement, "LoopEnd");
                        float startRelativeSecs = DomUtils.getFirstChildNodeFloatValue(loopElement, "StartRelative");
                        
                        // Replaces the loop state that fillChunkCommonData took from
                        // getClipLoopOn.
                        createdChunk.isLooped = DomUtils.getFirstChildNodeBooleanValue(loopElement, "LoopOn");
                        
                        // Data start is StartRelative plus LoopStart, scaled like every other
                        // position; with StartRelative 1, LoopStart 4 and ratio 0.5, the sum 5 is
                        // converted by Units.secondsToMs and then multiplied by 0.5.
                        loopDataStartMs = mBpmRatio * Units.secondsToMs(startRelativeSecs + loopStartSecs);
                        
                        loopStartMs = mBpmRatio * Units.secondsToMs(loopStartSecs);
                        loopEndMs = mBpmRatio * Units.secondsToMs(loopEndSecs);
                        
                        
                    } catch (DomUtils$Exception e) {
                        // leave the defaultly set data

                        Log.w(TAG, "Audio looped chunk information could not be read.");
                    }
                    
                }

                
                Element keyTracksElement = AbletonVisitor.getMidiClipKeyTracks(chunkElement);

                if (null != keyTracksElement) {
                    
                    // The loop values computed above, defaults or read, are copied into the source
                    // before any events are collected.
                    MidiSourceModel midiSource = new MidiSourceModel();
                    midiSource.dataStartMs = loopDataStartMs;
                    midiSource.loopStartMs = loopStartMs;
                    midiSource.loopEndMs = loopEndMs;
                    
                    // Each KeyTrack holds the notes of one key; entries lacking MidiKey or Notes
                    // are skipped with a warning instead of failing the clip.
                    List<Element> keyTrackElements = DomUtils.getChildNodes(keyTracksElement, "KeyTrack");

                    for (Element keyTrackElement : keyTrackElements) {
                        
                        Element midiKeyElement = DomUtils.getFirstChildNode(keyTrackElement, "MidiKey");
                        
    					if (null == midiKeyElement) {
    	                    Log.w(TAG, "MidiKey element is missing, skipping this KeyTrack");
    						continue;
    					}

                        Element notesElement = DomUtils.getFirstChildNode(keyTrackElement, "Notes");

                        if (null == notesElement) {
                            Log.w(TAG, "Notes element is missing, skipping this KeyTrack");
                            continue;
                        }
    					
                        // Parsed as a float and rounded when the events are built; a missing Value
                        // attribute makes Float.parseFloat throw NumberFormatException.
                        float midiKey = getFloatAttribute(midiKeyElement, "Value");
                        

                        List<Element> midiNoteEvents = DomUtils.getChildNodes(notesElement, "MidiNoteEvent");

                        for (Element midiNoteEvent : midiNoteEvents) {                     

                            // Disabled notes are ignored; only the exact string "true" enables a
                            // note.
                            if ("true".equals(midiNoteEvent.getAttribute("IsEnabled"))) {
                        
                                // Note times are relative to the clip and scaled by mBpmRatio; the
                                // end is the start plus the scaled Duration, e.g. Time 2 and
                                // Duration 1 at ratio 0.5 give 1 and 0.5 before conversion, so the
                                // note ends at the converted 1.5.
                                float noteStartMs = Units.secondsToMs((getFloatAttribute(midiNoteEvent, "Time") * mBpmRatio));
                                float noteEndMs = noteStartMs + Units.secondsToMs(getFloatAttribute(midiNoteEvent, "Duration") * mBpmRatio);

                                // Velocity and OffVelocity become the data2 value of the on and
                                // off events after rounding.
                                float noteAttack = getFloatAttribute(midiNoteEvent, "Velocity");
                                float noteRelease = getFloatAttribute(midiNoteEvent, "OffVelocity");

                                // Each enabled note adds an on and an off event for the same
                                // rounded key; the list is sorted later, so insertion order only
                                // matters among events with equal times.
                                midiSource.events.add(new MidiEventModel(noteStartMs, MidiConst.MESSAGE_NOTE_ON, Math.round(midiKey), Math.round(noteAttack)));
                                midiSource.events.add(new MidiEventModel(noteEndMs, MidiConst.MESSAGE_NOTE_OFF, Math.round(midiKey),  Math.round(noteRelease)));
                            }
                        }

    				}
                    
                    // An event from MidiEventModel.createAllNotesOff is placed at lengthMs, the
                    // clip's own scaled length, and is added before any automation events.
                    MidiEventModel chunkMidiOffEvent = MidiEventModel.createAllNotesOff(lengthMs);

                    midiSource.events.add(chunkMidiOffEvent);
                    
                    
                    
                    // Clip envelopes carry automation; each is matched through its PointeeId to a
                    // controller Id from the track's list.
                    Element clipEnvelopesElement = AbletonVisitor.getMidiClipEnvelopes(chunkElement);

                    List<Element> clipEnvelopeElements = DomUtils.getChildNodes(clipEnvelopesElement, "ClipEnvelope");

                    for (Element clipEnvelopeElement : clipEnvelopeElements) {
                        
                        Element clipEnvelopeEventsElement = AbletonVisitor.getMidiClipEnvelopeEvents(clipEnvelopeElement);
                        Element pointeeElement = AbletonVisitor.getMidiClipEnvelopeTarget(clipEnvelopeElement);
                        
                        if (null == clipEnvelopeEventsElement || null == pointeeElement) {
                            continue;
                        }

                        Element pointeeIdElement = DomUtils.getFirstChildNode(pointeeElement, "PointeeId");
                        if (null == pointeeIdElement) {
                            Log.w(TAG, "PointeeId element is missing, skipping this ClipEnvelope");
                            continue;
                        }

                        // Integer.parseInt throws NumberFormatException on a non-numeric or
                        // missing Value; it is not caught here and aborts the read.
                        int pointeeId = Integer.parseInt(pointeeIdElement.getAttribute("Value"));

                        // The role of a PointeeId is decided by its position in the 131-entry
                        // list: index 0 is pitch bend, index 1 is channel pressure, and any Id
                        // between the values at indices 2 and 121 inclusive is a controller.
                        int statusToSend = MidiConst.MESSAGE_CC;
                        
                        //prepare needed values for further use
                        int pitchBendId = supportedAutomationsIDs.get(0);
                        int channelPressureId = supportedAutomationsIDs.get(1);
                        int supportedControllerFrom = supportedAutomationsIDs.get(2);
                        int supportedControllerTo = supportedAutomationsIDs.get(121);
                        // NOTE: controllerFrom and controllerTo only for check
                        // we don't need to set controllers values into ids sent to sc
                        // they range from 0 to 127
                        
                        List<Element> clipEnvelopeEvents = DomUtils.getChildNodes(clipEnvelopeEventsElement);

                        for (Element clipEnvelopeEventElement: clipEnvelopeEvents) {
                            
                            // Envelope times are clip-relative and scaled like note times; events
                            // whose result is negative are dropped by the check below.
                            float eventTimeMs = mBpmRatio * Units.secondsToMs(getFloatAttribute(clipEnvelopeEventElement, "Time"));

                            if (eventTimeMs < 0.0f) {
                                // note: skip the events that are out of the legal range
                                continue;
                            }
                            
                            // The envelope value is rounded once; each branch below reinterprets
                            // it as data1 and chooses data2.
                            int valueToSend = Math.round(getFloatAttribute(clipEnvelopeEventElement, "Value"));
                            int data2;

                            if (pointeeId == pitchBendId) {
                                //The range of data1 and data2 is 14 bits, which will be split across two bytes. 
                                //When the application is sending values, it must split the actual value into two bytes, 
                                //where data1 gets the 7 least significant bits (0x7F) and data2 gets the 7 most significant bits (>> 7). 
                                //When the application is receiving values, it must OR data2 shifted left 7 bits (<< 7) with data1.

                                statusToSend = MidiConst.MESSAGE_PITCH_BEND;
                                // note: 224 MIDI message is bent range 0: stands for 0x2000 (8192) - MIDI default value
                                // hence shift bent range by +8192 to bring explicit 0 to 8192
                                valueToSend += MidiConst.DEFAULT_PITCHBEND;
                                // Worked example, taking DEFAULT_PITCHBEND as the 8192 noted
                                // above: an envelope value of 100 gives 8292, so data2 = 8292 >> 7
                                // = 64 and data1 = 8292 & 0x7F = 100; an envelope value of 0 gives
                                // 64 and 0, the default position.
                                data2 = valueToSend >> 7; //7 most significant bits
                                valueToSend = valueToSend & 0x7F; //data1 value

                            } else if (pointeeId == channelPressureId) {
                                
                                // Channel Pressure 208 0xD0
                                statusToSend = MidiConst.MESSAGE_CHANNEL_PRESSURE;
                                // Channel pressure uses a single data value, so it stays in data1
                                // and data2 is zero.
                                data2 = 0;

                            } else if(pointeeId >= supportedControllerFrom && pointeeId <= supportedControllerTo) {
                                
                                // general controller messages status byte 176 0xB0
                                // data1 - controller id, data2 - point value

                                statusToSend = MidiConst.MESSAGE_CC;
                                // For a controller the point value moves to data2 and data1
                                // becomes pointeeId minus the Id at index 2; with an index-2 Id of
                                // 16000 and a pointeeId of 16007, data1 is 7.
                                data2 = valueToSend;
                                // get controller id
                                int controllerId = pointeeId - supportedControllerFrom;
                                valueToSend = controllerId;
                            } else {
                                // Ids that match none of the three roles are logged and skipped
                                // without stopping the remaining envelope events.
                                Log.d(TAG, "Unknown ID: " + pointeeId);
                                continue;
                            }

                            // The event time is clip-relative; data1 and data2 come from whichever
                            // branch was taken above.
                            MidiEventModel createdMidiEvent = new MidiEventModel(eventTimeMs, statusToSend, valueToSend, data2);
                            
                            midiSource.events.add(createdMidiEvent);
                        }
                            
                    }
                    
                    // sort by offsetMs
                    Collections.sort(midiSource.events, new Comparator<MidiEventModel>() {

                        @Override
                        public int compare(MidiEventModel lhs, MidiEventModel rhs) {

                            // Times within FloatUtil.equal's tolerance compare as equal, and
                            // Collections.sort is stable, so such events keep insertion order:
                            // notes in KeyTrack order, then the all-notes-off event, then
                            // automation.
                            return FloatUtil.equal(lhs.offsetMs, rhs.offsetMs) ? 0 : (lhs.offsetMs < rhs.offsetMs ? -1 : 1);
                        }
                    });

                    // The MIDI source is attached only when KeyTracks exists; otherwise the chunk
                    // keeps its start, end, name and loop state but has no source.
                    createdChunk.midiSource = midiSource;
                    
                } else {
                    Log.w(TAG, "KeyTracks node not found");
                }
                
            }
        }
        

        return createdChunk;
    }
    
    /**
     * Reads CurrentStart and CurrentEnd, converts them with Units.secondsToMs, multiplies by
     * mBpmRatio and rounds, then sets the name, loop state and default channel type. Returns false
     * and leaves the chunk untouched when either element is missing; callers then return null.
     * Example at ratio 0.5: a CurrentStart of 8 is converted, halved and rounded.
     */
    private boolean fillChunkCommonData(ChunkModel createdChunk, Element chunkElement) {

        Element chunkStartEl = DomUtils.getFirstChildNode(chunkElement, "CurrentStart");
        Element chunkEndEl = DomUtils.getFirstChildNode(chunkElement, "CurrentEnd");

        boolean status = false;

        if (! (chunkStartEl == null || chunkEndEl == null)) {
            
            float startSecs = getFloatAttribute(chunkStartEl, "Value");
            float endSecs = getFloatAttribute(chunkEndEl, "Value");

            createdChunk.startMs = Math.round(Units.secondsToMs(startSecs) * mBpmRatio);
            createdChunk.endMs = Math.round(Units.secondsToMs(endSecs) * mBpmRatio);

            createdChunk.name = getChunkName(chunkElement);

            createdChunk.isLooped = getChunkLoopState(chunkElement);

            createdChunk.channelsType = AbletonConst.DEFAULT_CHANNELSTYPE;

            status = true;
        }
        else
        {
            Log.nW(TAG, "Begin and end position of a chunk cannot be retrieved");
        }    
        
        return status;
    }

    /**
     * Converts one AudioClip: checks the element name, fills common data, then fades and the audio
     * source. Returns null only when start or end is missing; unlike MIDI clips, a zero or
     * negative length is not rejected, and a chunk is returned even if no audio source could be
     * attached.
     */
    private ChunkModel createAudioChunk(Element chunkElement) throws ScReaderException {

		// 0. check the chunk is the valid one
		// 1. common data (end, start, name, fade in/outs)
		// 2. audio source
		// 3. filename
		
		Log.d(TAG, "createAudioChunk");

		if (! "AudioClip".equals(chunkElement.getNodeName())) {
			throw new ScReaderException("Required AudioClip, got " + chunkElement.getNodeName() + " instead");
		}

        ChunkModel createdChunk = new ChunkModel();
        boolean hasCommonDataSet = fillChunkCommonData(createdChunk, chunkElement);

        if (! hasCommonDataSet) {
            Log.d(TAG, "Could not retrieve common data for audio chunk");
            createdChunk = null;
        } else {
            
            // The source step runs last and can throw when the Loop element is missing, which
            // aborts the whole read.
            fillAudioChunkFadeInOuts(createdChunk, chunkElement);    
    
            fillAudioChunkSource(createdChunk, chunkElement);
        }

		return createdChunk;
	}

	/**
	 * Resolves the sample file, then tempo and resize type from warp data, then loop bounds; the
	 * source is attached to the chunk only when all of these succeed, and a missing Loop element
	 * throws.
	 */
	private void fillAudioChunkSource(ChunkModel createdChunk, Element chunkElement) throws ScReaderException {
	    
        AudioSourceModel audioSource = new AudioSourceModel();

	    audioSource.file = getAudioChunkFilePath(chunkElement, mRootDir);
        audioSource.filePathType = PathType.ABSOLUTE;

        // Without a file name the chunk keeps no audio source and the rest of this method is
        // skipped.
        if (audioSource.file == null || audioSource.file.isEmpty()) {
            Log.w(TAG, "Filename of an audio chunk not found, ignoring chunk");
        }
        else
        {
            boolean useDefaults = false;

            Element isWarpedElement = DomUtils.getFirstChildNode(chunkElement, "IsWarped");
            Element warpModeElement = DomUtils.getFirstChildNode(chunkElement, "WarpMode");

            // Warp data is used only when IsWarped is exactly "true" and at least two WarpMarker
            // elements exist; every other case falls back to the project tempo and no resizing.
            if (isWarpedEnabled(isWarpedElement)) {

                Element warpMarkersElement = DomUtils.getFirstChildNode(chunkElement, "WarpMarkers");

                if (null == warpMarkersElement) {
                    useDefaults = true;   
                }
                else
                {   
                    List<Element> warpMarkers = DomUtils.getChildNodes(warpMarkersElement, "WarpMarker");

                    if (warpMarkers.size() >= 2) {

                        // Only the first two markers count: BPM = 60 * beat difference / seconds
                        // difference, e.g. BeatTime 0 and 4 with SecTime 0 and 2 give 60 * 4 / 2 =
                        // 120.
                        Element firstWarpMarker = warpMarkers.get(0);
                        Element secondWarpMarker = warpMarkers.get(1);

                        // BPM from the first two markers only
                        audioSource.BPM = 60.0f * (getFloatAttribute(secondWarpMarker, "BeatTime") - getFloatAttribute(firstWarpMarker, "BeatTime"))
                                / (getFloatAttribute(secondWarpMarker, "SecTime") - getFloatAttribute(firstWarpMarker, "SecTime"));

                        audioSource.resizeType = getResizeType(warpModeElement);    
                    }
                    else
                    {
                        Log.w(TAG, "Not enough WarpMarkers ( " + warpMarkers.size() + "), using defaults");
                        useDefaults = true;
                    }        
                } 
            }
            else
            {
                // "IsWarped" attribute has value = false or it is missing 
                useDefaults = true;
            }

            // Fallback: the project tempo from fillMasterParams and no resizing.
            if (useDefaults) {
                audioSource.BPM = mBpm;
                audioSource.resizeType = ResizeType.None;
            }

            // Unlike the MIDI path, a missing Loop element is fatal here and aborts the whole read
            // with ScReaderException.
            Element loopSizeElement = DomUtils.getFirstChildNode(chunkElement, "Loop");

            if (loopSizeElement == null) {
                throw new ScReaderException("Loop node is missing in AudioClip hierarchy.");
            }

            // A missing LoopStart, LoopEnd or StartRelative leads to the early return in the
            // catch, so the chunk keeps no audio source although file and tempo were resolved.
            try {
                
                float loopStartSecs = DomUtils.getFirstChildNodeFloatValue(loopSizeElement, "LoopStart");
                float loopEndSecs = DomUtils.getFirstChildNodeFloatValue(loopSizeElement, "LoopEnd");
                float startRelativeSecs = DomUtils.getFirstChildNodeFloatValue(loopSizeElement, "StartRelative");

                // Same scaling as MIDI loops: data start is StartRelative plus LoopStart, and the
                // loop bounds are LoopStart and LoopEnd, each converted by Units.secondsToMs and
                // multiplied by mBpmRatio.
                audioSource.dataStartMs = mBpmRatio * Units.secondsToMs(startRelativeSecs + loopStartSecs);
                audioSource.loopStartMs = mBpmRatio * Units.secondsToMs(loopStartSecs);
                audioSource.loopEndMs = mBpmRatio * Units.secondsToMs(loopEndSecs);

            } catch (DomUtils$Exception e) {
                Log.w(TAG, "Audio looped chunk sizes could not be read.");
                return;
            }
            
            
            // Reached only when the file name and all three loop values were read.
            createdChunk.audioSource = audioSource;
        } 
    }

    /**
     * Maps the WarpMode Value: only "3" selects Resamping; a missing node or empty value gives
     * None, and every other value, listed or not, gives TimeStretching.
     */
    private static ResizeType getResizeType(Element warpModeElement) {
        
        ResizeType resizeType;
        
        if (warpModeElement == null) {
            
            Log.w(TAG, "WarpModeNote not found");
            resizeType = ResizeType.None;
        } else {
            String warpModeString = warpModeElement.getAttribute("Value");

            if (warpModeString == null || warpModeString.isEmpty()) {
                Log.w(TAG, "WarpModeNode is empty");
                resizeType = ResizeType.None;
            }
            else
            {
                switch (warpModeString) {
                case "3":
                    resizeType = ResizeType.Resamping;
                    break;
                case "0":
                case "1":
                case "2":
                case "4":
                case "6":
                default:
                    resizeType = ResizeType.TimeStretching;
                    break;
                }

            }
        }
        return resizeType;
    }

    /**
     * Parses an attribute as a float; DOM returns an empty string for an absent attribute, so a
     * missing attribute ends in NumberFormatException, which no caller in this class catches.
     */
    private static float getFloatAttribute(Element element, String attributeName) {
        return Float.parseFloat(element.getAttribute(attributeName));
    }
    
    /**
     * Sets fade lengths from Fades/FadeInLength and Fades/FadeOutLength, scaled by mBpmRatio and
     * rounded. A missing Fades element leaves both fields unset here, while a single missing
     * length falls back to 10. Example at ratio 0.5: a FadeInLength of 0.02 becomes 0.01 before
     * Units.secondsToMs.
     */
    private void fillAudioChunkFadeInOuts(ChunkModel createdChunk, Element chunkElement) throws ScReaderException {

	    // The same name check as createAudioChunk, so the method also refuses a non-AudioClip
	    // element when called on its own.
	    if (! "AudioClip".equals(chunkElement.getNodeName())) {
            throw new ScReaderException("AudioClip expected (got: " + chunkElement.getNodeName() + ")");
        }
	    
        Element fadesElement = DomUtils.getFirstChildNode(chunkElement, "Fades");

        if (fadesElement == null) {
            Log.w(TAG, "Not importing Fade in/outs: fades element not found");
        }
        else
        {
            Element fadeInLengthElement = DomUtils.getFirstChildNode(fadesElement, "FadeInLength");

            if (fadeInLengthElement != null) {
                float fadeInSecs = getFloatAttribute(fadeInLengthElement, "Value");
                float fadeInSecsRatioed = fadeInSecs * mBpmRatio;
                
                createdChunk.fadeInMs = Math.round(Units.secondsToMs(fadeInSecsRatioed));
                
            }
            else
            {
                Log.w(TAG, "Not importing fade in: FadeInLength element not found");
                // note: lets assume it is not used
                createdChunk.fadeInMs = 10;
            }

            Element fadeOutLengthElement = DomUtils.getFirstChildNode(fadesElement, "FadeOutLength");
            
            if (fadeOutLengthElement != null) {
                float fadeOutSecs = getFloatAttribute(fadeOutLengthElement, "Value");
                float fadeOutSecsRatioed = fadeOutSecs * mBpmRatio;
                
                createdChunk.fadeOutMs = Math.round(Units.secondsToMs(fadeOutSecsRatioed));   
            } 
            else 
            {
                Log.w(TAG, "Not importing fade out: FadeOutLength element not found");
                // note: lets assume it is not used
                createdChunk.fadeOutMs = 10;
            }
            
        }      
    }

    /**
     * Returns the Value of the clip's Name child, or null when there is none.
     */
    private static String getChunkName(Element nodeElement) {

		String chunkName = null;
		
		Element nameElement = DomUtils.getFirstChildNode(nodeElement, "Name");
		
		if (nameElement != null) {
			chunkName = nameElement.getAttribute("Value");
		}
			
		return chunkName;
	}

	/**
	 * Track names live in Name/EffectiveName; null is returned if either level is missing, and
	 * read passes it to the builder as is.
	 */
	private static String getTrackName(Element midiTrackElement) {
		String trackName = null;
		
		Element nameElement = DomUtils.getFirstChildNode(midiTrackElement, "Name");
		
		if (nameElement != null) {
			Element effectiveNameElement = DomUtils.getFirstChildNode(nameElement, "EffectiveName");
			
			if (effectiveNameElement != null) {
				trackName = effectiveNameElement.getAttribute("Value");
			}
		}
		
		return trackName;
	}

	/**
	 * Only MidiTrack and AudioTrack are recognized; any other tag name gives UNKNOWN, which makes
	 * read skip the track.
	 */
	private static ContentType getContentType(Element trackElement) {
		ContentType contentType = ContentType.UNKNOWN;
		
		switch (trackElement.getTagName()) {
		case "MidiTrack":
			contentType = ContentType.MIDI;
			break;
		case "AudioTrack":
			contentType = ContentType.AUDIO;
			break;
		default:
			break;
		}
		
		return contentType;
	}
	
	/**
	 * True only for a present element whose Value is exactly "true"; absence counts as not warped.
	 */
	private static boolean isWarpedEnabled(Element warpedElement) {
        
        boolean trueValue = false; 

        if (warpedElement == null) {
            Log.d(TAG, "<IsWarped/> or <WarpMode/> not found");
        } else {
            
            trueValue = "true".equals(warpedElement.getAttribute("Value"));
        }

        return trueValue;
    }

    /**
     * Lists the AudioClip children of the track's events element, or an empty list when that
     * element is absent; a non-AudioTrack element throws.
     */
    private static List<Element> getAudioChunks(Element trackElement) throws ScReaderException {
		if (! "AudioTrack".equals(trackElement.getNodeName())) {
			throw new ScReaderException("AudioTrack element required, got: " + trackElement.getNodeName());
		}
		
		Element audioEventsEl = AbletonVisitor.getAudioTrackEvents(trackElement);
		
		return (audioEventsEl == null ? Collections.<Element>emptyList() : DomUtils.getChildNodes(audioEventsEl, "AudioClip"));
	}

	/**
	 * Lists the MidiClip children of the track's events element, or an empty list when that
	 * element is absent; a non-MidiTrack element throws.
	 */
	private static List<Element> getMidiChunks(Element trackElement) throws ScReaderException {
		if (! "MidiTrack".equals(trackElement.getNodeName())) {
			throw new ScReaderException("MidiTrack element required, got: " + trackElement.getNodeName());
		}
		
		Element midiEventsEl = AbletonVisitor.getMidiTrackEvents(trackElement);
		
		return (midiEventsEl == null ? Collections.<Element>emptyList() : DomUtils.getChildNodes(midiEventsEl, "MidiClip"));
	}

    /**
     * Collects the numeric Id attribute of every child of the track's controller element, in
     * document order. Positions matter to createMidiChunk, which reads indices 0, 1, 2 and 121, so
     * anything other than exactly 131 Ids throws, as does a missing element.
     */
    private static List<Integer> getMidiContollersIDs(Element trackElement) throws ScReaderException {
        if ( ! "MidiTrack".equals(trackElement.getNodeName()) ) {
            throw new ScReaderException("MidiClip element required, got: " + trackElement.getNodeName());
        }

        Element midiControlesEl = AbletonVisitor.getMidiTrackControllers(trackElement);

        List<Integer> midiControllerIdsList = new ArrayList<>();

        if (null == midiControlesEl) {
            // all controller information is needed up front, do not go further
            throw new ScReaderException("MidiControllers element cannot by empty!");
        }

        List<Element> midiControllers = DomUtils.getChildNodes(midiControlesEl);

        for (Element oneController : midiControllers) {
            // Integer.parseInt throws NumberFormatException for a missing or non-numeric Id; it is
            // not turned into ScReaderException.
            int controllerId = Integer.parseInt(oneController.getAttribute("Id"));
            midiControllerIdsList.add(controllerId);
        }

        // There have to be exactly 131 MidiControllersIds
        if (midiControllerIdsList.size() != 131){
            throw new ScReaderException("There have to be exactly 131 MidiControllersIds.");
        }

        return midiControllerIdsList;
    }

	/**
	 * Reads the loop flag located by AbletonVisitor.getClipLoopOn; a missing element means false,
	 * and only "true" means looping.
	 */
	private static boolean getChunkLoopState(Element chunkElement) {

		boolean loopStateEnabled  = false;
		
        Element loopElement = AbletonVisitor.getClipLoopOn(chunkElement);

		if (loopElement == null) {
			// note: just set the value
			Log.nW(TAG, "Loop node not found for: " + chunkElement.getNodeName() + ", setting default value: false");
		}
		else
		{
            loopStateEnabled = "true".equals(loopElement.getAttribute("Value"));
		}
		
		return loopStateEnabled;
	}

	/**
	 * Builds the sample path from the project directory, each relative directory and the file
	 * name, joined by FileUtils.makePath; returns null when the file reference element is missing.
	 * Example: directory /proj, Dir values Samples and Recorded, and name a.wav give the parts
	 * /proj, Samples, Recorded, a.wav.
	 */
	private static String getAudioChunkFilePath(Element chunkElement, String rootDir) {

		String filename = null;

		Element sampleRefElement = AbletonVisitor.getAudioClipFileRef(chunkElement);

		if (sampleRefElement == null) {
			// note: nothing else can be done
			Log.nW(TAG, "Reading audio filename failed: " + "SampleRef->FileRef not found");
		}
		else
		{
			List<String> path = new ArrayList<String>();

            // The root goes first and later parts are appended in order, so the relative
            // directories must be added before the file name.
            path.add(rootDir);
			
			fillAudioChunkRelativePath(sampleRefElement, path);
			
			fillAudioChunkFilename(sampleRefElement, path);

			if (path.isEmpty()) {
				// note: nothing to return
				Log.nW(TAG, "Reading audio filename failed: " + "path is empty");
			}
			else
			{
				filename = FileUtils.makePath(path);
			}
		}

		return filename;
	}

	/**
	 * Appends the Value of the Name child as the last path part; when Name is missing nothing is
	 * appended, so the joined path ends at the last directory.
	 */
	private static void fillAudioChunkFilename(Element sampleRefElement, List<String> path) {

		Element nameElement = DomUtils.getFirstChildNode(sampleRefElement, "Name");

		if (nameElement == null) {
			// note: not much to do
			Log.nW(TAG, "Reading audio filename failed: " + "FileRef.Name not found");
		}
		else
		{
			String valueString = nameElement.getAttribute("Value");

			if (valueString == null) {
				// note: again, not much to do
				Log.nW(TAG, "Reading audio filename failed: " + "Attribute Value of a Name node not found");
			}
			else
			{
				path.add(valueString);
			}
		}
	}

	/**
	 * Appends the RelativePathElement Dir values only when HasRelativePath is exactly "true" and
	 * RelativePath exists; otherwise the file name follows the project directory directly.
	 */
	private static void fillAudioChunkRelativePath(Element sampleRefElement, List<String> path) {

		// note: we do not have to add the root path of the project, let's assume we are in it
		
		// "./"
		// ../Subdirectory1/Subdirectory2/audiochunkfile.wav

		String pathElementValue;

		Element relativePathElement = DomUtils.getFirstChildNode(sampleRefElement, "HasRelativePath");
		
		if (null != relativePathElement && "true".equals(relativePathElement.getAttribute("Value"))) {

			 relativePathElement = DomUtils.getFirstChildNode(sampleRefElement, "RelativePath");

			 if (null != relativePathElement) {

				 List<Element> relativePathElements = DomUtils.getChildNodes(relativePathElement, "RelativePathElement");

				 for (Element relPathEl : relativePathElements) {
					pathElementValue = relPathEl.getAttribute("Dir");

					// An empty or blank Dir is turned into "..", the parent directory; e.g. Dir
					// values "" and Samples give .. and Samples after the root.
					if (pathElementValue.trim().isEmpty()) {
						pathElementValue = "..";
					}

					path.add(pathElementValue);
				}
			}
		}
	}
}
