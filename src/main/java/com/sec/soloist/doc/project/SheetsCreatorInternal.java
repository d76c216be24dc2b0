/*
 * Creates sheets for one track model, throwing ScWriterException on failure.
 */
package com.sec.soloist.doc.project;

import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.project.model.TrackModel;

public interface SheetsCreatorInternal {
    ISheet createSheets(TrackModel track) throws ScWriterException;
}
