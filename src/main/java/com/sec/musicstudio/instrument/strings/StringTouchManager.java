/*
 * Singleton that tracks which chord fret is held and whether palm muting is on, turns string
 * indices into pitches for the current view mode, and notifies registered StringTouchListeners.
 * Touches are momentary on normal devices; in desktop mode each press toggles between holding and
 * releasing. Each touch change first updates the touch flag and reports mute, then sends the
 * chord, then the fret. Pitches combine fixed open-string tunings with the capo and chord
 * fingering from ChordGenerator2.
 */
package com.sec.musicstudio.instrument.strings;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordFingering;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;

import java.util.ArrayList;

public class StringTouchManager {
	private static StringTouchManager instance = new StringTouchManager();
	private static final String TAG = StringTouchManager.class.getSimpleName();
	private final int emptyFret = -1;
	/**
	 * Open-string pitch values indexed by string, lowest first; bassTuning below uses the same
	 * layout.
	 */
	private final int standardTuning[] = { 40, 45, 50, 55, 59, 64 };
	private final int bassTuning[] = { 23, 28, 33, 38, 43, 48 };
	/**
	 * -1, the same value as emptyFret, means no chord fret is held.
	 */
	private int selectedFret = -1;
	private int viewMode = 100;
	private boolean toggled = false;
	private boolean enabled = true;
	private ArrayList<StringTouchListener> listeners = new ArrayList<StringTouchListener>();
	private boolean palmMuted = false;

	private StringTouchManager() {
	}
	/**
	 * Replaces the singleton, dropping every listener and all touch state.
	 */
	public static void reset(){
		instance = new StringTouchManager();
	}
	public static StringTouchManager getInstance() {
		if (null == instance) {
            instance = new StringTouchManager();
        }
		return instance;
	}
	
	public void setMode(int mode) {
		viewMode = mode;
	}
	
	/**
	 * Example: string 0 at fret 3 gives 40 + 3 = 43; the capo is not applied here.
	 */
	public int getPitch(int stringIdx, int fretIdx) {
		return standardTuning[stringIdx] + fretIdx;
	}
	
	/**
	 * Mode 200 gives open standard strings, modes 310, 320 and 330 open bass strings, and mode 300
	 * bass strings shifted up one index, so stringIdx must stay below 5 there. Otherwise the held
	 * chord decides: a negative fret gives -1 for an unplayed string, else tuning plus capo plus
	 * fret, e.g. string 1 with capo 2 and fret 2 gives 45 + 4 = 49; with no chord the open string
	 * plus capo is used.
	 */
	public int getStringPitch(int stringIdx) {
		int pitch;
		ChordFingering chordFingering = null;
		if (selectedFret > -1) {
			chordFingering = ChordGenerator2.getInstance().getChord(selectedFret);
		}

		if (viewMode == 200) {
			pitch = standardTuning[stringIdx];
		} else if (viewMode == 330 || viewMode == 310 || viewMode == 320) {
			pitch = bassTuning[stringIdx];
		} else if (viewMode == 300) {
			pitch = bassTuning[stringIdx + 1];
		} else if (chordFingering == null) {
			pitch = standardTuning[stringIdx] + ChordGenerator2.getInstance().getCapo();
		} else {
			int fretNumber = chordFingering.fretNumbers[stringIdx];
			int cappedFret = ChordGenerator2.getInstance().getCapo() + fretNumber;
			pitch = (fretNumber < 0 ? -1 : standardTuning[stringIdx] + cappedFret);
		}
		return pitch;
	}
	
	/**
	 * In desktop mode a press toggles; on other devices the fret is held until onStringRelease.
	 */
	public void onStringTouch(int fretIdx) {
		if (SamsungApiDelegate.getInstance().isDesktopMode(GlobalResources.getContext())) {
			toggleString(fretIdx);
		} else {
			touchString(fretIdx);
		}
	}
	
	public void onStringRelease(int fretIdx) {
		if (!SamsungApiDelegate.getInstance().isDesktopMode(GlobalResources.getContext())) {
			releaseString(fretIdx);
		}
	}
	
