/*
 * Lists the instrument types a Channel can have, each labelled with its own name.
 */
package com.sec.musicstudio.composer.model2;

public enum InstrumentType2 {
	keyboard("keyboard"),
	drum("drum"),
	guitar("guitar"),
	bass("bass"),
	analog("analog");



	String label;

	private InstrumentType2(String label) {
		this.label = label;
	}
}
