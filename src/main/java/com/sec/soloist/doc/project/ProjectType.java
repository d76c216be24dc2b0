/*
 * Lists the project kinds, with Unknown as the fallback value.
 */
package com.sec.soloist.doc.project;

/**
 * High level enumeration of supported project types.
 */
public enum ProjectType {

    SoundcampSerialized,
    SoundcampXml,
    ExternalReaper,
    ExternalAbleton,
    Unknown;

    @Override
    public String toString() {
        return name();
    }

    /**
     * Exact, case-sensitive match on the constant name, so "ExternalReaper" works but
     * "externalreaper" or null returns Unknown.
     */
    public static ProjectType parseString(final String value) {
        for (ProjectType v : ProjectType.values()) {
            if (v.name().equals(value)) {
                return v;
            }
        }
        return Unknown;
    }
}
