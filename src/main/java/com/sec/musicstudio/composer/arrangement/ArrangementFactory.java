/*
 * Clears the document, then returns a DefaultArrangement already loaded from the given track set
 * and presets.
 */
package com.sec.musicstudio.composer.arrangement;

import com.sec.musicstudio.composer.model.TrackSet;
import com.sec.musicstudio.composer.model2.Tag;
import com.sec.soloist.doc.iface.ISolDoc;

public class ArrangementFactory
{
	public Arrangement create(TrackSet trackSet, ISolDoc doc, Tag[] presets)
	{
		doc.clear();

		Arrangement arrangement = new DefaultArrangement();
		arrangement.load(trackSet, doc, presets);
		return arrangement;
	}
}
