package com.sec.soloist.doc.iface;

/**
 * onRecordStart reports the start position and onRecordStop the resulting chunk. Implement all
 * four callbacks, or extend the simple adapter.
 */
public interface IMidiSheet$RecordListener {

    /**
     * MIDI recording started.
     */
    void onRecordStart(long startPos);

    /**
     * MIDI recording stopped.
     */
    void onRecordStop(IChunk chunk);

    /**
     * Called on note add.
     * @param n note event
     */
    void onNoteAdded(INoteEvent n);

    /**
     * Called on note remove.
     * @param n note event
     */
    void onNoteRemoved(INoteEvent n);
}
