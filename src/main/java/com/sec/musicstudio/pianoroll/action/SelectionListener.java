/*
 * A single no-argument callback that carries no details of the change.
 */
package com.sec.musicstudio.pianoroll.action;

public abstract interface SelectionListener{
	
	public abstract void onSelectionChanged();
	
}
