/*
 * Supplies the pad list that DrumPadView walks, as an untyped list of DrumPad.
 */
package com.sec.musicstudio.instrument.drum;

import java.util.ArrayList;

public interface PatchProvider {
	public ArrayList getPatches();
}
