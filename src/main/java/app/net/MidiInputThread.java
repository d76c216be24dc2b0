/*
 * Runs a background thread that opens a USB device, claims interface 1 (or interface 2 when 1 has
 * no endpoints), checks that it is an audio-class MIDI-streaming interface, and picks its bulk IN
 * and OUT endpoints. It then reads bulk transfers until midi.closed is set, splits each one into
 * 4-byte USB-MIDI event packets (high nibble cable, low nibble code index), and passes the
 * messages to every registered client on that cable, building SysEx per cable. sendMessage does
 * the reverse for output. Connection, endpoints, message buffers and the closed flag live in the
 * shared UsbMidiDevice, and removeClient closes it when the last client leaves.
 */
package app.net;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.util.Vector;

final class MidiInputThread extends Thread
{
	/**
	 * When true, Active Sensing (status 0xFE) is dropped both in the early check and among
	 * single-byte packets.
	 */
	private boolean ignoreActiveSensing = true;
	/**
	 * maxPacketSize and cableCount are replaced once a bulk IN endpoint is found; timeoutMs
	 * applies only to output transfers.
	 */
	private int maxPacketSize = 32, cableCount = 1, timeoutMs = 20;

	UsbMidiDevice midi;
	UsbDevice device;
	/**
	 * Holds UsbMidiDevice clients; the reader loops over a toArray() snapshot, so adding or
	 * removing clients from another thread does not disturb a delivery in progress.
	 */
	Vector clients = new Vector();

	MidiInputThread(UsbMidiDevice USBMIDI, UsbDevice d)
	{
		super();
		midi = USBMIDI;
		device = d;
	}

	/**
	 * A client already present is not added again.
	 */
	void addClient(UsbMidiDevice client)
	{
		if (!clients.contains(client))
		{
			clients.add(client);
			Log2.log(3, "USBIO - client added "+client+" "+client.cable);
		}
	}

	// closes the connection once the last client is gone
	void removeClient(UsbMidiDevice client)
	{
		// The size check runs even when the client was not in the list, so any call with an empty
		// list closes the connection.
		if (clients.contains(client)) clients.remove(client);
		if (clients.size() == 0)
		{
			try
			{
				// closed is set before the connection is closed, so the read loop ends and the
				// catch blocks in run see closed and report no error.
				midi.closed = true;
				midi.connection.close();
				// Removes this thread's entry from the shared ioThreads table, found through
				// threadKey of the current ioThread, before that reference is cleared.
				UsbMidiDevice.ioThreads.remove(midi.threadKey(midi.ioThread));
				midi.ioThread = null;
				Log2.log(2, "USB IOThread closed");
			}
			catch (Exception e) {}
		}
	}

