/*
 * Microphone audio goes through an AudioRecord into a wave file: ready() opens both and writes a
 * placeholder header, start() runs a worker thread that appends each buffer and reports its RMS
 * level, and stop() ends the thread and rewrites the header with the real sizes. ready() must
 * return true before start(), and start() must come before stop().
 */
package com.sec.soloist.doc.cmd;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.sec.soloist.doc.iface.IVoiceListener;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone in Java into a 16 bit mono PCM wave file, reporting the level of each
 * buffer to the voice listener.
 */
class VoiceRecorder {
	private static final String TAG = "VoiceRecorder";
	private static final int SAMPLE_RATE = 48000;

	private AudioRecord mRecord;
	private RandomAccessFile mFile;
	private Thread mThread;
	private volatile boolean mRunning;
	private volatile IVoiceListener mListener;
	private int mBufferSize;

	boolean ready(String path) {
		try {
			// At least 4096 bytes, even when the platform minimum is smaller.
			mBufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
			mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mBufferSize);
			mFile = new RandomAccessFile(path, "rw");
			// Truncating lets an existing file be reused; the zero-size header is patched in
			// stop().
			mFile.setLength(0);
			mFile.write(header(0));
			return true;
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "Unable to prepare recording to " + path, e);
			if (mRecord != null) {
				mRecord.release();
				mRecord = null;
			}
			if (mFile != null) {
				try {
					mFile.close();
				} catch (IOException ignored) {
				}
				mFile = null;
			}
			return false;
		}
	}

	void start() {
		mRunning = true;
		mRecord.startRecording();
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[mBufferSize];
				while (mRunning) {
					int read = mRecord.read(buffer, 0, buffer.length);
					// Empty or error reads are skipped, and the loop polls again until mRunning is
					// cleared.
					if (read <= 0) continue;
					try {
						mFile.write(buffer, 0, read);
					} catch (IOException e) {
						Log.e(TAG, "Write failed", e);
						return;
					}
					IVoiceListener listener = mListener;
					if (listener != null) {
						double sum = 0;
						// Samples are 16-bit little endian and the level is their root mean
						// square, e.g. samples 3 and -4 in a 4-byte read give sqrt(25 / 2), about
						// 3.54.
						for (int i = 0; i + 1 < read; i += 2) {
							short s = (short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8));
							sum += s * (double) s;
						}
						listener.onVoiceLevelChange(Math.sqrt(sum / (read / 2)));
					}
				}
			}
		});
		mThread.start();
	}

	void stop() {
		mRunning = false;
		try {
			// Joining first ensures that no worker write lands after the header is rewritten.
			if (mThread != null) mThread.join();
			mRecord.stop();
			mRecord.release();
			// The data size is whatever follows the 44-byte header.
			long dataSize = mFile.length() - 44;
			mFile.seek(0);
			mFile.write(header(dataSize));
			mFile.close();
		} catch (IOException | InterruptedException | RuntimeException e) {
			Log.e(TAG, "Unable to finish recording", e);
		}
	}

	void setVoiceListener(IVoiceListener listener) {
		mListener = listener;
	}

	private static byte[] header(long dataSize) {
		byte[] h = new byte[44];
		put(h, 0, "RIFF");
		le(h, 4, 36 + dataSize, 4);
		put(h, 8, "WAVEfmt ");
		le(h, 16, 16, 4);
		le(h, 20, 1, 2);
		le(h, 22, 1, 2);
		le(h, 24, SAMPLE_RATE, 4);
		// The byte rate is the sample rate times 2 bytes per mono 16-bit frame, giving 96000; the
		// block align below is 2.
		le(h, 28, SAMPLE_RATE * 2, 4);
		le(h, 32, 2, 2);
		le(h, 34, 16, 2);
		put(h, 36, "data");
		le(h, 40, dataSize, 4);
		return h;
	}

	private static void put(byte[] b, int off, String s) {
		for (int i = 0; i < s.length(); i++) b[off + i] = (byte) s.charAt(i);
	}

	/**
	 * Writes len bytes, least significant first, e.g. 0x12345678 becomes 78 56 34 12.
	 */
	private static void le(byte[] b, int off, long v, int len) {
		for (int i = 0; i < len; i++) b[off + i] = (byte) (v >> (8 * i));
	}
}
