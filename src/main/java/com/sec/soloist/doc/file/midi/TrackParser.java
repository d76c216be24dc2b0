package com.sec.soloist.doc.file.midi;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * @desc Parser for Midi Track
 */
class TrackParser extends ChunkParser
{
	private static final String TAG = "TrackParser";

	private int mLastCommandByte;

	/*
	 * (non-Javadoc) Parse entire midi track information : overridden
	 */
	@Override
	public boolean parse(MidiFile file, BufferedInputStream inputStream)
	{
		int chunkLength = readChunkLength(inputStream);
		if (chunkLength < 0)
		{
			Log.e(TAG, "Invalid track chunk length.");
			return false;
		}
		try
		{
			byte[] buffer = new byte[8192];
			ByteArrayOutputStream chunkStream = new ByteArrayOutputStream(
					Math.min(chunkLength, buffer.length));
			int remaining = chunkLength;
			while (remaining > 0)
			{
				int read = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
				if (read < 0)
				{
					return false;
				}
				chunkStream.write(buffer, 0, read);
				remaining -= read;
			}
			return parseTrackEvents(file, new ChunkBufferReader(chunkStream.toByteArray()));
		}
		catch (IOException error)
		{
			error.printStackTrace();
		}
		return false;
	}

	/*
	 * @desc Parse all info in track chunk from chunk reader
	 * 
	 * @return True is track was stored to midi file
	 */
	private boolean parseTrackEvents(MidiFile midiFile, ChunkBufferReader reader)
	{
		MidiTrack midiTrack = new MidiTrack(midiFile.getTickPerBeat());
		int vTime;

		do
		{
			// to make variable time before parsing event
			if ((vTime = readVariableLength(reader)) < 0)
			{
				Log.e(TAG, "Parsing error occurred.");
				return false;
			}
			if (!parseEvent(midiTrack, reader, vTime))
			{
				Log.e(TAG, "Parsing error occurred.");
				return false;
			}

		} while (midiTrack.isLocked() == false);

		midiFile.addMidiTrack(midiTrack);
		return true;
	}

	/*
	 * @desc Parsing Event after making variable time
	 */
	private boolean parseEvent(MidiTrack currentTrack, ChunkBufferReader readBuffer,
			int vTime)
	{
		boolean isSuccess = false;
		int readByte = readBuffer.getNextByteToInteger(false);
		currentTrack.progressTime(vTime);
		if (readByte >= 0)
		{
			switch (readByte)
			{
			case 0xF0:
			case 0xF7:
				// In MIDI protocol 0xF0 - 0xF7 means system
				// 0xF0 - Start of System Exclusive Packet
				// 0xF7 - End of System Exclusive Packet
				isSuccess = readSysExEvent(currentTrack, readBuffer.goToNextByte(),
						vTime);
				break;
			case 0xFF: // 0xFF means Meta Event
				isSuccess = readMetaEvent(currentTrack, readBuffer.goToNextByte(),
						vTime);
				break;
			default:
				// Other than 0xF0, 0xF7 and 0xFF, it's track event
				isSuccess = readTrackEvent(currentTrack, readBuffer, vTime);
				break;
			}
		}
		return isSuccess;
	}

