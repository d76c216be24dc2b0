package com.sec.musicstudio.pianoroll.model;

public enum EditMode {

    IDLE(false, false),

    VELOCITY_CHANGING(true, false),
    DRAWING_NOTES(false, false),
    ERASING_NOTES(true,  false),

    SELECT_ALL(true,  false),
    SELECT_CUSTOM(true,  false),

    /**
     * PLAYING allows edits while the transport runs; RECORDING runs the transport but blocks
     * edits.
     */
    PLAYING(true,  true),
    RECORDING(false, true);

    private final boolean allowsEdits;
    private final boolean usesTransport;

    EditMode(boolean allowsEdits, boolean usesTransport) {
        this.allowsEdits = allowsEdits;
        this.usesTransport = usesTransport;
    }

    /**
     * Indicates whether this edit mode allows edits to the Chunk's underlying data.
     *
     * @return true if this mode allows edit, false if not
     */
    public boolean allowsEdits() {
        return allowsEdits;
    }

    /**
     * Indicates whether the playback transport should be active for this mode.
     *
     * @return true to activate transport, false to deactivate
     */
    public boolean usesTransport() {
        return usesTransport;
    }

}
