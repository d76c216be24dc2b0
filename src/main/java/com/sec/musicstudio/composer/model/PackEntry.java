/*
 * Pairs a stored pack's row id with its preset, cached by PackRepository.
 */
package com.sec.musicstudio.composer.model;

import com.sec.musicstudio.composer.model2.Preset;

class PackEntry {
	
	final Integer packId;
	final Preset pack;
	
	PackEntry(int packId, Preset pack) {
		this.packId = packId;
		this.pack = pack;
	}
	
}
