/*
 * Reads and writes a project document as one binary file: a 14-byte header, an optional serialized
 * header object after an "EH" marker, one "CH" chunk per wave file, then the serialized main
 * object. Saving builds the chunk list from wave paths, then saveFile writes header, header
 * object, waves and main object in that order into a temporary file and swaps it in by renames.
 * Loading runs inside the constructors: the header fixes the chunk count, loadHeaderObj consumes
 * the optional marker and object, makeWaveFormSolDoc extracts or skips the waves in the project
 * workspace, and getObjectFromFile reads the main object.
 */
package com.sec.soloist.doc;

import android.util.Log;

import com.sec.soloist.doc.port.SolLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;

class SolDocFile {
	// field
	private static final String TAG = "SolDocFile";

	/**
	 * Fixed width in bytes of every chunk's file-name field; the writer pads names with newline
	 * bytes to this width and the reader reads a field of this size.
	 */
	private static final int MAX_FILE_LENGTH = 58;
	private static final boolean SAVE_CHUNK = true;
	private WaveChunk[] mChunklist;
	private int mChunkListSize;
	private String mSolDocVer = "1.91";
	/**
	 * Block size, one mebibyte, used when copying wave data into the document.
	 */
	private int SAVE_MAX = 1024 * 1024;
	/**
	 * Written as the single byte at header offset 12 and read back from it.
	 */
	private int mMode = 0;
	/**
	 * Read from header offset 13; the writer always puts 0 there.
	 */
	private int mExt = 0;

	private InputStream mInFile;
	private ObjectInputStream mInObjStr;
	private Object mSolDocObj;
	private Object mSolDocHeaderObj;

	private OutputStream mOutFile;
	private ObjectOutputStream mOutObjStr;

	/**
	 * One wave chunk to save: the bare file name stored in the chunk and the byte count declared
	 * in its size field.
	 */
	static class WaveChunk {
		public String mName;
		public int mSize;
	}

	// constructor
	SolDocFile(InputStream path) {
		// The stream is loaded at once and closed afterwards, which also closes the caller's
		// stream; the load result is not kept, so callers inspect getObject and getHeaderObject.
		openFile(path, false, false);
	}

	SolDocFile(String pFilepath) {
		openFile(pFilepath, false, false);
	}

	/**
	 * isImportWave skips wave data instead of writing files; isImportObj stops after the header
	 * object when one is present.
	 */
	SolDocFile(String pFilepath, boolean isImportWave, boolean isImportObj) {
		openFile(pFilepath, isImportWave, isImportObj);
	}

	/**
	 * Prepares a document for saveFile; nothing is read here.
	 */
	SolDocFile(String[] pChunklist, Object pSolDocObject,
			Object pSolDocHeaderObject) {
		setChunkList(pChunklist);
		mSolDocObj = pSolDocObject;
		mSolDocHeaderObj = pSolDocHeaderObject;
	}

	// get & set
	Object getObject() {
		return mSolDocObj;
	}

	Object getHeaderObject() {
		return mSolDocHeaderObj;
	}

	/**
	 * Each entry keeps only the text after its last '/' as the stored name and takes its size from
	 * that path's current length; a null array yields zero chunks. For example "/x/y/a.wav" of
	 * 70000 bytes becomes name "a.wav", size 70000.
	 */
	void setChunkList(String[] chunklistname) {
		if (chunklistname == null) {
			mChunklist = null;
			setChunkListSize(0);
			return;
		}

		setChunkListSize(chunklistname.length);

		mChunklist = new WaveChunk[chunklistname.length];
		for (int i = 0; i < chunklistname.length; i++) {
			mChunklist[i] = new WaveChunk();
			String[] filename = chunklistname[i].split("/");
			mChunklist[i].mName = filename[filename.length - 1];
			mChunklist[i].mSize = getSizeOfWave(chunklistname[i]);
		}
	}

	void setChunkListSize(int listsize) {
		mChunkListSize = listsize;
	}

	void setMode(int mode) {
		mMode = mode;
	}

