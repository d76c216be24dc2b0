/*
 * Packs a time signature into one int as (numerator - 1) + log2(denominator) * 99, and unpacks
 * that int back into a numerator and denominator pair.
 */
package com.sec.soloist.doc.project.ableton;

public final class AbletonUtils {

    public static int toAbletonMetrum(final int numerator, final int denominator) {

        if (denominator <= 0 || Integer.bitCount(denominator) != 1) {
            throw new UnsupportedOperationException("denominator needs to be a power of 2");
        }

        // For 6/8, 5 + 3 * 99 = 302; decoding 302 gives 302 % 99 + 1 = 6 and 1 << 3 = 8.
        return numerator - 1 + Integer.numberOfTrailingZeros(denominator) * AbletonConst.MAX_SUPPORTED_NUMERATOR;
    }

    public static int[] fromAbletonMetrum(final int metrum) {

        return new int[]{
            metrum % AbletonConst.MAX_SUPPORTED_NUMERATOR + 1,
            1 << (metrum / AbletonConst.MAX_SUPPORTED_NUMERATOR)
        };
    }

    private AbletonUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }
}
