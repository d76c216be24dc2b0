/*
 * Lists the kinds of song section, with None first at ordinal 0.
 */
package com.sec.musicstudio.composer.state;

public enum SectionType{
	None,
	Intro,
	Verse,
	Bridge,
	Chorus,
	Outro
}
