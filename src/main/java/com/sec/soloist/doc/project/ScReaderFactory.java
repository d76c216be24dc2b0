/*
 * Builds a new ScReader for a given reader type, sharing the document handle given at
 * construction.
 */
package com.sec.soloist.doc.project;

import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.project.ableton.AbletonReader;
import com.sec.soloist.doc.project.reaper.ReaperReader;
import com.sec.soloist.doc.project.soldoc.SolDocReader;
import com.sec.soloist.doc.project.xml.ScXmlReader;

public class ScReaderFactory {
    private final ISolDoc mSolDoc;

    public ScReaderFactory(ISolDoc solDoc) {
        mSolDoc = solDoc;
    }

    /**
     * Both SolDoc reader types get a SolDocReader bound to the document, while the XML, Reaper and
     * Ableton readers are built without it; every call constructs a new instance.
     */
    ScReader create(ScReaderType readerType) {
        ScReader reader = null;
        switch (readerType) {
            case SoundcampSolDocFile:
            case SoundcampSolDocStructure:
                reader = new SolDocReader(mSolDoc);
                break;
            case SoundcampXml:
                reader = new ScXmlReader();
                break;
            case ExternalReaper:
                reader = new ReaperReader();
                break;
            case ExternalAbleton:
                reader = new AbletonReader();
                break;
        }
        return reader;
    }
}
