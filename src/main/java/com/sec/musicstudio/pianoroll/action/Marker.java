/*
 * An empty, package-private interface with no members.
 */
package com.sec.musicstudio.pianoroll.action;

interface Marker {
}
