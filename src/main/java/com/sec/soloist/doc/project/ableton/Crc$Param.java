package com.sec.soloist.doc.project.ableton;

/**
 * Parameter holder for the {@link Crc} class, describes a CRC algorithm.
 */
public class Crc$Param {

    // This class is there just for the parameterization of the Crc class and
    // to simplify the Crc instantiation interface.

    Crc$Param(final int width, final long polynomial, final long init, final boolean refIIn,
            final boolean refOut, final long xorOut) {
        // Stored without validation. Crc shifts bytes by width - 8, so widths from 8 to 64 are the
        // range it handles.
        this.width = width;
        this.polynomial = polynomial;
        this.init = init;
        this.refIIn = refIIn;
        this.refOut = refOut;
        this.xorOut = xorOut;
    }

    /**
     * Package-private and final, read directly by Crc, so one instance such as BUYPASS can be
     * shared by many Crc objects.
     */
    final int width;
    final long polynomial;
    final long init;
    final boolean refIIn;
    final boolean refOut;
    final long xorOut;
}
