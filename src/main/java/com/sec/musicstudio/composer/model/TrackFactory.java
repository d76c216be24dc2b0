/*
 * Converts a preset's channels into TrackInfo objects, one per channel. They are built eagerly in
 * the constructor and kept in the index order of the channel collection's keys. createTrack
 * assembles each track from per-field helpers: notes from the channel's samples, an instrument
 * category, effects decoded from effect parameters, scaled volume and pan, and fixed defaults for
 * offset, mute and solo. getActiveTrack builds a separate track for the preset's current channel
 * on each call.
 */
package com.sec.musicstudio.composer.model;

import com.sec.musicstudio.composer.model2.Channel;
import com.sec.musicstudio.composer.model2.EffectParam;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.model2.Sample;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class TrackFactory {
	Preset preset;
	/**
	 * Sized to the channel count at construction, so later changes to the preset's channels are
	 * not reflected.
	 */
	TrackInfo[] tracks;
	
	public TrackFactory(Preset preset) {
		this.preset = preset;
		this.tracks = new TrackInfo[this.preset.getChannels().size()];
		buildTracks();
	}
	
	/**
	 * Argument order must match the TrackInfoImpl constructor: notes, type, effects, offset, sound
	 * id, mute, solo, volume, pan, name.
	 */
	private TrackInfo createTrack(Channel channel) {
		return new TrackInfoImpl(
					buildNotes(channel),
					getInstrumentType(channel),
					buildEffects(channel),
					getDefaultOffset(),
					getSoundId(channel),
					isMuted(channel),
					isSoloed(channel),
					getVolume(channel),
					getPan(channel),
					getName(channel));
	}
	
	private void buildTracks() {
		Channel channel;
		int key;
		for (int i = 0; i < this.tracks.length; ++i) {
			// Each key is fetched by index and then looked up, so keys need not be contiguous.
			key = preset.getChannels().keyAt(i);
			channel = (Channel) preset.getChannels().get(key);
			this.tracks[i] = createTrack(channel);
		}
	}
	
	/**
	 * Builds one Note per sample, in sample order.
	 */
	private ArrayList buildNotes(Channel channel) {
		ArrayList notes = new ArrayList();
		int len = channel.getSamples().size();
		for (int i = 0; i < len; ++i) {
			notes.add(new Note(getNoteName(channel, i),
		               		   getNoteAttributes(channel, i),
		               		   getNoteStart(channel, i),
		               		   getNoteEnd(channel, i),
		               		   isNoteFlagged(channel, i)));
		}
		return notes;
	}
	
    /**
     * The path is resolveLocalPath() followed by the file name; it is null when the file name is
     * null or empty.
     */
    public String getNoteName(Channel channel, int idx) {
    	String fileName = ((Sample) channel.getSamples().get(idx)).getFileName(); 
        return (fileName != null && !fileName.isEmpty()) ?
                ((Sample) channel.getSamples().get(idx)).resolveLocalPath()
                + fileName
                : null;
    }
    
    public HashMap getNoteAttributes(Channel channel, int idx) {
        return ((Sample) channel.getSamples().get(idx)).getPatch();
    }

    public int getNoteStart(Channel channel, int idx) {
    	return ((Sample) channel.getSamples().get(idx)).getLength();
    }
    
    public int getNoteEnd(Channel channel, int idx) {
    	return ((Sample) channel.getSamples().get(idx)).getChannels();
    }
    
    public boolean isNoteFlagged(Channel channel, int idx) {
    	return ((Sample) channel.getSamples().get(idx)).isLoop();
    }
    
    /**
     * Compares against the model2 enum. Any unmatched type, including null, becomes Keyboard, and
     * Wave is never returned.
     */
    public InstrumentType2 getInstrumentType(Channel channel) {
    	return (channel.getType() == com.sec.musicstudio.composer.model2.InstrumentType2.analog) ? InstrumentType2.Analog :
    		   (channel.getType() == com.sec.musicstudio.composer.model2.InstrumentType2.bass) ? InstrumentType2.Bass :
    		   (channel.getType() == com.sec.musicstudio.composer.model2.InstrumentType2.guitar) ? InstrumentType2.Guitar :
    		   (channel.getType() == com.sec.musicstudio.composer.model2.InstrumentType2.drum) ? InstrumentType2.Drum :
    		   InstrumentType2.Keyboard;
    }
    
    /**
     * getMin() acts as a selector, where 0 to 3 choose sustain, eqH, eqM and eqL, and getMax() is
     * the value. Other selectors are dropped. For example, min 2 with max 40 gives Effect(eqM,
     * 40).
     */
    public Effect[] buildEffects(Channel channel) {
        ArrayList effects = channel.getEffects();
        ArrayList tempEffects = new ArrayList();
        Iterator e = effects.iterator();
        EffectParam effect;
        while(e.hasNext()) {
        	effect = (EffectParam)(e.next());
        	switch(effect.getMin()) {
        	case 0: tempEffects.add(new Effect(EffectType.sustain, effect.getMax())); break;
        	case 1: tempEffects.add(new Effect(EffectType.eqH, effect.getMax())); break;
        	case 2: tempEffects.add(new Effect(EffectType.eqM, effect.getMax())); break;
        	case 3: tempEffects.add(new Effect(EffectType.eqL, effect.getMax())); break;
        	}
        }
        return (Effect[])(tempEffects.toArray(new Effect[tempEffects.size()]));
    }

    /**
     * Every track built here starts at offset 0, unmuted and not soloed.
     */
    public int getDefaultOffset() {
    	return 0;
    }
    
    public int getSoundId(Channel channel) {
    	return channel.getId();
    }
    
    public boolean isMuted(Channel channel) {
    	return false;
    }
    
    public boolean isSoloed(Channel channel) {
    	return false;
    }
    
    public float getVolume(Channel channel) {
    	return scaleVolume(channel.getGain());
    }
    
    public float getPan(Channel channel) {
    	return scalePan(channel.getPan());
    }
    
    public String getName(Channel channel) {
    	return channel.getName();
    }
    
    public TrackInfo[] getTracks() {
    	return this.tracks;
    }
    
    /**
     * Builds a new track on each call; it is not one of the objects held in tracks.
     */
    public TrackInfo getActiveTrack() {
    	return createTrack(preset.getChannel());
    }
    
    /**
     * Gain times 113, clamped to 0..127: gain 1.0 gives 113, 1.2 gives 127, and -0.5 gives 0.
     */
    private float scaleVolume(float gain) {
    	float vol = gain * 113f;
    	return vol < 0f ? 0f : vol > 127f ? 127f : vol;
    }
    
    /**
     * Clamps to -1..1, then maps linearly onto 0..126: -1 gives 0, 0 gives 63, 1 gives 126, and 2
     * clamps to 126.
     */
    private float scalePan(float pan) {
    	pan = pan < -1f ? -1f : pan > 1f ? 1f : pan;
    	return pan * 63f + 63f;
    }
}
