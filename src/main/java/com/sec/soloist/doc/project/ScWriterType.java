/*
 * Kinds of project writer that the writer factory can build.
 */
package com.sec.soloist.doc.project;

public enum ScWriterType {
    SoundcampSolDocFile,
    SoundcampSolDocStructure,
    SoundcampXml,
    ExternalReaper,
    ExternalAbleton;
}
