package com.sec.soloist.doc.project;

/**
 * Float utility methods.
 */
public final class FloatUtil {

    /**
     * Constant defining a threshold value to be used for absolute float comparison. Large absolute values can be
     * a problem.
     */
    private static final float DEFAULT_PRECISION = 1e-10f;

    /**
     * @param v1 First float value.
     * @param v2 Second float value.
     * @param precision Precision threshold value.
     * @return true when both values are equal with given precision.
     */
    public static boolean equal(float v1, float v2, float precision) {
        // The comparison is strict, so a difference exactly equal to precision counts as unequal.
        // NaN is never equal to anything, itself included.
        return Math.abs(v1 - v2) < precision;
    }

    /**
     * @param v1 First float value.
     * @param v2 Second float value.
     * @return true when both values are equal with default precision.
     */
    public static boolean equal(float v1, float v2) {
        // With the default of 1e-10f, 1.0f and the next float (about 1.2e-7 apart) count as
        // unequal.
        return equal(v1, v2, DEFAULT_PRECISION);
    }

    private FloatUtil() {
        // Throws even if called through reflection, so the class holds only static methods.
        throw new UnsupportedOperationException("Cannot be instantiated");
    }
}
