/*
 * Lists the kinds of request action. Each has a fixed int id, used to pass it through fragment
 * arguments, and a flag the progress dialog reads to choose a spinner or a bar.
 */
package com.sec.musicstudio.daw;

import java.security.InvalidParameterException;

public enum ActionType {
    Unspecified(0, true),
    ReadExternal(1, true),
    WriteSolDoc(2, false),
    WriteExternal(3, true);

    private final int actionId;
    private final boolean externalAccess;

    public int getActionId() {
        return actionId;
    }

    /**
     * This scans values() in order. An id with no match, such as 7, throws instead of falling back
     * to Unspecified.
     */
    public static ActionType fromActionId(int actionId) {
        for(ActionType type : ActionType.values()) {
            if(type.getActionId() == actionId) {
                return type;
            }
        }

        throw new InvalidParameterException ("Invalid actionId: " + actionId);
    }

    public boolean isExternalAccess() {
        return externalAccess;
    }

    ActionType(int actionId, boolean externalAccess) {
        this.actionId = actionId;
        this.externalAccess = externalAccess;
    }
}
