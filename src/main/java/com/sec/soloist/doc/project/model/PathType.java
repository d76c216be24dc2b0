package com.sec.soloist.doc.project.model;

/**
 * Enum to keep track of the type of path used.
 *
 */
public enum PathType {
    ABSOLUTE,
    RELATIVE,
    /**
     * AudioSourceModel starts with this until the kind of path is known.
     */
    UNKNOWN,
}
