/*
 * getHeader checks the RIFF/WAVE signature, skips chunks up to the first fmt chunk and copies four
 * fields from its first 16 bytes into a WaveHeader. le is the little-endian decoder that WavFile
 * also uses.
 */
package com.sec.soloist.doc.file.wav;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the format chunk of a RIFF wave file.
 */
public class WavUtils {

	public static class WaveHeader {
		public int audioFormat;
		public int channel;
		public int sampleRate;
		public int bitsPerSample;

		@Override
		public String toString() {
			return "format=" + audioFormat + ", channel=" + channel + ", sampleRate=" + sampleRate
					+ ", bitsPerSample=" + bitsPerSample;
		}
	}

	/**
	 * @return the header, or null when the file is no RIFF wave or cannot be read
	 */
	public static WaveHeader getHeader(String path) {
		try (InputStream in = new FileInputStream(path)) {
			byte[] riff = new byte[12];
			if (in.read(riff) != 12 || !new String(riff, 0, 4, "US-ASCII").equals("RIFF")
					|| !new String(riff, 8, 4, "US-ASCII").equals("WAVE")) {
				return null;
			}
			byte[] chunk = new byte[8];
			while (in.read(chunk) == 8) {
				String id = new String(chunk, 0, 4, "US-ASCII");
				long size = le(chunk, 4, 4);
				if (id.equals("fmt ")) {
					byte[] fmt = new byte[16];
					if (in.read(fmt) != 16) return null;
					WaveHeader header = new WaveHeader();
					header.audioFormat = (int) le(fmt, 0, 2);
					header.channel = (int) le(fmt, 2, 2);
					header.sampleRate = (int) le(fmt, 4, 4);
					header.bitsPerSample = (int) le(fmt, 14, 2);
					return header;
				}
				// Skips the chunk body plus the pad byte that RIFF adds after odd-sized chunks.
				in.skip(size + (size & 1));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when the file ends before any fmt chunk or a read fails.
		return null;
	}

	static long le(byte[] b, int off, int len) {
		long v = 0;
		// Bytes are folded from the last one down, so 44 AC 00 00 gives 0xAC44, i.e. 44100.
		for (int i = len - 1; i >= 0; i--) {
			v = (v << 8) | (b[off + i] & 0xFF);
		}
		return v;
	}
}
