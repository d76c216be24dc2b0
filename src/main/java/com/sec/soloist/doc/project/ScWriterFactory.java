/*
 * Builds a new ScWriter for a given writer type; only the SolDoc writers receive the document, the
 * sheets creator and the progress listener.
 */
package com.sec.soloist.doc.project;

import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.ableton.AbletonWriter;
import com.sec.soloist.doc.project.reaper.ReaperWriter;
import com.sec.soloist.doc.project.soldoc.SolDocWriter;
import com.sec.soloist.doc.project.xml.ScXmlWriter;

public class ScWriterFactory {
    private final ISolDoc mSolDoc;

    public ScWriterFactory(ISolDoc solDoc) {
        mSolDoc = solDoc;
    }

    /**
     * Uses a DummyScWriterListener for callers that want no progress callbacks.
     */
    ScWriter create(ScWriterType writerType, SheetsCreatorInternal sheetsCreator) {
        return create(writerType, sheetsCreator, new DummyScWriterListener());
    }

    /**
     * Both SolDoc types yield a SolDocWriter; the XML, Reaper and Ableton writers are built
     * without the sheets creator and listener passed in.
     */
    ScWriter create(ScWriterType writerType, SheetsCreatorInternal sheetsCreator,
                           ScWriter.OnWriteListener listener) {
        ScWriter writer = null;
        switch (writerType) {
            case SoundcampSolDocFile:
            case SoundcampSolDocStructure:
                writer = new SolDocWriter(mSolDoc, sheetsCreator, listener);
                break;
            case SoundcampXml:
                writer = new ScXmlWriter();
                break;
            case ExternalReaper:
                writer = new ReaperWriter();
                break;
            case ExternalAbleton:
                writer = new AbletonWriter();
                break;
        }
        return writer;
    }
}
