/*
 * Holds one MIDI-style event for a channel: a type, two integer values, a start position and a
 * duration in ticks, plus an optional serializable tag. The constructor rescales positions given
 * in a 120-per-beat unit to the caller's ppq, and getStartPos(int) and getDuration(int) divide
 * them back. Setters for type, position, duration and values mark the owning channel dirty, and a
 * duration change is also reported to a transient listener. Deserialization reads fields by hand,
 * so streams that use the names mNote, mStartPos and mDuration, or long positions, still fill the
 * current fields. Events sort by start position.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.ITrack;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import com.sec.soloist.doc.iface.INoteEvent$DurationListener;

public final class NoteEvent implements INoteEvent, Serializable, Cloneable, Comparable<NoteEvent> {

    public final static String TAG = NoteEvent.class.getSimpleName();

    /**
     * A negative duration is stored by the constructor unscaled and returned unchanged by
     * getDuration(int), and NoteSequencer queues no note-off for it.
     */
    public final static long INFINITY = -1;

    /**
     * Long 값으로 선언된 것을 float 값으로 바꾸어 주기 위함.
     * readObject() Method을 찾아 보세요.
     */
    private final static long serialVersionUID = 3L;

    /**
     * May be null; setDirty and toString check for that. When it is non-null, setDirty casts it to
     * Channel.
     */
    IChannel mChannel;

    /**
     * NoteSequencer compares this with the INoteEvent constants and plays any unmatched type as a
     * note. Streams that name it mNote are read into this field.
     */
    int mType;

    Serializable mTag;

    @Deprecated
    int mVelocity; // It is not used anymore

    /**
     * Used by NoteSequencer as the note number, the control number, the program value or the first
     * pitch-wheel value, depending on mType.
     */
    int mVal1;

    /**
     * Used by NoteSequencer as the note velocity, the control value or the second pitch-wheel
     * value.
     */
    int mVal2;

    float mNoteStartPos; // 연주가 시작되는 위치

    /**
     * In ticks after construction, except that a negative value is kept as given.
     */
    private float mNoteDuration;

    /**
     * Transient, so it is null after deserialization. The copy constructor does not copy it, but
     * clone() shares it.
     */
    private transient INoteEvent$DurationListener mDurationListener;

    /**
     * Only reorders the arguments and delegates, with tag moved ahead of val1 and val2.
     */
    public NoteEvent(IChannel chan, int type, float startPos, float duration, int val1, int val2, Serializable tag, int ppq ) {
        this(chan, type, startPos, duration, tag, val1, val2, ppq);
    }

    /**
     * Positions arrive in units of 120 per beat and are stored in ppq ticks. For example, with ppq
     * 480 and startPos 240 the stored value is 480*240/120 = 960. A duration of zero or more is
     * scaled the same way, and a negative one is left as it is.
     */
    public NoteEvent(IChannel chan, int type, float startPos, float duration, Serializable tag, int val1, int val2, int ppq) {
        mChannel = chan;
        mType = type;
        mNoteStartPos = ppq * startPos / 120; // initialize unit : CB_BEAT = 120

        if (duration >= 0)
            mNoteDuration = ppq * duration / 120; // initialize unit : CB_BEAT = 120
        else
            mNoteDuration = duration;

        mVal1 = val1;
        mVal2 = val2;

        mTag = tag;
    }

    /**
     * Shallow copy: the channel and tag references are shared, and the duration listener is left
     * unset.
     */
    public NoteEvent(NoteEvent note) {
        mChannel = note.mChannel;
        mType = note.mType;
        mNoteStartPos = note.mNoteStartPos;
        mNoteDuration = note.mNoteDuration;
        mVelocity = note.mVelocity;
        mVal1 = note.mVal1;
        mVal2 = note.mVal2;
        mTag = note.mTag;
    }


    @Override
    public IChannel getChannel() {
        return mChannel;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public float getStartPos() {
        return mNoteStartPos;
    }

    @Override
    public float getStartPos(int sheetBpm) {
        // Divides the stored tick position by the argument, undoing the constructor's scaling when
        // the argument equals the ppq used there. For example, 960 with an argument of 480 gives
        // 240. An argument of zero gives an infinite or NaN result.
        return (mNoteStartPos * 120 / sheetBpm); // unit : PPQ --> CB_BEAT (120)
    }

    @Override
    public float getDuration() {
        return mNoteDuration;
    }

    @Override
    public float getDuration(int sheetBpm) {
        // Only positive durations are rescaled. Zero and negative values such as INFINITY come
        // back unchanged, which keeps the negative marker intact.
        if ( mNoteDuration > 0 )
            return (mNoteDuration * 120 / sheetBpm); // unit : PPQ --> CB_BEAT (120)
        else
            return  mNoteDuration;
    }

    @Override
    public int getVal1() {
        return mVal1;
    }

    @Override
    public int getVal2() {
        return mVal2;
    }

    @Override
    public Serializable getTag() {
        return mTag;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void setDurationListener(INoteEvent$DurationListener listener) {
        mDurationListener = listener;
    }

    private void notifyDurationChanged() {
        if (mDurationListener != null) {
            mDurationListener.onDurationChanged(this);
        }
    }

    /**
     * Passing false lets callers change the type without marking the channel dirty.
     */
    public void setType(final int type, boolean setDirtyNeeded) {
        mType = type;

        if (setDirtyNeeded)
            setDirty();
    }

    public void setType(final int type) {
        setType(type, true);
    }

    /**
     * Unlike the constructor, this stores the value as ticks without ppq scaling.
     */
    public void setStartPos(float startPos) {
        mNoteStartPos = startPos;
        setDirty();
    }

    /**
     * The listener hears about every call, even when the value is unchanged or setDirtyNeeded is
     * false, and it is told before the channel is marked dirty.
     */
    public void setDuration(float duration, boolean setDirtyNeeded) {
        mNoteDuration = duration;
        notifyDurationChanged();

        if (setDirtyNeeded) {
            setDirty();
        }
    }

    public void setDuration(float duration) {
        setDuration(duration, true);
    }

    public void setVal1(int val1) {
        mVal1 = val1;
        setDirty();
    }

    public void setVal2(int val2) {
        mVal2 = val2;
        setDirty();
    }

    /**
     * Changing the tag does not mark the channel dirty.
     */
    public void setTag(Serializable tag) {
        mTag = tag;
    }


    /**
     * The channel must be a Channel whenever it is non-null, because of the cast. With no channel
     * this does nothing.
     */
    public void setDirty() {
        if (mChannel != null)
            ((Channel) mChannel).setDirty();
    }
    
    /**
     * 이전 velocity 값을 mVal2 로 옮김.
     */
    public void changeVariable() {
        // Always overwrites mVal2, so on an event whose mVelocity was never set, mVal2 becomes 0.
        mVal2 = mVelocity;
    }

    /**
     * Replacing the channel does not mark either the old or the new channel dirty.
     */
    public void setChannel(IChannel Channel) {
        mChannel = Channel;
    }

    @Override
    public int compareTo(NoteEvent event) {
        float first = this.mNoteStartPos;
        float second = event.mNoteStartPos;
        return first > second ? 1 : (first < second ? -1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NoteEvent: ").append("Channel = ").append(mChannel != null ? String.valueOf(mChannel.getCh()) : "null")
                .append(" Type = ").append(mType).append(" StartPos = ").append(mNoteStartPos).append(" Duration = ").append(mNoteDuration)
                .append(" Velocity = ").append(mVelocity).append(" Val1 = ").append(mVal1).append(" Val2 = ").append(mVal2);
        return sb.toString();
    }

    /**
     * Reads every field the stream's class descriptor lists and stores it into the matching
     * declared field by reflection. The table maps the names mNote, mStartPos and mDuration to
     * their current fields. For example, a stream field mStartPos of type long with value 240
     * becomes Float 240.0 in getValueForField and is unboxed into mNoteStartPos. Transient and
     * static fields are not in the stream, so the listener stays null.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        Map<String, String> fieldNameToNewFieldMap = new HashMap<String, String>();
        fieldNameToNewFieldMap.put("mNote", "mType");
        fieldNameToNewFieldMap.put("mStartPos", "mNoteStartPos");
        fieldNameToNewFieldMap.put("mDuration", "mNoteDuration");
        ObjectInputStream.GetField oisFields = ois.readFields();
        ObjectStreamField[] oisFieldArr = oisFields.getObjectStreamClass().getFields();
        Field[] fieldArr = getClass().getDeclaredFields();
        Map<String, Field> fieldMap = new HashMap<String, Field>();
        for (Field f : fieldArr) {
            fieldMap.put(f.getName(), f);
        }
        for (ObjectStreamField ff : oisFieldArr) {
            Field f = null;
            if (fieldNameToNewFieldMap.containsKey(ff.getName())) {
                f = fieldMap.get(fieldNameToNewFieldMap.get(ff.getName()));
            } else {
                f = fieldMap.get(ff.getName());
            }
            f.setAccessible(true);
            try {
                f.set(this, getValueForField(ff, oisFields));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            f.setAccessible(false);
        }
    }

    /**
     * Uses the GetField.get overload that matches the stream field's declared type and returns the
     * value boxed. The second argument is the default for a field that has no value in the stream.
     * Long fields named mStartPos or mDuration are converted to Float so they can be set into the
     * float fields; any other long stays a Long.
     */
    private Object getValueForField(ObjectStreamField objectStreamField, ObjectInputStream.GetField oisFields) throws IOException {
        Class<?> primitaveType = objectStreamField.getType();
        if (primitaveType == byte.class) {
            return oisFields.get(objectStreamField.getName(), (byte)0);
        } else if (primitaveType == char.class) {
            return oisFields.get(objectStreamField.getName(), ' ');
        } else if (primitaveType == double.class) {
            return oisFields.get(objectStreamField.getName(), 0.0);
        } else if (primitaveType == float.class) {
            return oisFields.get(objectStreamField.getName(), 0.0f);
        } else if (primitaveType == int.class) {
            return oisFields.get(objectStreamField.getName(), 0);
        } else if (primitaveType == long.class) { // 객체 포맷에서 long 타입으로부터 float 필드로 변경을 가장 먼저 고려
            long value = oisFields.get(objectStreamField.getName(), 0L);
            if (objectStreamField.getName().equals("mStartPos") || objectStreamField.getName().equals("mDuration"))
                return Float.valueOf(value);
            else
                return Long.valueOf(value);
        } else if (primitaveType == short.class) {
            return oisFields.get(objectStreamField.getName(), (short)0);
        } else if (primitaveType == boolean.class) {
            return oisFields.get(objectStreamField.getName(), false);
        } else if (primitaveType == String.class) {
            return oisFields.get(objectStreamField.getName(), "");
        } else {
            return oisFields.get(objectStreamField.getName(), null);
        }
    }

    /**
     * An IChannel that keeps only a channel number. Apart from getCh and clone, every method
     * returns 0 or null or does nothing.
     */
    private static class DummyChannel implements IChannel, Serializable, Cloneable {

        private static final long serialVersionUID = 1L;

        private int mCh;

        private DummyChannel(int ch) {
            mCh = ch;
        }

        @Override
        public int getCh() {
            return mCh;
        }

        @Override
        public int getProgramId() {
            return 0;
        }

        @Override
        public String getPresetFile() {
            return null;
        }

        @Override
        public int getBank() {
            return 0;
        }

        @Override
        public int getPreset() {
            return 0;
        }

        @Override
        public int getRouterType() {
            return 0;
        }

        @Override
        public void loadPresetFile(int programId, String presetFile, HashMap paramMap,
                int currentBank, int currentPreset, int routerType) {

        }

        @Override
        public void setPreset(int preset) {

        }

        @Override
        public void noteOn(int note, int vel) {

        }

        @Override
        public void noteOn(int note, int vel, int duration, Serializable src) {

        }

        @Override
        public void noteOff(int note, int duration, Serializable src) {

        }

        @Override
        public void noteOn(int note, int vel, PLAY_OPTION option) {

        }

        @Override
        public void noteOff(int note) {

        }

        @Override
        public void clear() {

        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void clearNotes() {

        }

        @Override
        public ITrack getTrack() {
            return null;
        }

        @Override
        public void connect() {

        }

        @Override
        public void disconnect() {

        }

        @Override
        public int getTrackIdx() {
            return 0;
        }

        @Override
        public void setParamValues(HashMap params) {

        }

        @Override
        public void setParamValues(int index, HashMap params) {

        }

        @Override
        public void setParamValues(int index, HashMap params, boolean stateChange) {

        }
        @Override
        public HashMap getParamValues() {
            return null;
        }

        @Override
        public HashMap getParamValues(int index) {
            return null;
        }

        @Override
        public ITrack createTrack(IMixer mixer, MidiDeviceInfo midiDeviceInfo) {
            return null;
        }

        @Override
        public void noteOff(int note, PLAY_OPTION option) {

        }

        @Override
        public void sendControllChange(int control, int value, PLAY_OPTION option) {

        }

        @Override
        public void sendControllChange(int controll, int value, Double tick, PLAY_OPTION option) {

        }
        @Override
        public void deleteTrack(IMixer mixer) {

        }

        @Override
        public void attachTrack(ITrack track, MidiDeviceInfo midiDeviceInfo) {

        }

        @Override
        public void setMidiDevice(MidiDeviceInfo midiDeviceInfo) {
        }

        @Override
        public void sendPitchBend(int tick) {

        }

        @Override
        public void sendPitchBend(int value, int ch, PLAY_OPTION option) {

        }
    }
}
