/*
 * Reads a raw PCM file fully into memory, derives its duration from a fixed 48000 Hz, 2-channel,
 * 16-bit format, and reduces it to one peak gain per frame. The constructor sets the format, reads
 * the bytes, computes the duration and the gains, then drops the byte buffer, so only the size,
 * duration, frame count and gains remain. An I/O failure is logged and leaves these fields at
 * their defaults.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.doc.port.SolLog;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class PCMInfo implements IPCMInfo, Serializable {

    private final String TAG = PCMInfo.class.getSimpleName();

	private static final long serialVersionUID = 1L;
	private String mPathName; // full Path
    private long[] mGains;
    private int mFrameNum;
    private long mDuration;
    private int mSize;
    private byte[] mData;
    private final int mPCMSourceType;
    /**
     * Each gain frame spans 20 duration units. With the duration formula, that is 20 of the 1000
     * units in one second.
     */
    private static final int FrameSize = 20;
    private long mSampleRate;
    private int  mChannelNum; // mono = 1, stereo = 2
    private long mBitsPerSample; // 8 bit --> unsigned byte, 16 bit --> short, 32 bit --> float(4 bytes)

    @Override
    public String getPathName() {
        return mPathName;
    }

    @Override
    public void setPathName(String pathName) {
        this.mPathName = pathName;
    }

    @Override
    public long[] getFrameGains() {
        return mGains;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public int getSourceType() {
        return PCM_SOURCE_TYPE_WAVE;
    }

    public int getFrameNum() {
        return mFrameNum;
    }

    @Override
    public void convertBPM(int newBpm) {
        // DO NOTHING
    }

    public PCMInfo(String pathName) {
        mPCMSourceType = 1;
        mSampleRate = 48000L;
        mChannelNum = 2;
        mBitsPerSample = 16L;
        mPathName = pathName;

        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(mPathName, "r");
            // The length is cast to int, so files larger than Integer.MAX_VALUE bytes do not fit.
            mSize = (int) f.length();

            mData = new byte[mSize];
            // A single read may return fewer bytes than requested, leaving the rest zero. An empty
            // file reads 0, so setGains is skipped, mGains stays null and mFrameNum stays 0.
            int readSize = f.read(mData, 0, mSize);

            // Bytes per unit are 16*480*2/8 = 1920. One second of audio is 192000 bytes, which
            // gives 1920000/1920 = 1000.
            mDuration = (mSize * 10L) / ( ( mBitsPerSample * (mSampleRate/100) * mChannelNum) / 8 ); // unit : 1/100 Sec, *10 is necessary

            if ( readSize > 0)
                setGains();

            mData = null;
        } catch (final IOException e) {
            SolLog.e(TAG, "IOException");
            e.printStackTrace();
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (final IOException e) {
                    SolLog.e(TAG, "IOException occured 2");
                }
            }
        }
    }

    private void setGains() {
        // For one second of audio, there are 1000/20+1 = 51 frames and samplePerFrame is
        // (192000/2)/50 = 1920 sample values. The data fills frames 0 to 49, so the last gain
        // stays 0. With a duration under 20, mFrameNum is 1 and samplePerFrame is 0, so curPos
        // never moves and the single gain is 0.
        mFrameNum = (int)(mDuration / FrameSize)+1;
        int samplePerFrame = 0;
        if (mFrameNum > 1) {
            samplePerFrame = ((int)(mSize/(mBitsPerSample/8)))/(mFrameNum-1);
        }

        mGains = new long[mFrameNum];

        int curPos = 0;
        for (int n=0;(curPos + mBitsPerSample/8 <= mSize);n++) {
            long maxCur=0;
            Float fmaxCur=0f;
            for (int i=0;(i<samplePerFrame)&&(curPos + mBitsPerSample/8 <= mSize) ;i++) {
                if (mBitsPerSample == 32) {
                    // 32-bit samples are read as floats in the platform's native byte order.
                    ByteBuffer bb = ByteBuffer.wrap( mData, curPos, 4).order(ByteOrder.nativeOrder());
                    FloatBuffer fb = bb.asFloatBuffer();
                    float fsample = fb.get();
                    if (Math.abs(fsample)>Math.abs(fmaxCur.floatValue())) {
                        fmaxCur=fsample;
                    }
                } else if (mBitsPerSample == 16) {
                    short sample=0;
                    // 16-bit samples are assembled little-endian from two bytes into a signed
                    // short.
                    sample |= mData[curPos]&0xff;
                    sample |= ( mData[curPos+1]&0xff )<<8;
                    if (Math.abs(sample)>Math.abs(maxCur)) {
                        maxCur=sample;
                    }
                } else if (mBitsPerSample == 8) {
                    int sample=0;
                    sample |= (mData[curPos]&0xff);
                    if (Math.abs(sample)>Math.abs(maxCur)) {
                        maxCur=sample;
                    }
                }
                curPos+=mBitsPerSample/8;
            }
            if (n>=mFrameNum) {
                return;
            }
            if (mBitsPerSample == 8) {
                // The 8-bit peak is unsigned, so 128 is subtracted to centre it on zero.
                mGains[n] = maxCur-128;
            } else if (mBitsPerSample == 16) {
                // Scales the 16-bit peak to about plus or minus 128. For example, a peak of 16384
                // gives 64.
                mGains[n] = (long) (((float)maxCur/32768)*128);
            } else if (mBitsPerSample == 32) {
                Float fsmpMaxCon = fmaxCur*128;
                mGains[n] = fsmpMaxCon.longValue();
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
