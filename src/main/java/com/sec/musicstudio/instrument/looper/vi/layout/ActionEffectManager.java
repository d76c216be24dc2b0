/*
 * Builds and plays visual layout effects for looper patterns. loadEffect turns a LooperPattern
 * into an AbstractLayout, chosen by the pattern's type, and caches it per pattern. playEffect asks
 * that cached layout for a LoopAction and, when tracks are enabled, schedules the action on a
 * per-track EffectTrack. setScreenSize must be called before playEffect, which throws otherwise.
 * release moves an action's child EffectState objects into a shared pool that obtainState draws
 * from, and drops the action from its track.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.SparseArray;

import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.KitStream;
import com.sec.musicstudio.instrument.looper.PatternConstants;
import com.sec.musicstudio.instrument.looper.ShotType;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ActionEffectManager implements PatternConstants {
	/**
	 * Tracks keyed by track index; trackFor creates each one the first time it is asked for.
	 */
	private SparseArray<EffectTrack> tracks = new SparseArray<EffectTrack>();
	/**
	 * Maps a type-1 pattern's name to the layout class to instantiate; several names share a
	 * class.
	 */
	private HashMap<String, Class<? extends AbstractLayout>> effectClasses = new HashMap<String, Class<? extends AbstractLayout>>();
	/**
	 * Layouts built by loadEffect, looked up by playEffect through LooperPattern's equals and
	 * hashCode.
	 */
	private HashMap<LooperPattern, AbstractLayout> players = new HashMap<LooperPattern, AbstractLayout>();
    private int screenWidth, screenHeight;
	private final int bpm;
    private boolean initialized = false;
    private final boolean useTracks;
    private final int laneCount;
    /**
     * Reusable EffectState objects: release adds to the end, obtainState takes from the front.
     */
    private ArrayList<EffectState> pool = new ArrayList<EffectState>(); 
	/**
	 * Frame bitmaps per frame-set id; playEffect passes null for an id that was never set, because
	 * SparseArray.get returns null for a missing key.
	 */
	private SparseArray<Bitmap[]> frameSets = new SparseArray<Bitmap[]>();  

    public ActionEffectManager(int bpm, int laneCount, boolean useTracks) {
        this.bpm = bpm;
        this.laneCount = laneCount;
        this.useTracks = useTracks;
        // A type-1 pattern whose name is not listed here gets a null class from effectClasses.get.
        effectClasses.put("FullScreen1", GridPattern.class);
        effectClasses.put("FullScreen2", LauncherPagerAdapter.class);
        effectClasses.put("FullScreen3", PadLayoutTable.class);
        effectClasses.put("FullScreen4", LooperPanelLayout.class);
        effectClasses.put("FullScreen5", HorizontalNeighbourhood.class);
        effectClasses.put("FullScreen6", VerticalNeighbourhood.class);
        effectClasses.put("FullScreen7", GridPattern.class);
        effectClasses.put("TapPoint1", CrossNeighbourhood.class);
        effectClasses.put("TapPoint2", CrossNeighbourhoodAlt.class);
        effectClasses.put("TapPoint3", HorizontalNeighbours.class);
        effectClasses.put("TapPoint4", VerticalNeighbours.class);
        effectClasses.put("TapPoint5", AdjacentNeighbours.class);
        effectClasses.put("TapPoint6", CardinalNeighbours.class);
        effectClasses.put("TapPoint7", DiagonalNeighbours.class);
        effectClasses.put("TapPoint8", DiagonalEdgeNeighbours.class);
        effectClasses.put("TapPoint9", HorizontalSpread.class);
        effectClasses.put("TapPoint10", VerticalSpread.class);
        effectClasses.put("TapPoint11", SpreadPattern.class);
        effectClasses.put("TapPoint12", LooperTrackEnvelope.class);
        effectClasses.put("TapPoint13", CrossNeighbourhood.class);
        effectClasses.put("TapPoint14", HorizontalNeighbours.class);
        effectClasses.put("TapPoint15", AdjacentNeighbours.class);
        effectClasses.put("TapPoint16", DiagonalNeighbours.class);
        effectClasses.put("TapPoint16", DiagonalNeighbours.class);        
        effectClasses.put("TapPoint17", HorizontalSpread.class);
        effectClasses.put("TapPoint18", SpreadPattern.class);        
    }

    /**
     * Sets the flag that playEffect checks before it will create any action.
     */
    public void setScreenSize (int width, int height) {
    	this.screenWidth = width;
    	this.screenHeight = height;
    	this.initialized = true;
    }

	public void setFrames(int frameSet, Bitmap[] frames) {
		this.frameSets.put(frameSet, frames);
	}

    /**
     * For example, 120 bpm gives 60000 / 120 = 500 ms; with bpm 0 the float division yields
     * Infinity.
     */
    public float beatIntervalMs() {
        float bpm = this.bpm;
        return 60000f / bpm;
    }

    public boolean isInitialized() {
    	return this.initialized;
    }

    public void clearPlayers() {
        players.clear();
    }

    /*
     * Loads the layout of a pattern: 1 = built-in script, 2 = MIDI from a kit, 3 = layout file.
     */
    public void loadEffect(LooperPattern pattern) {
        // Stays null for an unknown type or a kit stream that could not be opened; then nothing is
        // cached and any earlier layout for the pattern is kept.
        AbstractLayout player = null;
        switch (pattern.type) {
            case 1:
                Class<? extends AbstractLayout> cls = effectClasses.get(pattern.name);
                player = AbstractLayout.createScript(cls, bpm);
                break;
            case 2:
            	KitStream kitStream = KitManager.openKitStream(pattern.group, pattern.name);
                if (kitStream != null && kitStream.stream != null) {
                    player = AbstractLayout.fromMidi(kitStream.stream, laneCount, bpm);
                    try {
                    	// The stream is closed only after fromMidi has read it; a close failure is
                    	// printed and does not undo the loaded layout.
                    	kitStream.stream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 3:
                player = AbstractLayout.fromFile(new File(pattern.name), laneCount, bpm);
                break;
        }
        if (player != null) {
        	this.players.put(pattern, player);
        }
    }

    /**
     * Reuses the oldest pooled state when one exists, otherwise allocates. Fields are not reset,
     * so callers must overwrite whatever they rely on.
     */
    EffectState obtainState () {
    	return this.pool.size() > 0 ? this.pool.remove(0) : new EffectState();
    }

    public LoopAction playEffect(int track, final ShotType type, int col, int row, int speed, LooperPattern pattern, int frameSet, int level, float scale, boolean loop) {
        if (!this.initialized) {
            throw new RuntimeException(
            		"ActionEffectManager have to be not initialized before this call.");
        }
        
        // Speeds of 32 and above drop by 32 once, so 35 becomes 3 but 70 only becomes 38.
        if (speed > 31) {
        	speed = speed - 32;
        }
        
        LoopAction action = null;
        // Without a layout from loadEffect, null is returned and nothing is scheduled.
        final AbstractLayout player = this.players.get(pattern);
        if (player != null) {
        	// only single-group layouts get the level table entry
        	action = player.createRenderState(track, SystemClock.uptimeMillis(), col, row, speed, 
        			this.screenWidth, this.screenHeight, this, this.frameSets.get(frameSet), scale,
        			player.getGroupCount() == 1 ? ColorPalettes.palettes[level] : null
        			, type, loop);
        	// Scheduling uses the trackIndex of the returned action, not the track argument.
        	if (this.useTracks) {
        		trackFor(action.trackIndex).schedule(action, type);
        	}
        }
        
        return action;
    }

    private EffectTrack trackFor(int track) {
        EffectTrack result = this.tracks.get(track);
        if (result == null) {
            result = new EffectTrack();
            this.tracks.put(track, result);
        }
        return result;
    }

    /**
     * A null state is ignored. Children are moved to the pool from the front until the list is
     * empty. The action is then removed from its track, and trackFor creates that track if it does
     * not exist yet.
     */
    public void release(LoopAction state) {
        if(state != null) {
        	if (state.children != null) {
        		while (state.children.size() > 0) {
        			this.pool.add(state.children.remove(0));
        		}        		
        	}
            this.trackFor(state.trackIndex).remove(state);
        }
    }

    public int getBpm() {
		return bpm;
	}

	public int getLaneCount() {
		return laneCount;
	}
}
