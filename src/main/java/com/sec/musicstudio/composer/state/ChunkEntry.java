/*
 * Holds a generated chunk together with the sound id it is keyed by and its track name; package
 * code can change the fields directly.
 */
package com.sec.musicstudio.composer.state;

import com.sec.soloist.doc.iface.IChunk;

public class ChunkEntry {
	IChunk chunk;
	int index;
	String name;
	
	public int getIndex(){
		return index;
	}
	
	public IChunk getChunk(){
		return chunk;
	}
	
	public String getName(){
		return name;
	}
	public ChunkEntry(IChunk chunk, int index, String name){
		this.chunk = chunk;
		this.index = index;
		this.name = name;
	}
}
