/*
 * Decodes the first track of an audio file into raw PCM bytes written to outPath, using
 * MediaExtractor and MediaCodec. It can also fill DataFormat with channel count, sample rate and
 * duration in milliseconds. decode feeds extractor samples into the codec and drains output until
 * the end-of-stream flag. Along the way it narrows 24- or 32-bit samples to 2 bytes and writes
 * each mono sample to both stereo channels. getFormatDataOnly reads the format without decoding.
 * Failures print a stack trace, close the streams and return false, or leave channel at -999.
 */
package com.sec.soloist.doc.cmd;

import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaDecorder {
	public static class DataFormat {
		public int samplerate;
		public int channel;
		public long duration;
		public int bitPerSample;
	};

	/**
	 * decode reports this after any successful run, whatever bitDepth was.
	 */
	private static final int BIT_PER_SAMPLE = 16;

	public static boolean decode(String inPath, String outPath, DataFormat dataFormat, int bitDepth) {

		FileInputStream input = null;
		FileOutputStream output = null;

		FileDescriptor fd;
		boolean retval = false;

		try {
			// The output file is created and opened for everyone to read, write and execute before
			// it is opened for overwriting.
			File f = new File(outPath);
			f.createNewFile();
			f.setReadable(true, false);
			f.setExecutable(true, false);
			f.setWritable(true, false);

			input = new FileInputStream(inPath);
			output = new FileOutputStream(outPath, false);

			fd = input.getFD();

		} catch (IOException e) {
			e.printStackTrace();
			if (input != null) {
				try {
					input.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return false;
		}

		MediaExtractor extractor = new MediaExtractor();
		MediaFormat format;
		String mime;

		try {
			// Only track 0 is used, so a file whose first track is not audio fails the mime check
			// below.
			extractor.setDataSource(fd, 0, new File(inPath).length());
			extractor.selectTrack(0);
			format = extractor.getTrackFormat(0);
		} catch (Exception e) {
			e.printStackTrace();
			if (input != null) {
				try {
					input.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return false;
		}

		mime = format.getString(MediaFormat.KEY_MIME);

		// A non-audio mime returns false, leaving the already created output file empty.
		if (!checkPossibleMimetype(mime)) {

			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return false;
		}

		if (dataFormat != null) {

			try {
				dataFormat.channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
				dataFormat.samplerate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
				// KEY_DURATION is in microseconds, so 3,000,000 becomes 3000 ms.
				dataFormat.duration = (format.getLong(MediaFormat.KEY_DURATION) / 1000);
			} catch (Exception e) {
				e.printStackTrace();
				// -999 marks an unreadable format; with that value the mono duplication below is
				// not applied.
				dataFormat.channel = -999;
			}

		}

		MediaCodec codec = null;
		try {

			codec = MediaCodec.createDecoderByType(mime);
		} catch (IOException e) {
			e.printStackTrace();
			if (input != null) {
				try {
					input.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return false;
		}
		codec.configure(format, null, null, 0);
		codec.start();

		ByteBuffer[] inputBuffers = codec.getInputBuffers();
		ByteBuffer[] outputBuffers = codec.getOutputBuffers();

		BufferInfo info = new BufferInfo();

		boolean isInputEOS = false;
		boolean isOutputEOS = false;
		byte[] data = null;
		byte[] fileData = null;

		while (!isOutputEOS) {

			if (!isInputEOS) {
				// Waits up to one second (1,000,000 µs) for a free input buffer; if none is free,
				// this pass skips input.
				int index = codec.dequeueInputBuffer(1000000);

				if (index >= 0) {

					ByteBuffer buffer = inputBuffers[index];
					int sampleSize = extractor.readSampleData(buffer, 0);
					long presentationTimeUs = 0;

					// A negative size means the extractor has no more samples, so an empty buffer
					// flagged end-of-stream is queued.
					if (sampleSize < 0) {
						isInputEOS = true;
						sampleSize = 0;
					} else {
						presentationTimeUs = extractor.getSampleTime();
					}

					try {
						codec.queueInputBuffer(index, 0, sampleSize, presentationTimeUs, isInputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
					} catch (Exception e) {
						e.printStackTrace();

						try {
							if (output != null) {
								output.close();
								output = null;
							}
							if (input != null) {
								input.close();
								input = null;
							}
							return false;
						} catch (Exception e1) {
							e1.printStackTrace();
							return false;
						}
					}

					if (!isInputEOS) {
						extractor.advance();
					}

				}

			}

			// Also waits up to one second; negative results other than buffers-changed just start
			// the next pass.
			int index = codec.dequeueOutputBuffer(info, 1000000);

			if (index >= 0) {
				ByteBuffer buffer = outputBuffers[index];

				if (info.size > 0) {

					// The work array is reused and grows only when too small; for mono, fileData
					// is sized at twice the buffer.
					if (data == null || data.length < info.size) {
						data = new byte[info.size];
					
						if (dataFormat != null && dataFormat.channel == 1) {
							fileData = new byte[info.size * 2];
						}
					}
					buffer.position(0);
					buffer.get(data, 0, info.size);

					try {

						// Conversion runs before the mono duplication, so convertChannel sees
						// 2-byte samples. Only the first info.size bytes of the reused data are
						// this buffer's; info.size is updated so the write length matches the
						// shorter data.
						if (bitDepth == 24) {
							data = convertBps24(data, info.size);
							info.size = data.length;
						} else if (bitDepth == 32) {
							data = convertBps32(data, info.size);
							info.size = data.length;
						}

						if (output != null) {
							if (dataFormat != null && dataFormat.channel == 1) {
								convertChannel(data, fileData);
								// Mono output is twice as long because each 2-byte sample is
								// written once for left and once for right.
								output.write(fileData, 0, info.size * 2);
							} else {
								output.write(data, 0, info.size);
							}
						}
					} catch (Exception e) {
						// After an error the codec is released, the files are closed and decoding
						// stops with false.
						e.printStackTrace();
						codec.stop();
						codec.release();

						try {
							if (output != null) {
								output.close();
								output = null;
							}
							if (input != null) {
								input.close();
								input = null;
							}
						} catch (Exception e1) {
							e1.printStackTrace();
							return false;
						}
						return false;
					}

				}

				// Each dequeued buffer is handed back to the codec, whether or not it held data.
				codec.releaseOutputBuffer(index, false);
				if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					isOutputEOS = true;
				}
			} else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
				// Refreshes the cached array when the codec replaces its output buffers.
				outputBuffers = codec.getOutputBuffers();
			}
		}

		if (dataFormat != null) {
			dataFormat.bitPerSample = BIT_PER_SAMPLE;
		}

		retval = true;

		try {
			if (output != null) {
				output.close();
				output = null;
			}
			if (input != null) {
				input.close();
				input = null;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		codec.stop();
		codec.release();

		return retval;
	}

	private static boolean checkPossibleMimetype(String mime) {
		// For example "audio/mp4a-latm" passes and "video/avc" fails.
		if (!mime.startsWith("audio")) {
			return false;
		}
		return true;
	}

	/**
	 * For each even index i, copies the 2-byte sample data[i], data[i+1] twice into fileData from
	 * 2i, so [a,b,c,d] becomes [a,b,a,b,c,d,c,d]; it walks the whole of data.
	 */
	private static void convertChannel(byte[] data, byte[] fileData) {

		for (int i = 0; i < data.length; i++) {
			if (i % 2 == 0) {
				fileData[i * 2] = data[i];
				fileData[i * 2 + 1] = data[i + 1];

				fileData[i * 2 + 2] = data[i];
				fileData[i * 2 + 3] = data[i + 1];
			}
		}
	}

	/**
	 * Drops the first byte of each 3-byte sample in the first size bytes: [x,y,z] becomes [y,z], so
	 * 6 bytes give 4.
	 */
	private static byte[] convertBps24(byte[] data, int size) {

		byte[] newData = null;
		// Two output bytes per three input bytes: size 6 gives 4.
		newData = new byte[(size * 2) / 3];
		int index = 0;
		for (int i = 0; i < size; i++) {
			if (i % 3 == 0) {
				newData[index * 2] = data[i + 1];
				newData[index * 2 + 1] = data[i + 2];
				index++;
			}
		}
		return newData;
	}

	/**
	 * Keeps the last two bytes of each 4-byte sample in the first size bytes, so 8 bytes give 4.
	 */
	private static byte[] convertBps32(byte[] data, int size) {

		byte[] newData = null;
		// Half the input: size 8 gives 4.
		newData = new byte[size / 2];
		int index = 0;
		for (int i = 0; i < size; i++) {
			if (i % 4 == 0) {
				newData[index * 2] = data[i + 2];
				newData[index * 2 + 1] = data[i + 3];
				index++;
			}
		}
		return newData;
	}

	/**
	 * Fills dataFormat from the first track without decoding it; if the extractor fails, channel
	 * becomes -999 and the other fields stay as they were.
	 */
	public static void getFormatDataOnly(String inPath, String outPath, DataFormat dataFormat) {
		FileInputStream input = null;
		FileDescriptor fd;

		MediaFormat format = null;

		try {
			input = new FileInputStream(inPath);
			fd = input.getFD();

		} catch (IOException e) {
			e.printStackTrace();
			if (input != null) {
				try {
					input.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return;
		}

		MediaExtractor extractor = new MediaExtractor();

		try {
			extractor.setDataSource(fd, 0, new File(inPath).length());
			extractor.selectTrack(0);
			format = extractor.getTrackFormat(0);
		} catch (Exception e) {
			e.printStackTrace();

		}

		if (dataFormat != null) {
			if (format == null) {
				dataFormat.channel = -999;
			} else {
				try {
					dataFormat.channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
					dataFormat.samplerate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
					dataFormat.duration = (format.getLong(MediaFormat.KEY_DURATION) / 1000);
				} catch (Exception e) {
					e.printStackTrace();
					dataFormat.channel = -999;
				}
				// Set to 16 even when reading the format keys failed.
				dataFormat.bitPerSample = BIT_PER_SAMPLE;
			}

		}

		if (input != null) {
			try {
				input.close();
				input = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
