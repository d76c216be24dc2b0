/*
 * Describes one MIDI device as a package name plus port names for MIDI in, MIDI out, local MIDI
 * out and left and right PCM out. The factory methods fix the package name for the default sample
 * synth, the default analog synth and the internal client, or take any given name. isDefaultSynth,
 * isInternalClient and getDefaultSynthType classify a device only by comparing its package name
 * with these names. The custom readObject reads every field in the stream by name and sets the
 * matching fields by reflection, accepting two field layouts.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.port.SolLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds data about implementation of MIDI device.
 */
public class MidiDeviceInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Values returned by getDefaultSynthType; -1 is returned for any device that is not a default
	 * synth.
	 */
	private static final int SYNTH_TYPE_SAMPLE = 0;
	private static final int SYNTH_TYPE_ANALOG = 1;
	
	public final static String TAG = MidiDeviceInfo.class.getSimpleName();
	
	/**
	 * Marker package names that the classification methods compare against with equals.
	 */
	private static final String INTERNAL_CLIENT_PKG = "InternalClient";
	private static final String DEFAULT_SYNTH_PKG = "DefaultSynth";
	private static final String DEFAULT_ANALOG_SYNTH_PKG = "DefaultAnalogSynth";
	
	private final String mPackageName;
	private final String mMidiInPort;
	private final String mMidiLocalOutPort;
	private final String mMidiOutPort;
	private final String mLeftPCMOutPort;
	private final String mRightPCMOutPort;
	
	/**
	 * The MIDI out port comes before the local out port here, so the factory arguments are passed
	 * in that order.
	 */
	private MidiDeviceInfo(final String INpackageName, final String INmidiInPort, final String INmidiOutPort, final String INmidiLocalOutPort, final String INleftPCMOutPort, final String INrightPCMOutPort) {
		mPackageName = INpackageName;
		mMidiInPort = INmidiInPort;
		mMidiOutPort = INmidiOutPort;
		mMidiLocalOutPort = INmidiLocalOutPort;
		mLeftPCMOutPort = INleftPCMOutPort;
		mRightPCMOutPort = INrightPCMOutPort;
	}
	
	/**
	 * Both default synth factories leave the local MIDI out port null.
	 */
	public static MidiDeviceInfo createDefaultSynthInfo(final String INmidiInPort, final String INmidiOutPort, final String INpcmPort1, final String INpcmPort2) {
		return new MidiDeviceInfo(DEFAULT_SYNTH_PKG, INmidiInPort, INmidiOutPort, null, INpcmPort1, INpcmPort2);
	}
	
	public static MidiDeviceInfo createDefaultAnalogSynthInfo(final String INmidiInPort, final String INmidiOutPort, final String INpcmPort1, final String INpcmPort2) {
		return new MidiDeviceInfo(DEFAULT_ANALOG_SYNTH_PKG, INmidiInPort, INmidiOutPort, null, INpcmPort1, INpcmPort2);
	}
	
	public static MidiDeviceInfo createInfo(final String INpackageName, final String INmidiInPort, final String INmidiOutPort, final String INmidiLocalOutPort, final String INpcmPort1, final String INpcmPort2) {
		return new MidiDeviceInfo(INpackageName, INmidiInPort, INmidiOutPort, INmidiLocalOutPort, INpcmPort1, INpcmPort2);
	}
	
	public static MidiDeviceInfo createInternalInstrumentInfo(final String INmidiInPort, final String INmidiOutPort, final String INmidiLocalOutPort, final String INpcmPort1, final String INpcmPort2) {
		return new MidiDeviceInfo(INTERNAL_CLIENT_PKG, INmidiInPort, INmidiOutPort, INmidiLocalOutPort, INpcmPort1, INpcmPort2);
	}
	
	public String getPackageName() {
		return mPackageName;
	}
	
	/**
	 * Returns -1 for non-default synth; SYNTH_TYPE_SAMPLE or SYNTH_TYPE_ANALOG
	 */
	public int getDefaultSynthType() {
		// A null package name also counts as a default synth and gives SYNTH_TYPE_SAMPLE (0),
		// because DEFAULT_ANALOG_SYNTH_PKG.equals(null) is false.
		if (isDefaultSynth()) {
			return DEFAULT_ANALOG_SYNTH_PKG.equals(mPackageName) ? SYNTH_TYPE_ANALOG : SYNTH_TYPE_SAMPLE;
		} else {
			return -1;
		}
	}
	
	public String getMidiInPort() {
		return mMidiInPort;
	}
	
	public String getMidiOutPort() {
		return mMidiOutPort;
	}
	
	public String getMidiLocalOutPort() {
		return mMidiLocalOutPort;
	}
	
	public String getLeftPCMOutPort() {
		return mLeftPCMOutPort;
	}
	
	public String getRightPCMOutPort() {
		return mRightPCMOutPort;
	}
	
	public boolean isInternalClient() {
		// isDefaultSynth is checked first and returns true for a null name, so equals is never
		// called on null here.
		return isDefaultSynth() || mPackageName.equals(INTERNAL_CLIENT_PKG);
	}
	
	public boolean isDefaultSynth() {
		return mPackageName == null || mPackageName.equals(DEFAULT_SYNTH_PKG) || mPackageName.equals(DEFAULT_ANALOG_SYNTH_PKG);
	}
	
	/**
	 * Collects every serialized field into a name-to-value map, then copies values into this
	 * object's declared fields. Any exception is only printed, so the object keeps whatever fields
	 * were set before the failure.
	 */
	private void readObject(ObjectInputStream stream) {
		try {
			// Maps each current field name to the alternative name it has in the other stream
			// layout; mMidiOutPort and mMidiLocalOutPort have no entry, so that layout leaves them
			// null.
			Map<String, String> prevVersionFieldMapping = new HashMap<String, String>();
			prevVersionFieldMapping.put("mPackageName", "mPkg");
			prevVersionFieldMapping.put("mMidiInPort", "mPortIn");
			prevVersionFieldMapping.put("mLeftPCMOutPort", "mPortOut1");
			prevVersionFieldMapping.put("mRightPCMOutPort", "mPortOut2");
			
			Map<String, Object> previousFieldMap = new HashMap<String, Object>();
			ObjectInputStream.GetField getField = stream.readFields();
			ObjectStreamField[] fields = getField.getObjectStreamClass().getFields();
			SolLog.d(TAG, "fields count:" + fields.length);
			// getValueForField boxes each value according to its declared stream type.
			for (ObjectStreamField field : fields) {
				Object value = getValueForField(field, getField);
				SolLog.d(TAG, "field[" + field.getName() + "] = " + value);
				previousFieldMap.put(field.getName(), value);
			}
			Field[] objectFields = this.getClass().getDeclaredFields();
			SolLog.d(TAG, "objectFields count:" + objectFields.length);
			// The presence of mMidiInPort in the stream selects the layout that uses the current
			// field names.
			if (previousFieldMap.containsKey("mMidiInPort")) {
				for (Field field2 : objectFields) {
					SolLog.d(TAG, "set field " + field2.getName());
					SolLog.d(TAG, "value: " + previousFieldMap.get(field2.getName()));
					// Only names found in the stream with a non-null value are assigned; other
					// fields, including the static ones, keep their current value.
					if (previousFieldMap.get(field2.getName()) != null) {
						field2.setAccessible(true);
						field2.set(this, previousFieldMap.get(field2.getName()));
						field2.setAccessible(false);
					}
				}
			} else {
				// In the alternative layout each mapped field takes the value stored under its
				// alternative name, or null if the stream has no such entry.
				for (Field field3 : objectFields) {
					String previousName = prevVersionFieldMapping.get(field3.getName());
					if (previousName != null) {
						field3.setAccessible(true);
						field3.set(this, previousFieldMap.get(previousName));
						field3.setAccessible(false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses a zero, space or false default for primitive types, an empty string for String and null
	 * for any other type; the default is returned only when the field is missing from the stream.
	 */
	private Object getValueForField(ObjectStreamField field, ObjectInputStream.GetField getField) throws IOException, ClassNotFoundException {
		Object value = null;
		Class<?> fieldType = field.getType();
		if (fieldType == byte.class) {
			value = Byte.valueOf(getField.get(field.getName(), (byte)0));
		} else if (fieldType == char.class) {
			value = Character.valueOf(getField.get(field.getName(), ' '));
		} else if (fieldType == double.class) {
			value = Double.valueOf(getField.get(field.getName(), 0.0));
		} else if (fieldType == float.class) {
			value = Float.valueOf(getField.get(field.getName(), 0.0f));
		} else if (fieldType == int.class) {
			value = Integer.valueOf(getField.get(field.getName(), 0));
		} else if (fieldType == long.class) {
			value = Long.valueOf(getField.get(field.getName(), 0L));
		} else if (fieldType == short.class) {
			value = Short.valueOf(getField.get(field.getName(), (short)0));
		} else if (fieldType == boolean.class) {
			value = Boolean.valueOf(getField.get(field.getName(), false));
		} else if (fieldType == String.class) {
			value = getField.get(field.getName(), "");
		} else {
			value = getField.get(field.getName(), null);
		}
		
		return value;
	}
}
