/*
 * Service actions with numeric ids 0 to 3 and an external flag; only WriteSolDoc is not external.
 */
package com.sec.musicstudio.daw;

import java.security.InvalidParameterException;

public enum DawServiceAction {

	Unspecified(0, true),
	ReadExternal(1, true),
	WriteSolDoc(2, false),
	WriteExternal(3, true);

	public int getId() {
		return id;
	}
	private final int id;

	/**
	 * Linear scan over the values. An unknown id, such as 4, throws InvalidParameterException
	 * rather than returning null.
	 */
	public static DawServiceAction fromId(int actionId) {
		for ( DawServiceAction action : values() ) {
			if ( action.getId() == actionId ) {
				return action;
			}
		}
		throw new InvalidParameterException("Invalid actionId: " + actionId);
	}

	public boolean isExternal() {
		return external;
	}

	private final boolean external;

	DawServiceAction(int id, boolean external) {
		this.id = id;
		this.external = external;
	}
}
