/*
 * Holds one package-private compile-time boolean constant, set to true.
 */
package com.sec.soloist.doc.project.ableton;

public final class AbletonConfig {

    static final boolean VALIDATE_NODES = true;
}