	/**
	 * Any fret other than -1 clears enabled and reports mute false; -1 sets enabled and reports
	 * mute true.
	 */
	private void touchString(int fretIdx) {
		if (selectedFret != fretIdx) {
			selectedFret = fretIdx;
		}
		if (fretIdx != emptyFret) {
			updateTouchState(true);
		} else {
			updateTouchState(false);
		}
		notifyChordChanged();
		notifyFretChanged();
	}

	/**
	 * Ignored unless the released fret is the held one. Under palm mute the chord stays selected,
	 * and the trailing updateTouchState(false) overrides the held state set inside touchString;
	 * otherwise the selection returns to -1.
	 */
	private void releaseString(int fretIdx) {
		if (selectedFret == fretIdx) {
			if (palmMuted) {
				touchString(selectedFret);
			} else {
				touchString(emptyFret);
			}
			updateTouchState(false);
		}
	}
	
	/**
	 * Toggle touch & release
	 */
	private void toggleString(int fretIdx) {
		// toggled flips even when releaseString ignores a press on a different fret.
		if (toggled) {
			releaseString(fretIdx);
			toggled = false;
		} else {
			touchString(fretIdx);
			toggled = true;
		}
	}

	/**
	 * enabled is the inverse of touchState, so it is true while no fret is held; listeners receive
	 * the same value as mute.
	 */
	private void updateTouchState(boolean touchState) {
		enabled = !touchState;
		notifyMuteChanged(!touchState);
	}

	private boolean isTouchActive() {
		return enabled;
	}

	/**
	 * Resets toggling and selects the empty fret, which reports mute true, the all-zero chord and
	 * fret -1.
	 */
	public void clearTouch() {
		toggled = false;
		touchString(emptyFret);
	}

	public void addListener(StringTouchListener listener) {
		if (listeners != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(StringTouchListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * Falls back to six zeros when no fret is held or the generator has no chord for it.
	 */
	private void notifyChordChanged() {
		if (selectedFret >= 0) {
			ChordFingering chord = ChordGenerator2.getInstance().getChord(selectedFret);
			if (chord != null) {
				for (StringTouchListener listener : listeners) {
					if (listener != null) {
                        listener.onChordChanged(chord.fretNumbers);
                    }
				}
				return;
			}
		}
		for (StringTouchListener listener : listeners) {
			if (listener != null) {
                listener.onChordChanged(new int[]{0, 0, 0, 0, 0, 0});
            }
		}
	}

	private void notifyFretChanged() {
		for (StringTouchListener listener : listeners) {
			if (listener != null) {
                listener.onFretChanged(selectedFret);
            }
		}
	}

	private void notifyMuteChanged(boolean enabled) {
		for (StringTouchListener listener : listeners) {
			if (listener != null) {
                listener.onMuteChanged(enabled);
            }
		}
	}

	/**
	 * Listeners first get the new flag, then clearTouch reports mute true, the empty chord and
	 * fret -1, and fret and chord are sent once more afterwards.
	 */
	public void setPalmMuted(boolean enabled) {
		palmMuted = enabled;
		notifyMuteChanged(enabled);
		clearTouch();

		notifyFretChanged();
		notifyChordChanged();
	}

	public boolean isPalmMuted() {
		return palmMuted;
	}

	/**
	 * True only while palm mute is on and no fret is held, because enabled is set only when idle.
	 */
	public boolean isDampingActive() {
		return palmMuted && isTouchActive();
	}

	/**
	 * While damping, volume is divided by 10 and clamped to 1..10: 127 gives 10, 45 gives 4, 5
	 * gives 1. Otherwise the volume is returned unchanged.
	 */
	public int applyMute(int volume) {
		int vol = volume / 10;
		if (vol > 10) {
            vol = 10;
        }
		if (vol < 1) {
            vol = 1;
        }
		return palmMuted && isTouchActive() ? vol : volume;
	}
}
