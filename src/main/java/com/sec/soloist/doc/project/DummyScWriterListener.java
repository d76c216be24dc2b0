/*
 * Implements ScWriter.OnWriteListener with empty callbacks, so chunk-written and progress events
 * sent to it are dropped.
 */
package com.sec.soloist.doc.project;

/**
 * Empty writer listener.
 */
public class DummyScWriterListener implements ScWriter.OnWriteListener {

    @Override
    public void onMidiChunkWritten() {
        // ignore
    }

    @Override
    public void onAudioChunkWritten() {
        // ignore
    }

    @Override
    public void onAudioChunkProgress(float progress) {
        // ignore
    }
}
