/*
 * Supplies the current song document to views such as PlayheadView.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.soloist.doc.iface.ISolDoc;

public interface SolDocProvider {

    ISolDoc getSolDoc();
}
