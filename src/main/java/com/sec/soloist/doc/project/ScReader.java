package com.sec.soloist.doc.project;

import com.sec.soloist.doc.project.model.ScModel;

/**
 * Sound Camp project reader interface.
 */
public interface ScReader {
    /**
     * read() serves SoundcampSolDocStructure; read(String) serves the file-based project types.
     */
    ScModel read();
    ScModel read(String projectFile) throws ScReaderException;
}
