/*
 * openWavFile reads the RIFF header and walks the chunks up to the data chunk, leaving the stream
 * at its first sample byte. Along the way it takes the channel count, sample rate and sample width
 * from the fmt chunk that must come first. readFrames then decodes interleaved samples frame by
 * frame and counts them against the frame total, so it stops at the end of the data chunk.
 */
package com.sec.soloist.doc.file.wav;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.BufferedInputStream;

/**
 * Reads the frames of a PCM wave file (8, 16, 24 or 32 bit integer samples) as doubles
 * between -1 and 1.
 */
public class WavFile {
	private InputStream mIn;
	private int mNumChannels;
	private long mSampleRate;
	private int mBytesPerSample;
	private long mNumFrames;
	private long mFrameCounter;

	private WavFile() {
	}

	public static WavFile openWavFile(File file) throws IOException, WavFileException {
		WavFile wav = new WavFile();
		wav.mIn = new BufferedInputStream(new FileInputStream(file));
		byte[] riff = new byte[12];
		if (wav.mIn.read(riff) != 12 || !new String(riff, 0, 4, "US-ASCII").equals("RIFF")
				|| !new String(riff, 8, 4, "US-ASCII").equals("WAVE")) {
			wav.close();
			throw new WavFileException("Not a RIFF/WAVE file: " + file);
		}
		boolean fmt = false;
		byte[] chunk = new byte[8];
		// Each chunk starts with a 4-byte id and a little-endian size; a data chunk before any fmt
		// chunk ends the scan with an exception.
		while (wav.mIn.read(chunk) == 8) {
			String id = new String(chunk, 0, 4, "US-ASCII");
			long size = WavUtils.le(chunk, 4, 4);
			if (id.equals("fmt ")) {
				byte[] f = new byte[(int) size];
				if (wav.mIn.read(f) != size) break;
				if (WavUtils.le(f, 0, 2) != 1) {
					wav.close();
					throw new WavFileException("Compressed wave files are not supported");
				}
				wav.mNumChannels = (int) WavUtils.le(f, 2, 2);
				wav.mSampleRate = WavUtils.le(f, 4, 4);
				// Bits are rounded up to whole bytes: 24 gives 3 and 12 gives 2.
				wav.mBytesPerSample = (int) (WavUtils.le(f, 14, 2) + 7) / 8;
				if ((size & 1) != 0) wav.mIn.skip(1);
				fmt = true;
			} else if (id.equals("data")) {
				if (!fmt) break;
				// E.g. 176400 data bytes of 16-bit stereo give 176400 / 4 = 44100 frames.
				wav.mNumFrames = size / (wav.mBytesPerSample * wav.mNumChannels);
				return wav;
			} else {
				// RIFF pads odd-sized chunks with one byte, which is skipped as well.
				long toSkip = size + (size & 1);
				while (toSkip > 0) {
					long n = wav.mIn.skip(toSkip);
					// When skip makes no progress, a single read tests for the end of the stream;
					// there the loop stops, and the next failed header read ends the chunk scan.
					if (n <= 0) {
						if (wav.mIn.read() < 0) break;
						n = 1;
					}
					toSkip -= n;
				}
			}
		}
		wav.close();
		throw new WavFileException("No format or data chunk in " + file);
	}

	public int getNumChannels() {
		return mNumChannels;
	}

	public long getNumFrames() {
		return mNumFrames;
	}

	public long getSampleRate() {
		return mSampleRate;
	}

	public long getFramesRemaining() {
		return mNumFrames - mFrameCounter;
	}

	public int readFrames(double[] buffer, int numFramesToRead) throws IOException {
		int pos = 0;
		byte[] sample = new byte[mBytesPerSample];
		double scale = Math.pow(2, mBytesPerSample * 8 - 1);
		// The buffer needs numFramesToRead times the channel count slots, filled in interleaved
		// order.
		for (int f = 0; f < numFramesToRead && mFrameCounter < mNumFrames; f++, mFrameCounter++) {
			for (int c = 0; c < mNumChannels; c++) {
				if (mIn.read(sample) != mBytesPerSample) throw new IOException("Unexpected end of file");
				long v = WavUtils.le(sample, 0, mBytesPerSample);
				// 8-bit samples are unsigned and centred on 128; wider ones are sign-extended from
				// their top bit, e.g. 16-bit 0xFFFF becomes -1 and scales to -1 / 32768.
				if (mBytesPerSample == 1) {
					v -= 128;
				} else if ((v & (1L << (mBytesPerSample * 8 - 1))) != 0) {
					v -= 1L << (mBytesPerSample * 8);
				}
				buffer[pos++] = v / scale;
			}
		}
		// The number of frames actually decoded, which is fewer than requested at the end of the
		// data.
		return pos / mNumChannels;
	}

	public void close() throws IOException {
		if (mIn != null) {
			mIn.close();
			mIn = null;
		}
	}
}