	/*
	 * @desc Reading meta event byte array. The first byte reads event type and
	 * variable length means length (delta time) of meta event.
	 * 
	 * @param currentTrack Target track to store event chunk
	 * 
	 * @param readBuffer Reader to buffered meta event chunk
	 * 
	 * @param vTime Variable length of meta event. It means length as delta time.
	 * 
	 * @return true is parsing success
	 */
	private boolean readMetaEvent(MidiTrack currentTrack, ChunkBufferReader readBuffer,
			int vTime)
	{
		int iReadEvent = readBuffer.getNextByteToInteger(true);
		if (iReadEvent < 0)
		{
			Log.i(TAG, "Fail to read meta event code.");
			return false;
		}
		int iReadEventLength = readVariableLength(readBuffer);
		if (iReadEventLength == -1)
		{
			Log.i(TAG, "Fail to read meta event length.");
			return false;
		}
		byte[] readEventData = null;
		if (iReadEventLength > 0)
		{
			readEventData = new byte[iReadEventLength];
			if (readBuffer.getBytes(readEventData, 0, iReadEventLength, true) < 0)
			{
				Log.i(TAG, "Fail to read meta event data.");
				return false;
			}
			switch (iReadEvent)
			{
			case MetaEvent.TYPE_SEQUENCE_TRACK_NAME:
				// set to parent the track name
				try
				{
					currentTrack.setTrackName(new String(readEventData, "UTF-8"));
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				break;
			case MetaEvent.TYPE_TIME_SIGNATURE:
				// Time Signature Meta Event : FF 58 04 nn dd cc bb
				// nn: numer of beat, dd: 2^dd a note is a beat,
				// cc: MIDI clock unit between metronom click
				// bb: number of notated 32nd notes in the MIDI quarternote
				if (readEventData.length == 4)
				{
					currentTrack.setTimeSignature(readEventData[0],
							readEventData[1], readEventData[2], readEventData[3]);
				}
				break;
			case MetaEvent.TYPE_TEMPO_SETTING:
				// Set Tempo(in microseconds per quarter note)
				ByteBuffer bpmValueBuffer = ByteBuffer.allocate(Integer.SIZE / 8);
				bpmValueBuffer.put((byte) 0x00);
				bpmValueBuffer.put(readEventData, 0, 3);
				((Buffer) bpmValueBuffer).flip();
				currentTrack.setBPM(60000000 / bpmValueBuffer.getInt());
				break;
			default:
				Log.i(TAG, String.format(
						"%x Meta event processing was skipped - unknown", iReadEvent));
				break;
			}
		}

		currentTrack.addTrackEvent(new MetaEvent(iReadEvent, vTime, readEventData));

		return true;
	}

	/*
	 * @desc Reading system exclusive event byte array. System exclusive
	 * packet can contain variable chunk with following form: [F0] [data count +
	 * 1] [data bytes ...] [F7] After knowing the chunk is system exclusive
	 * packet, it creates event wrapper with all raw bytes caught.
	 * 
	 * @param currentTrack Target track to store event chunk
	 * 
	 * @param readBuffer Reader to buffered meta event chunk
	 * 
	 * @param vTime Variable length of meta event. It means length as delta time.
	 * 
	 * @return true is parsing success
	 */
	private boolean readSysExEvent(MidiTrack currentTrack, ChunkBufferReader readBuffer,
			int vTime)
	{
		int iReadEvent = 0;
		ArrayList<Byte> readExclusiveList = new ArrayList<Byte>();
		int iStartIndex = readBuffer.mIndex;
		int iReadEventLength = readVariableLength(readBuffer);
		if (iReadEventLength < 0)
		{
			Log.i(TAG, "Fail to read sys ex length.");
			return false;
		}
		int iEndIndex = readBuffer.mIndex + iReadEventLength;
		readBuffer.mIndex = iStartIndex;
		do
		{
			iReadEvent = readBuffer.getNextByteToInteger(true);
			if (iReadEvent == -1)
			{
				Log.i(TAG, "Fail to sys ex data.");
				return false;
			}
			readExclusiveList.add(Byte.valueOf((byte) iReadEvent));
		} while (readBuffer.mIndex < iEndIndex);
		Log.i(TAG, "The end of Sys Ex");

		SysExEvent sysExEvent = new SysExEvent(vTime);
		sysExEvent.setData(readExclusiveList.toArray(new Byte[readExclusiveList
				.size()]));
		currentTrack.addTrackEvent(sysExEvent);
		return true;
	}

	/*
	 * @desc Reading MIDI event byte array. The first byte is event type and the
	 * following next byte(s) means data as much as MIDI data byte count. The
	 * next byte after current data can be delta time if there's no more data in
	 * this event.
	 * 
	 * @param currentTrack Target track to store event chunk
	 * 
	 * @param readBuffer Reader to buffered meta event chunk
	 * 
	 * @param vTime Variable length of meta event. It means length as delta time.
	 * 
	 * @return true is parsing success
	 */
	private boolean readTrackEvent(MidiTrack currentTrack,
			ChunkBufferReader readBuffer, int vTime)
	{
		byte[] readEventData = new byte[2];
		int iReadEvent = 0, iReadDataCount = 0;
		if ((iReadEvent = readBuffer.getNextByteToInteger(true)) == -1)
		{
			Log.i(TAG, "Fail to read track event code.");
			return false;
		}

		if (iReadEvent >= 0x80)
		{
			mLastCommandByte = iReadEvent;
		}
		else
		{ // next event is coming with last command byte
			readEventData[0] = (byte) iReadEvent;
			iReadDataCount++;
		}

		int totalDataCount = getMidiDataByteCount(mLastCommandByte);
		if (totalDataCount > 0)
		{
			// iReadDataCount : 0 - read 2 bytes
			// 1 - read 1 byte
			if (readBuffer.getBytes(readEventData, iReadDataCount, totalDataCount
					- iReadDataCount, true) < 0)
			{
				Log.i(TAG, "Fail to read track event data.");
				return false;
			}
		}
		
		currentTrack.addTrackEvent(new MidiEvent(mLastCommandByte, readEventData[0],
				readEventData[1], vTime));

		return true;
	}

	private int getMidiDataByteCount(int byteCommand)
	{
		return byteCommand >= 0xC0 && byteCommand <= 0xDF ? 1 : 2;
	}

	/*
	 * @desc Reading one variable length from chunk reader. If parsing error
	 * occurs, it returns -1.
	 */
	private int readVariableLength(ChunkBufferReader readBuffer)
	{
		int iResult = 0;
		for (int i = 0; i < 4; i++)
		{
			int iReadByte = readBuffer.getNextByteToInteger(true);
			if (iReadByte < 0)
			{
				return -1;
			}

			if (iReadByte < 128)
			{
				// Less than 0x80 means the last variable length
				iResult <<= 7;
				iResult |= 0x7f & iReadByte;
				break;
			}

			iResult <<= 7;
			iResult |= (0x7f & iReadByte);
		}

		return iResult;
	}

	/*
	 * @desc Simple buffer reader class wrapping byte array chunk. It refuse
	 * exceeding buffer size out of index.
	 */
	private static class ChunkBufferReader
	{
		private static final String TAG = "ChunkBufferReader";

		private int mIndex = 0;
		private final byte[] mBuffer;

		ChunkBufferReader(byte[] chunk)
		{
			mBuffer = chunk;
		}

		public int getNextByteToInteger(boolean increaseOffset)
		{
			if (mIndex < mBuffer.length)
			{
				final int nextByte = mBuffer[mIndex] & 0xFF;
				if (increaseOffset)
				{
					mIndex++;
				}
				return nextByte;
			}
			else
			{
				Log.e(TAG, String.format("byte read error - %d / %d", mIndex,
						mBuffer.length));
				return -1;
			}
		}

		public byte getNextByte(boolean increaseOffset)
		{
			if (mIndex < mBuffer.length)
			{
				final byte nextByte = mBuffer[mIndex];
				if (increaseOffset)
				{
					mIndex++;
				}
				return nextByte;
			}
			else
			{
				return -1;
			}
		}

		/*
		 * @desc Copies bytes from the chunk and returns one more than the number
		 * of bytes copied, or -1 if fewer than length bytes could be copied.
		 */
		public int getBytes(byte[] byteArray, int offset, int length, boolean increaseOffset)
		{
			int originalOffset = mIndex;
			int iReadCount = 0;
			for (; iReadCount < length
					&& (originalOffset + iReadCount) < mBuffer.length
					&& iReadCount + offset < byteArray.length; ++iReadCount)
			{
				byteArray[offset + iReadCount] = mBuffer[originalOffset + iReadCount];
				if (increaseOffset)
				{
					mIndex++;
				}
			}
			if (iReadCount < length)
			{
				return -1;
			}
			iReadCount++;
			return iReadCount;
		}

		public ChunkBufferReader goToNextByte()
		{
			mIndex++;
			return this;
		}
	}

}