	public final void run()
	{
		try
		{
			midi.connection = midi.usbManager.openDevice(device);
			int endpoints = 0;
			UsbInterface usbIf = null;
			// If claiming interface 1 fails on a device with more than two interfaces, endpoints
			// stays 0 and the next block tries interface 2.
			if (midi.connection.claimInterface(device.getInterface(1), true))
			{
				usbIf = device.getInterface(1);
				endpoints = usbIf.getEndpointCount();
			}
			else
			{
				if (device.getInterfaceCount()<=2)
				{
					midi.release();
					ShelveListener.notifyError(midi.id, -2147483646, "USB - Failed to claim interface 1");
					return;
				}
			}
			// endpoints is 0 either because interface 1 could not be claimed or because it has
			// none; releasing a null usbIf throws and is ignored.
			if (endpoints == 0)
			{
				Log2.log(1, "USB - No endpoints on interface 1");
				try {midi.connection.releaseInterface(usbIf);} catch (Exception e) {}
				if (device.getInterfaceCount()>2)
				{
					// try interface 2
					if (!midi.connection.claimInterface(device.getInterface(2), true))
					{
						midi.release();
						ShelveListener.notifyError(midi.id, -2147483646, "USB - Failed to claim interface 2");
						return;
					}
					usbIf = device.getInterface(2);
					endpoints = usbIf.getEndpointCount();
				}
				if (endpoints == 0)
				{
					midi.release();
					ShelveListener.notifyError(midi.id, -2147483646, "USB - No endpoints");
					return;
				}
			}
			Log2.log(2, "USBIO - Interface aquired");
			Log2.log(2, "class "+usbIf.getInterfaceClass()+" subclass "+usbIf.getInterfaceSubclass()+" protocol "+usbIf.getInterfaceProtocol());
			// USB audio class 1, subclass 3 is the MIDI-streaming interface; anything else is
			// rejected.
			if (usbIf.getInterfaceClass() != 1 || usbIf.getInterfaceSubclass() != 3)
			{
				midi.release();
				ShelveListener.notifyError(midi.id, -2147483646, "USB - Not a class-compliant MIDI device");
				return;
			}
			Log2.log(2, "num endpoints "+endpoints);
			// Each bulk IN endpoint becomes inEndpoint and any other bulk endpoint becomes
			// outEndpoint, so a later endpoint replaces an earlier one.
			for (int ii = 0; ii < usbIf.getEndpointCount(); ii++)
			{
				if (usbIf.getEndpoint(ii).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)
				{
					if (usbIf.getEndpoint(ii).getDirection() == UsbConstants.USB_DIR_IN)
					{
						midi.inEndpoint = usbIf.getEndpoint(ii);
						maxPacketSize = usbIf.getEndpoint(ii).getMaxPacketSize();
						// The 4-bit cable field allows up to 16 cables, whatever the packet size.
						cableCount = 16;
					}
					else midi.outEndpoint = usbIf.getEndpoint(ii);
				}
			}
			Log2.log(2, "Input: "+midi.inEndpoint+"\nOutput: "+midi.outEndpoint);
			ShelveListener.notifyState(midi.id, 4, 32);
			
			try // open input and get messages for clients
			{
				// One SysEx slot per cable, indexed by the header's high nibble; buffers are
				// allocated only when a cable first sends SysEx.
				packetBuffer = new byte[maxPacketSize];
				sysexBuffers = new byte[cableCount][];
				sysexActive = new boolean[cableCount];
				sysexLengths = new int[cableCount];

				while (!midi.closed)
				{
					try
					{
						// The 500 ms timeout returns control regularly so the loop can see closed;
						// a negative result (timeout or failure) just reads again.
						int length = midi.connection.bulkTransfer(midi.inEndpoint, packetBuffer, maxPacketSize, 500);
						if (length < 0) continue;
						// A zero-length read is handled as one 4-byte packet only if the header
						// byte still holds a code index above 2; that byte is zeroed after every
						// pass.
						if (length > 0 || (packetBuffer[0] & 0x0F)>2)
						{
							if ((packetBuffer[0] & 0x0F)==15 && length<=4)
							{
								if (ignoreActiveSensing && (packetBuffer[1] & 0xFF)==254) continue;
							}
							int in, msgSize;
							// Steps through 4-byte packets: a 12-byte transfer is read at offsets
							// 0, 4 and 8.
							for (int ii = 0; ii<(length==0 ? 4 : length); ii+=4)
							{
								in = (packetBuffer[ii] & 0xFF)>>4;
								// Code indexes 8 to 14 are channel messages; their length comes
								// from the status byte plus 1, e.g. 3 bytes for a note-on.
								if ((packetBuffer[ii] & 0x0F)>7 && (packetBuffer[ii] & 0x0F)<15)
								{
									msgSize = Log2.dataByteCount(packetBuffer, ii+1)+1;
									System.arraycopy(packetBuffer, ii+1, midi.inMessage, 0, msgSize);
									for (Object cl : clients.toArray()) if (((UsbMidiDevice)cl).cable==in) ((UsbMidiDevice)cl).onMidiReceived(midi.inMessage, msgSize);
									continue;
								}
								in = (packetBuffer[ii] & 0xFF)>>4;
								switch (packetBuffer[ii] & 0x0F)
								{
									case 2:
										System.arraycopy(packetBuffer, ii+1, midi.inMessage, 0, 2);
										for (Object cl : clients.toArray()) if (((UsbMidiDevice)cl).cable==in) ((UsbMidiDevice)cl).onMidiReceived(midi.inMessage, 2);
										break;
									case 3:
										System.arraycopy(packetBuffer, ii+1, midi.inMessage, 0, 3);
										for (Object cl : clients.toArray()) if (((UsbMidiDevice)cl).cable==in) ((UsbMidiDevice)cl).onMidiReceived(midi.inMessage, 3);
										break;
									case 15:
										if (in<0) break;
										// While SysEx is open on this cable, a single byte below
										// 0x80 is appended as SysEx data; any other byte is
										// delivered as a one-byte message.
										if (sysexActive[in] && (packetBuffer[ii+1] & 0xF0)<128) sysexBuffers[in][sysexLengths[in]++] = packetBuffer[ii+1];
										else
										{
											if (ignoreActiveSensing && (packetBuffer[ii+1] & 0xFF)==254) break;
											midi.inMessage[0] = packetBuffer[ii+1];
											for (Object cl : clients.toArray()) if (((UsbMidiDevice)cl).cable==in) ((UsbMidiDevice)cl).onMidiReceived(midi.inMessage, 1);
										}
										break;
									case 4:
										// The first start packet resets the buffer to its three
										// bytes (F0 and two data bytes); later ones append.
										if (!sysexActive[in])
										{
											if (sysexBuffers[in]==null) sysexBuffers[in] = new byte[4096]; // allocated on first use
											sysexActive[in] = true;
											System.arraycopy(packetBuffer, ii+1, sysexBuffers[in], 0, 3);
											sysexLengths[in] = 3;
										}
										else
										{
											// Grows when fewer than 4 bytes are free; -1 doubles
											// the buffer, e.g. 4096 to 8192.
											if (sysexLengths[in]>sysexBuffers[in].length-4) growBuffer(in, -1);
											if ((packetBuffer[ii+1] & 0xFF)==240)
											{
												System.arraycopy(packetBuffer, ii+2, sysexBuffers[in], sysexLengths[in], 2);
												sysexLengths[in]+=2;
											}
											else
											{
												System.arraycopy(packetBuffer, ii+1, sysexBuffers[in], sysexLengths[in], 3);
												sysexLengths[in]+=3;
											}
										}
										break;
									case 5:
										// A code-5 byte other than F7, or F7 with no open SysEx,
										// is dropped.
										if (sysexActive[in] && (packetBuffer[ii+1] & 0xFF)==247)
										{
											sysexBuffers[in][sysexLengths[in]++] = (byte)247;
											for (Object cl : clients.toArray()) if (((UsbMidiDevice)cl).cable==in) ((UsbMidiDevice)cl).onMidiReceived(sysexBuffers[in], sysexLengths[in]);
											sysexActive[in] = false;
										}
										break;
									case 6:
										// Appends one data byte and F7 (only F7 when the byte is
										// F0), delivers the buffer and closes the SysEx.
										if (sysexBuffers[in]==null) sysexBuffers[in] = new byte[4096]; // allocated on first use
										// An offset of 1 grows the buffer by one byte, e.g. 4096
										// to 4097.
										if (sysexLengths[in]>sysexBuffers[in].length-4) growBuffer(in, 1);
										if ((packetBuffer[ii+1] & 0xFF)==240) sysexBuffers[in][sysexLengths[in]++] = (byte)0xf7;
										else
										{
											sysexBuffers[in][sysexLengths[in]++] = packetBuffer[ii+1];
											sysexBuffers[in][sysexLengths[in]++] = (byte)0xf7;
										}
										for (Object cl : clients.toArray()) if (((UsbMidiDevice)cl).cable==in) ((UsbMidiDevice)cl).onMidiReceived(sysexBuffers[in], sysexLengths[in]);
										sysexActive[in] = false;
										break;
									case 7:
										if (sysexBuffers[in]==null) sysexBuffers[in] = new byte[4096]; // allocated on first use
										if (sysexLengths[in] > sysexBuffers[in].length-4) growBuffer(in, 2);
										// A packet starting with F0 is a whole three-byte SysEx
										// (F0 xx F7) and restarts the buffer; otherwise two data
										// bytes and F7 end the open one.
										if ((packetBuffer[ii+1] & 0xFF)==240)
										{
											sysexLengths[in] = 0;
											sysexBuffers[in][sysexLengths[in]++] = (byte)0xf0;
											sysexBuffers[in][sysexLengths[in]++] = packetBuffer[ii+2];
											sysexBuffers[in][sysexLengths[in]++] = (byte)0xf7;
										}
										else
										{
											sysexBuffers[in][sysexLengths[in]++] = packetBuffer[ii+1];
											sysexBuffers[in][sysexLengths[in]++] = packetBuffer[ii+2];
											sysexBuffers[in][sysexLengths[in]++] = (byte)0xf7;
										}
										for (Object cl : clients.toArray()) if (((UsbMidiDevice)cl).cable==in) ((UsbMidiDevice)cl).onMidiReceived(sysexBuffers[in], sysexLengths[in]);
										sysexActive[in] = false;
										break;
								}
							}
						}
						packetBuffer[0] = 0; // clear the header byte before the next read
					}
					catch (Exception e2)
					{
						// Errors whose text contains "closed" are not printed.
						if (e2.toString().indexOf("closed")<0) e2.printStackTrace();
						// An array index error drops the rest of this transfer and reading goes
						// on.
						if (e2 instanceof java.lang.IndexOutOfBoundsException) continue;
						// Any other failure ends reading: unless closing caused it, the device is
						// released and the error reported, as for a failed open.
						if (!midi.closed)
						{
							midi.release();
							ShelveListener.notifyError(midi.id, -2147483646, e2.toString());
						}
						return;
					}
				}
			}
			catch (Exception e)
			{
				return;
			}
		}
		catch (Exception e)
		{
			// A failure during setup or reading, when not closing, releases the device if it was
			// opened and reports the error.
			if (!midi.closed)
			{
				if (midi.connection != null) midi.release();
				ShelveListener.notifyError(midi.id, -2147483646, e.toString());
			}
		}
	}