	/**
	 * Output goes first to "tmp_" plus the name beside the target; only when that file exists is
	 * the target renamed to "deleting_" plus the name, the temporary file renamed to the target
	 * and the set-aside copy deleted. Any IOException returns false before the renames, leaving
	 * the target untouched.
	 */
	boolean saveFile(String path, String ver) {
		File f = new File(path);
		File tmpFile = new File(f.getParentFile() + "/tmp_" + f.getName());
		File delFile = new File(f.getParentFile() + "/deleting_" + f.getName());
		Log.i(TAG, "saving...");
		try {
			mOutFile = new BufferedOutputStream(new FileOutputStream(tmpFile));
			writeFileHeader(ver);
			writeHeaderObject(); // new Object save.
			writeWaveData();
			writeObject();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Closing the object stream also closes the buffered file stream it wraps, so only one
			// of the two is closed; both fields are cleared so a later save starts with new
			// streams.
			if (mOutObjStr != null) {
				try {
					mOutObjStr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mOutObjStr = null;
				mOutFile = null;
			} else if (mOutFile != null) {
				try {
					mOutFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mOutFile = null;
			}
		}

		if (tmpFile.exists()) {
			Log.i(TAG, "saving done, prepare deleting...");
			// move the original file aside before replacing it
			if (!f.exists() || (f.exists() && f.renameTo(delFile))) {
				Log.i(TAG, "completing...");
				// If this rename fails the method returns false with the original still under the
				// "deleting_" name.
				if (tmpFile.renameTo(f)) {
					// delete later file
					delFile.delete();
					Log.i(TAG, "completed.");
					return true;
				}
			}
		}

		return false;
	}

	/**
	 *
	 * @param filePath
	 *            path of file
	 * @return size of file
	 */
	private int getSizeOfWave(String filePath) {
		File f = new File(filePath);
		return (int) f.length();
	}

	/**
	 * Reads until buf is full or the stream ends, zero-fills the rest and returns the bytes
	 * actually read, so the caller always writes buf.length bytes even from a shorter source and
	 * the declared chunk size stays exact.
	 */
	private static int readFull(InputStream in, byte[] buf) throws IOException {
		int off = 0;
		while (off < buf.length) {
			int n = in.read(buf, off, buf.length - off);
			if (n < 0)
				break;
			off += n;
		}
		Arrays.fill(buf, off, buf.length, (byte) 0);
		return off;
	}

	/**
	 * The "EH" marker lets loadHeaderObj tell a header object from the first "CH" chunk. The
	 * object stream made here stays in mOutObjStr and writeObject reuses it for the main object.
	 */
	private void writeHeaderObject() throws IOException {
		mOutFile.write("EH".getBytes("UTF-8"));
		mOutObjStr = new ObjectOutputStream(mOutFile);
		mOutObjStr.writeObject(mSolDocHeaderObj);
	}

	private void writeObject() throws IOException {
		if (mOutObjStr == null)
			mOutObjStr = new ObjectOutputStream(mOutFile);
		mOutObjStr.writeObject(mSolDocObj);
	}

	/**
	 * Each chunk is "CH", the size as four big-endian bytes, the name in a 58-byte field, then
	 * exactly size bytes read from the workspace copy of the wave. Any IOException ends the whole
	 * save.
	 */
	private void writeWaveData() throws IOException {
		int nWaveSize;
		String szWaveFileName;
		BufferedInputStream inFile;
		byte[] tmpArray;

		inFile = null;
		for (int i = 0; i < mChunkListSize; i++) {
			try {
				mOutFile.write("CH".getBytes("UTF-8"));

				nWaveSize = mChunklist[i].mSize;
				szWaveFileName = mChunklist[i].mName;

				// change data type to 4 byte integer
				byte[] bytes = new byte[4];
				// Big-endian: a size of 70000 (0x00011170) gives bytes 00 01 11 70.
				for (int j = 0; j < bytes.length; j++)
					bytes[j] = (byte) ((nWaveSize >> ((bytes.length - 1 - j) * 8)) & 0xff);

				Log.d(TAG, "Writing wave with size: " + nWaveSize);

				mOutFile.write(bytes);

				// write wave file name
				bytes = szWaveFileName.getBytes("UTF-8");
				// Names longer than 58 bytes are cut to 58; shorter ones are padded below, e.g.
				// "a.wav" takes 5 bytes followed by 53 newline bytes.
				mOutFile.write(bytes, 0, Math.min(bytes.length, MAX_FILE_LENGTH));

				int nameSize = bytes.length;
				if (nameSize < MAX_FILE_LENGTH) {
					do {
						bytes = "\n".getBytes("UTF-8");
						mOutFile.write(bytes);
						nameSize++;
					} while (nameSize < MAX_FILE_LENGTH);
				}

				File sFile = new File(
						Config.getProjectWorkspace() + szWaveFileName);

				// A missing workspace file is created empty, so the reads below hit end of stream
				// and readFull writes zeros for the declared size.
				sFile.createNewFile();
				sFile.setReadable(true, false);
				sFile.setExecutable(true, false);
				sFile.setWritable(true, false);
				inFile = new BufferedInputStream(new FileInputStream(sFile));

				// The declared size is written as whole blocks plus a remainder: 2500000 bytes
				// gives 2 blocks of 1048576 and a last piece of 402848.
				int tmpCount = nWaveSize / SAVE_MAX;
				tmpArray = new byte[SAVE_MAX];
				int nAvailByte;
				for (int j = 0; j < tmpCount; j++) {
					nAvailByte = readFull(inFile, tmpArray);
					Log.d(TAG, "Written " + nAvailByte + " bytes");
					mOutFile.write(tmpArray);
				}
				tmpArray = new byte[nWaveSize - SAVE_MAX * tmpCount];
				nAvailByte = readFull(inFile, tmpArray);
				Log.d(TAG, "Written " + nAvailByte + " bytes");
				mOutFile.write(tmpArray);

			} catch (IOException e) {
				e.printStackTrace();
				throw new IOException();
			} finally {
				if (inFile != null) {
					try {
						inFile.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					inFile = null;
				}
			}

		}

	}

	/**
	 * Writes 14 bytes: "SOLDOC", the first and third bytes of ver (so "1.91" gives '1' and '9'),
	 * the chunk count as four big-endian bytes, the mode byte and a zero byte. ver needs at least
	 * three bytes.
	 */
	private void writeFileHeader(String ver) throws IOException { // byte
																	// stream
		mOutFile.write("SOLDOC".getBytes("UTF-8"));
		byte[] bytes = ver.getBytes("UTF-8");
		mOutFile.write(bytes[0]);
		mOutFile.write(bytes[2]);

		bytes = new byte[4];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) ((mChunkListSize >> ((bytes.length - 1 - i) * 8)) & 0xff);
		mOutFile.write(bytes);

		mOutFile.write(mMode);
		mOutFile.write(0); // empty byte.
	}

	private boolean openFile(InputStream path, boolean isImportWave,
			boolean isImportObj) {
		// Buffered so that loadHeaderObj can mark and reset.
		mInFile = new BufferedInputStream(path);

		final boolean loadFileResult = loadFile(isImportWave, isImportObj);

		if (mInFile != null) {
			try {
				mInFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return loadFileResult;
	}

	/**
	 * A missing file leaves the load result false.
	 */
	private boolean openFile(String pFilepath, boolean isImportWave,
			boolean isImportObj) {
		boolean loadFileResult = false;
		try {
			mInFile = new BufferedInputStream(new FileInputStream(pFilepath));
			loadFileResult = loadFile(isImportWave, isImportObj);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (mInFile != null) {
				try {
					mInFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return loadFileResult;
	}

	/**
	 * The order matters because each step consumes the bytes the next one expects. A wrong magic
	 * gives false. With isImportObj and a header object present it returns true right after that
	 * object, leaving waves and main object unread. A RuntimeException anywhere closes the object
	 * stream and still yields true.
	 */
	private boolean loadFile(boolean isImportWave, boolean isImportObj) {
		boolean result = false;
		try {
			if (!parseSolDocFileHeader()) {
				SolLog.e(TAG, "parseSolDocHeader error!");
			} else {
				if (loadHeaderObj() == true) {
					if (isImportObj) {
						return true;
					}
				}
				if ((mChunkListSize > 0)) {
					makeWaveFormSolDoc(isImportWave);
				}

				if (!getObjectFromFile()) {
					SolLog.e(TAG, "parseObject error!");
				} else {
					result = true;
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			try {
				if (mInObjStr != null) {
					mInObjStr.close();
					mInObjStr = null;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			result = true;
		}
		return result;
	}

	/**
	 * Peeks two bytes under a 64-byte mark; unless they are "EH" the stream is reset so
	 * makeWaveFormSolDoc sees them. After "EH" the header object is read through a new
	 * ObjectInputStream kept in mInObjStr, and true is returned even when that read fails.
	 */
	private boolean loadHeaderObj() {
		boolean result = false;
		byte[] headerByte = new byte[2];

		mInFile.mark(64);
		try {
			int read = mInFile.read(headerByte);
			if (read < 0) {
				mInFile.reset();
				return result;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (headerByte[0] == 'E' && headerByte[1] == 'H') {
			try {
				mInFile.reset();
				if (mInFile.skip(2) != 2) {
					return result;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return result;
			}

			try {
				mInObjStr = new ObjectInputStream(mInFile);
				mSolDocHeaderObj = mInObjStr.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			result = true;
		} else {
			try {
				mInFile.reset();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Stamps the parsed version string onto a SolDocObject. Returns true even when reading fails,
	 * leaving mSolDocObj unchanged.
	 */
	private boolean getObjectFromFile() { // java object

		try {
			// The writer used one ObjectOutputStream, so one stream header, for both objects; the
			// stream opened for the header object must therefore be reused here.
			if (mInObjStr == null)
				mInObjStr = new ObjectInputStream(mInFile);

			mSolDocObj = mInObjStr.readObject();
			if (mSolDocObj instanceof SolDocObject) {
				((SolDocObject) mSolDocObj).mVersion = mSolDocVer;
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Reads mChunkListSize chunks, each starting with "CH" and a four-byte big-endian size. A
	 * failed read or a wrong marker ends the loop early and leaves the stream where it stopped.
	 */
	private void makeWaveFormSolDoc(boolean isImportWave) {
		byte[] buffer = new byte[MAX_FILE_LENGTH];
		byte[] header = new byte[6];

		for (int i = 0; i < mChunkListSize; i++) {
			try {
				int read = mInFile.read(header);
				if (read < 0) {
					Log.d(TAG, "Cannot read header. Read bytes: " + read);
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (header[0] != 'C' || header[1] != 'H') {
				Log.d(TAG, String.format(
						"Wrong header: %s %s, Requested ID: %s %s", header[0],
						header[1], (byte)'C', (byte)'H'));
				break;
			}
			int size = (header[2] & 0xFF) << 24 | (header[3] & 0xFF) << 16
					| (header[4] & 0xFF) << 8 | header[5] & 0xFF;

			Log.d(TAG, "Reading wave with size: " + size);

			if (!isImportWave) {
				try {
					buffer = new byte[MAX_FILE_LENGTH];
					int read = mInFile.read(buffer);
					if (read < 0) {
						Log.d(TAG, "sz is lower than zero: " + read);
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				int nameLen = 0;
				for (int j = 0; j < MAX_FILE_LENGTH; j++) {
					try {
						// nameLen counts the bytes before the first newline, or all 58 when there
						// is none; an "a.wav" field padded with newlines gives 5.
						if (buffer[j] == "\n".getBytes("UTF-8")[0]) {
							break;
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					nameLen = j + 1;
				}

				OutputStream wavOutputStream = null;
				File f = null;
				try {
					// Only the last path component of the stored name is used, so the wave is
					// written directly in the workspace.
					f = new File(Config.getProjectWorkspace()
							+ new File(new String(buffer, 0, nameLen, Charset
									.defaultCharset())).getName());
					f.createNewFile();
					f.setReadable(true, false);
					f.setExecutable(true, false);
					f.setWritable(true, false);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (f != null) {
					try {
						wavOutputStream = new BufferedOutputStream(
								new FileOutputStream(f));
					} catch (FileNotFoundException e) {
						wavOutputStream = null;
						e.printStackTrace();
					}
				}

				buffer = new byte[0xFFFF];

				// Data is copied in pieces of at most 65535 bytes until size bytes are consumed or
				// the stream ends; when the output could not be opened the bytes are still read so
				// the next chunk header lines up.
				if (size > 0) {
					do {
						int read = -1;
						try {
							read = mInFile.read(buffer, 0,
									(size < buffer.length) ? size : buffer.length);
						} catch (IOException e) {
							e.printStackTrace();
						}

						if (read <= 0) {
							break;
						}

						size -= read;

						if (wavOutputStream != null) {
							try {
								wavOutputStream.write(buffer, 0, read);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} while (size > 0);
				}

				if (wavOutputStream != null) {
					try {
						wavOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					// The skip covers the data and the 58-byte name field, neither of which was
					// read; if skip stops advancing the method returns.
					long remaining = (long) size + MAX_FILE_LENGTH;
					while (remaining > 0) {
						long skipped = mInFile.skip(remaining);
						if (skipped <= 0)
							return;
						remaining -= skipped;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Header layout read back: bytes 0 to 5 "SOLDOC", 6 and 7 the version digits joined by a dot
	 * ('1','9' gives "1.9"), 8 to 11 the big-endian chunk count, 12 the mode, 13 the extension
	 * byte. Any other magic returns false and leaves all fields unchanged.
	 */
	private boolean parseSolDocFileHeader() {
		boolean result = false;
		byte[] header = new byte[14]; // SOLDOC v1.91 (5)#wavechunk kNativemode
										// kNoExt

		try {
			if (mInFile.read(header) <= 0)
				return result;
		} catch (IOException e) {
			e.printStackTrace();
		}

		if ((header[0] == 'S') && (header[1] == 'O') && (header[2] == 'L')
				&& (header[3] == 'D') && (header[4] == 'O') && (header[5] == 'C')) {
			mSolDocVer = (char) header[6] + "." + (char) header[7];
			mChunkListSize = (header[8] & 0xFF) << 24
					| (header[9] & 0xFF) << 16 | (header[10] & 0xFF) << 8
					| header[11] & 0xFF;
			mMode = header[12];
			mExt = header[13];
			result = true;
		}
		return result;
	}

	/**
	 * Parses the version string, e.g. "1.9" gives 1.9; an unparsable string gives Float.MAX_VALUE.
	 * Before any file is read the string is "1.91".
	 */
	public float getDocVersion() {
		float result = Float.MAX_VALUE;
		try {
			result = Float.valueOf(mSolDocVer);
		} catch (NumberFormatException e) {
			Log.e(TAG, "Unknown version.");
		}
		return result;
	}
}
