/*
 * Declares no methods; implementing it only marks a type as a Marker.
 */
package com.sec.musicstudio.pianoroll.model;

public interface Marker {
}
