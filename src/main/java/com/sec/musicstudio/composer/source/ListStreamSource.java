/*
 * Opens an asset through a Preset, named by the list entry at the current index, which starts at 0
 * and must be a String.
 */
package com.sec.musicstudio.composer.source;

import com.sec.musicstudio.composer.model2.Preset;

import java.io.InputStream;
import java.util.List;

public class ListStreamSource implements StreamSource {
	List names;
	Preset loader;
	int index=0;
	
	public ListStreamSource(List names, Preset loader) {
		this.names = names;
		this.loader = loader;
	}


	public String currentName() {
		return (String) names.get(index);
	}

	@Override
	public InputStream open() {
		return loader.openAsset(currentName());
	}
	
}
