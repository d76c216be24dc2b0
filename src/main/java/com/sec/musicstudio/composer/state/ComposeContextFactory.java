/*
 * Builds a context either by matching hash tags against the song's sections or from a given
 * section index, and calls build so entries are filled before the context is returned.
 */
package com.sec.musicstudio.composer.state;

import com.sec.musicstudio.composer.model.Song;
import com.sec.musicstudio.composer.model2.Tag;

public class ComposeContextFactory {

	public ComposeContext createByHashTags(Song model, Tag[] tags) {
		ComposeContextImpl ctx = new ComposeContextImpl(model, tags);
		ctx.build();
		return ctx;
	}
	public ComposeContext createByFormId(Song model, int id) {	
		ComposeContextImpl ctx = new ComposeContextImpl(model, id);
		ctx.build();
		return ctx;
	}
}
