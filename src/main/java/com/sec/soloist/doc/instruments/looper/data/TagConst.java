/*
 * Names the XML elements of a looper kit document: the root and extras sections, kit metadata,
 * groups and loops, patterns and samples.
 */
package com.sec.soloist.doc.instruments.looper.data;

/**
 * Interface fields are implicitly public static final, so implementing classes use these names
 * unqualified.
 */
public interface TagConst {
	final String  XML_TAG_ROOT        = "root";
	final String  XML_TAG_EXTRAS      = "extras";
	final String  XML_TAG_ARRANGES    = "arranges";
	final String  XML_TAG_ARRANGE_ID  = "arrange";

	/**
	 * Kit metadata elements; extras writes kittype, preview, producer and publisher as text-only
	 * children.
	 */
	final String  XML_TAG_KIT_NAME    = "name";
	final String  XML_TAG_KEY         = "key";
	final String  XML_TAG_TEMPO       = "tempo";
	final String  XML_TAG_PUBLISHER   = "publisher";
	final String  XML_TAG_PRODUCER    = "producer";
	final String  XML_TAG_PREVIEW     = "preview";
	final String  XML_TAG_KITTYPE     = "kittype";
	final String  XML_TAG_LINKS       = "links";
	final String  XML_TAG_LINK_ID     = "link";

	final String  XML_TAG_GROUP_ID    = "group";
	final String  XML_TAG_LOOP_ID     = "loop";
	final String  XML_TAG_FILE_NAME   = "filename";
	final String  XML_TAG_FILE_PATH   = "filepath";
	final String  XML_TAG_EXTENSION   = "extension";
	final String  XML_TAG_LOOP_MODE   = "loopmode";
	final String  XML_TAG_VOL_GAIN    = "volgain";
	final String  XML_TAG_SYNC_BEAT   = "syncbeat";
	final String  XML_TAG_CATEGORY    = "category";
	final String  XML_TAG_TYPE        = "type";

	final String  XML_TAG_PATTERNS         = "patterns";
	final String  XML_TAG_PATTERN_ID       = "pattern";
	final String  XML_TAG_PATTERN_NAME     = "patternname";
	final String  XML_TAG_PATTERN_STRETCH  = "patternstretch";
	final String  XML_TAG_PATTERN_USE_GROUP_COLOR  = "usegroupcolor";

	final String  XML_TAG_SAMPLES     = "samples";
	final String  XML_TAG_SAMPLE_NAME = "samplename";
}
