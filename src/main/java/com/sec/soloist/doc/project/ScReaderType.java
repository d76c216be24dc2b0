/*
 * Kinds of project reader that the reader factory can build.
 */
package com.sec.soloist.doc.project;

public enum ScReaderType {
    SoundcampSolDocFile,
    SoundcampSolDocStructure,
    SoundcampXml,
    ExternalReaper,
    ExternalAbleton;
}
