package com.sec.soloist.doc.iface;

/**
 * This is a no-op adapter where every callback has an empty body. Subclasses override only the
 * events they care about.
 */
public class IMidiSheet$SimpleRecordListener implements IMidiSheet$RecordListener {


    /**
     * Called on MIDI recording started.
     */
    @Override
    public void onRecordStart(long startPos) {};

    /**
     * Called on MIDI recording stopped.
     */
    @Override
    public void onRecordStop(IChunk chunk) {};

    /**
     * Called on note add.
     * @param n note event
     */
    @Override
    public void onNoteAdded(INoteEvent n) {};


    /**
     * Called on note delete.
     * @param n note event
     */
    @Override
    public void onNoteRemoved(INoteEvent n) {};

}
