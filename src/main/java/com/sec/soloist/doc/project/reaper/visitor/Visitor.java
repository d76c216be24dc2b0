/*
 * Contract for handlers that each process one parsed Reaper element and may fail with
 * ScReaderException.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.reaper.ReaperElement;

public interface Visitor {
    void visit(ReaperElement reaperElement) throws ScReaderException;
}
