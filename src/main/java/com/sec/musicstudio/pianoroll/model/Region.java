/*
 * Combines a time Span with a key Extent into a two-dimensional area.
 */
package com.sec.musicstudio.pianoroll.model;

public interface Region extends Span, Extent {

}
