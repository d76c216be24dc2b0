/*
 * Builds, once in the constructor, a fixed table keyed by sound library package name, with two
 * ActionItem entries per library, and hands lists out through getTracks. Every entry has type
 * 1201. The first entry of each list has command 0 and the second has command 1, while value1 and
 * longOpt vary by library. In every list, the command 1 entry has the larger longOpt. Unknown
 * names give an empty list rather than null.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import com.sec.musicstudio.instrument.looper.action.ActionItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundLibraryChallenges {
	/**
	 * The reference is final, but the map and the lists in it stay mutable for anyone holding this
	 * object.
	 */
	public final HashMap tracksByLibrary = new HashMap();
	
	public SoundLibraryChallenges() {
		// Twenty libraries are added below, each under a distinct key, so the map ends with twenty
		// entries.
		ArrayList list = new ArrayList();
		// Each builder call sets the type, command, value1 and the long option before build;
		// across the table value1 runs from 1 to 7 and longOpt from 2 to 6.
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(6).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(4).setLongOpt(4L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.beat", list);
		
		// A new list must be made before each library; reusing the old one would make every key
		// point at one list gathering all the entries.
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(6).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(4).setLongOpt(4L).build());
		// Same values as the library above, but held in a separate list object, so changing one
		// leaves the other as it was.
		tracksByLibrary.put("com.loopmasters.soundlibraries.rockwiththebest", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(1).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(6).setLongOpt(3L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.tothebeat", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(2).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(5).setLongOpt(4L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.blows", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(1).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(5).setLongOpt(4L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.tron", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(1).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(5).setLongOpt(4L).build());
		// Same values as the library just above, again in its own list.
		tracksByLibrary.put("com.loopmasters.soundlibraries.stars", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(1).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(6).setLongOpt(3L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.spacewalk", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(2).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(7).setLongOpt(5L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.risingfire", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(3).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(7).setLongOpt(4L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.junglelazer", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(3).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(5).setLongOpt(5L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.handsup", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(4).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(4).setLongOpt(6L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.feelatease", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(2).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(4).setLongOpt(5L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.letgo", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(1).setLongOpt(4L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(6).setLongOpt(6L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.emperor", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(2).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(6).setLongOpt(5L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.goldbassdigger", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(4).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(4).setLongOpt(4L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.electroopus", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(1).setLongOpt(3L).build());
		// The only library whose two entries share the same value1.
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(1).setLongOpt(4L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.canttouchthis", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(2).setLongOpt(2L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(4).setLongOpt(5L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.doyouwantme", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(1).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(3).setLongOpt(5L).build());
		tracksByLibrary.put("com.loopmasters.soundlibraries.eightbitboss", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(2).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(1).setLongOpt(6L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.breeze", list);
		
		list = new ArrayList();
		list.add(ActionItem.newBuilder().setType(1201).setCommand(0).setValue1(2).setLongOpt(3L).build());
		list.add(ActionItem.newBuilder().setType(1201).setCommand(1).setValue1(5).setLongOpt(6L).build());
		tracksByLibrary.put("com.samsung.soundlibraries.galaxystep", list);
	}
	
	/**
	 * For a known name this returns the stored list itself, so changes made by a caller show up in
	 * later calls. An unknown or null name gets a fresh empty list every time, and nothing added
	 * to it is kept.
	 */
	public ArrayList getTracks(String name) {
		ArrayList entry = (ArrayList) this.tracksByLibrary.get(name);
		if (entry == null) {
			entry = new ArrayList();
		}
		return entry;
	}
}
