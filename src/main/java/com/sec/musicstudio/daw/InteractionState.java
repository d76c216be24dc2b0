/*
 * Two interaction states: none, or an app selection requested.
 */
package com.sec.musicstudio.daw;

public enum InteractionState {
	None,
	SelectAppRequested
}