	private byte[] packetBuffer; // 32bit MIDI
	private byte[][] sysexBuffers; // a buffer of 4096 bytes for incoming SysEx data per cable
	private boolean[] sysexActive; // flags for indicating that sysex incoming is in progress per cable
	private int[] sysexLengths; // actual current length of SysEx data per cable

	/**
	 * Contents are kept: a negative offs doubles the size, otherwise the buffer grows by offs
	 * bytes.
	 */
	private void growBuffer(int inPort, int offs)
	{
		byte[] tmp = new byte[sysexBuffers[inPort].length];
		System.arraycopy(sysexBuffers[inPort], 0, tmp, 0, tmp.length);
		int nl = offs<0 ? tmp.length<<1 : tmp.length+offs;
		sysexBuffers[inPort] = new byte[nl];
		System.arraycopy(tmp, 0, sysexBuffers[inPort], 0, tmp.length);
	}

	/**
	 * A cable above cableCount-1 is replaced by 0; cableCount stays 1 until an IN endpoint is
	 * found.
	 */
	protected final void sendMessage(int outPort, byte[] msg)
	{
		if (outPort>cableCount-1)
		{
			Log2.log(3, "USB_HOST "+midi.id+" invalid cable ID "+outPort);
			outPort = 0;
		}
		if ((msg[0] & 0xF0) < 0xF0)
		{
			// Channel message 0x90 on cable 1 gives header 0x19.
			midi.outPacket[0] = (byte)(outPort<<4 | (msg[0] & 0xF0)>>4);
			int length = Log2.dataByteCount(msg, 0)+1;
			System.arraycopy(msg, 0, midi.outPacket, 1, length);
			// Zeroes the unused bytes: length 2 clears byte 3, length 1 clears bytes 2 and 3.
			if (length<3) for (int ii = length+1; ii<4; ii++) midi.outPacket[ii] = 0;
			int transferR = midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
			if (transferR<0) Log2.log(3, "USB_HOST "+midi.id+" bulkTransfer returned "+transferR);
		}
		else
		{
			switch (msg[0] & 0xFF)
			{
				case 0xF0:
					int ii = 0;
					// Sends 3-byte chunks as code 4 while more than 3 bytes remain, then 1 to 3
					// bytes with code 5, 6 or 7, writing 247 itself as the last byte; a 7-byte
					// SysEx goes out as F0 a b, c d e, then F7.
					while (ii+3<msg.length)
					{
						midi.outPacket[0] = (byte)(outPort<<4 | 0x04);
						System.arraycopy(msg, ii, midi.outPacket, 1, 3);
						ii+=3;
						midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
					}
					switch (msg.length-ii)
					{
						case 1: // F7
							midi.outPacket[0] = (byte)(outPort<<4 | 0x05);
							midi.outPacket[1] = (byte)247;
							midi.outPacket[2] = 0;
							midi.outPacket[3] = 0;
							midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
							break;
						case 2: // xx F7
							midi.outPacket[0] = (byte)(outPort<<4 | 0x06);
							midi.outPacket[1] = msg[ii];
							midi.outPacket[2] = (byte)247;
							midi.outPacket[3] = 0;
							midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
							break;
						case 3: // xx xx F7
							midi.outPacket[0] = (byte)(outPort<<4 | 0x07);
							midi.outPacket[1] = msg[ii];
							midi.outPacket[2] = msg[ii+1];
							midi.outPacket[3] = (byte)247;
							midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
					}
					break;
				// Of the system bytes, F7, F9 and FD to FF match no case and are not sent.
				case 0xF1:
				case 0xF3:
					midi.outPacket[0] = (byte)(outPort<<4 | 0x02);
					System.arraycopy(msg, 0, midi.outPacket, 1, 2);
					midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
					break;
				case 0xF2:
					midi.outPacket[0] = (byte)(outPort<<4 | 0x03);
					System.arraycopy(msg, 0, midi.outPacket, 1, 3);
					midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
					break;
				case 0xF4:
				case 0xF5:
				case 0xF6:
					midi.outPacket[0] = (byte)(outPort<<4 | 0x05);
					midi.outPacket[1] = msg[0];
					midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
					break;
				case 0xF8:
				case 0xFA:
				case 0xFB:
				case 0xFC:
					midi.outPacket[0] = (byte)(outPort<<4 | 0x0F);
					midi.outPacket[1] = msg[0];
					midi.connection.bulkTransfer(midi.outEndpoint, midi.outPacket, 4, timeoutMs);
					break;
			}
		}
	}
}
