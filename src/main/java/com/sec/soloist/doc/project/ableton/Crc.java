package com.sec.soloist.doc.project.ableton;

import com.sec.soloist.doc.project.ScWriterException;

/**
 * Generic CRC implementation, may be used for check&#x2011;summing arbitrary data. To
 * calculate the CRC several processByte calls are made gradually adding the
 * data in chunks and finally the result is obtained by calling the get method.
 * Calling get returns the value of the summing process so far; it does not reset
 * the register to the initial value.
 */
public class Crc {

    /**
     * 16&#x2011;bit CRC-16/BUYPASS parameters:
     * width=16
     * poly=0x8005
     * init=0x0000
     * refIn=false
     * refOut=false
     * xorOut=0x0000
     */
    public final static Crc$Param BUYPASS = new Crc$Param(16, 0x8005L, 0x0000L, false, false, 0x0000L);

    // CRC processing register
    private long mReg;

    // Stores all the parameters of the CRC algorithm
    private final Crc$Param mParams;

    /**
     * Constructor.
     *
     * @param params Parameters of the desired CRC algorithm.
     */
    public Crc(final Crc$Param params) {
        mParams = params;
        mReg = mParams.init;
    }

    /**
     * The core CRC data processing method. Processes just one byte.
     *
     * @param b One byte of data with which to update the CRC
     */
    public void processByte(final byte b) {
        final long width = mParams.width;
        // This is the top bit of the register. When it is set before a shift, the polynomial is
        // applied.
        final long mask = bitmask(width - 1);
        // A negative byte is sign-extended here, which sets bits above the width. The mask after
        // the first shift clears them, so only the low 8 bits reach the result.
        final long data = (mParams.refIIn) ? reflect(b, 8) : b;
        // Aligns the byte with the top of the register; a 16-bit width shifts it by 8.
        mReg = (mReg ^ (data << (width - 8)));
        for (int i = 0; i < 8; ++i) {
            if ((mReg & mask) != 0) {
                mReg = (mReg << 1) ^ mParams.polynomial;
            } else {
                mReg <<= 1;
            }
            // Keeps the register within width bits after every shift.
            mReg &= widmask(mParams.width);
        }
    }

    /**
     * Block variant of processByte method. Simply calls the processByte in a loop.
     *
     * @param buffer Array of bytes to process
     * @param size   Number of bytes to process starting from array index 0
     *
     * @throws ScWriterException When size is larger than buffer's length
     */
    public void processBlock(final byte[] buffer, final int size) throws ScWriterException {
        // A negative size is not rejected; the loop then processes nothing.
        if (size > buffer.length) {
            throw new ScWriterException("Count=" + size + " larger than data length="
                    + buffer.length);
        }
        for (int i = 0; i < size; ++i) {
            processByte(buffer[i]);
        }
    }

    /**
     * Obtain the computed CRC.
     *
     * @return Computed CRC, irrespective of the width parameter as long it is
     *         below 64.
     */
    public long get() {
        // Does not modify mReg, so more bytes can be added after reading a value.
        return ((mParams.refOut) ? reflect(mReg, mParams.width) : mReg)
            ^ mParams.xorOut;
    }

    // Reverses the order of the lowest "bits" bits of the number
    private static long reflect(final long data, final int bits) {
        long d = data;
        // Starting from data leaves bits above "bits" unchanged; only the low bits are rewritten.
        long reflection = data;
        for (int i = 0; i < bits; ++i) {
            if ((d & 0x01L) != 0) {
                reflection |= bitmask((bits - 1) - i);
            } else {
                reflection &= ~(bitmask((bits - 1) - i));
            }
            d >>>= 1;
        }
        return reflection;
    }

    // 2^x
    private static long bitmask(final long x) {
        return 1L << x;
    }

    // Mask of the lowest "width" bits, computed without overflowing for a width of 64
    private static long widmask(final int width) {
        // Example: width 16 gives 0x8000 - 1 = 0x7FFF, shifted to 0xFFFE, then OR 1 gives 0xFFFF.
        // Width 64 gives Long.MAX_VALUE shifted and OR 1, which is all 64 bits set.
        return (((1L << (width - 1)) - 1L) << 1) | 1L;
    }

}
