/*
 * Holds the settings of one loop slot, keyed by an id, and writes them as a "loop" element with
 * one child element per setting. The sync mode is kept as a SyncMode enum, but it is written and
 * exposed through the deprecated accessors as its integer getSoundcampValue form. A custom
 * readObject copies each serialized field onto the declared field of the same name. It maps the
 * renamed mSyncBeat onto mSyncMode and turns its integer into a SyncMode, so streams that still
 * carry that field load. clone returns a copy whose text fields are new String instances.
 */
package com.sec.soloist.doc.instruments.looper.data;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILoopSlot.SyncMode;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class loop implements TagConst, Serializable, Cloneable {

    private static final String TAG = "sc:j:" + loop.class.getSimpleName();
    private static final long serialVersionUID = 1L;

    /**
     * Fallback used by getSyncMode whenever mSyncMode is null; clear sets the same value
     * explicitly.
     */
    private static final ILoopSlot.SyncMode DEFAULT_SYNC_MODE = SyncMode.SYNC_4_BEAT;

    /**
     * Fields are package-private, so same-package classes can read them directly. clear restores
     * these initial values for sample name, file name, path, loop mode, sync mode, type, tempo and
     * gain.
     */
    String mSampleName = "";
    String mFileName = "";
    ILoopSlot.SyncMode mSyncMode = DEFAULT_SYNC_MODE;
    Integer mLoopMode = 2;
    Float mVolGain = 0.0f;
    Integer mTempo = -1;
    String mType = "";
    String mKey = "";
    String mPath = "";
    String mExtension = "wav";
    Integer mId;

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // HELPER
    // /////////////////////////////////////////////////////////////////////////////////////////////
    loop(int id) {
        // Package-private, so loops can only be constructed from classes in this package; the id
        // is fixed here and has no setter.
        mId = id;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS/SETTERS
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public int getId() {
        return mId;
    }

    public String getSampleName() {
        return mSampleName;
    }

    public void setSampleName(String name) {
        mSampleName = name;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String name) {
        mFileName = name;
    }

    public boolean isEmpty() {
        // Emptiness is judged by the file name alone, so a loop with a sample name but no file
        // name still counts as empty.
        return mFileName.isEmpty();
    }

    @Deprecated
    public int getSyncBeat() {
        // Converts the enum to its integer form, the same number write stores under "syncbeat".
        return getSyncMode().getSoundcampValue();
    }

    public ILoopSlot.SyncMode getSyncMode() {
        // A null mode comes from setSyncMode(null) or from a deserialized stream with no sync
        // field, since field initializers do not run during deserialization. It is replaced with
        // the default and stored, so write and getSyncBeat never see null.
        if (mSyncMode == null) {
            mSyncMode = DEFAULT_SYNC_MODE;
        }
        return mSyncMode;
    }

    @Deprecated
    public void setSyncBeat(int beat) {
        // fromSoundcampValue is the inverse of getSoundcampValue used by getSyncBeat and write.
        mSyncMode = SyncMode.fromSoundcampValue(beat);
    }

    public void setSyncMode(ILoopSlot.SyncMode mode) {
        mSyncMode = mode;
    }

    public int getLoopMode() {
        return mLoopMode;
    }

    public void setLoopMode(int loopMode) {
        mLoopMode = loopMode;
    }

    public float getVolGain() {
        return mVolGain;
    }

    public void setVolGain(float volGain) {
        mVolGain = volGain;
    }

    public int getTempo() {
        return mTempo;
    }

    public void setTempo(int tempo) {
        mTempo = tempo;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    /**
     * The id, key and extension are left as they are; only the fields below are reset.
     */
    public void clear() {
        setSampleName("");
        setFileName("");
        setPath("");
        setLoopMode(2);
        setSyncMode(SyncMode.SYNC_4_BEAT);
        setType("");
        setTempo(-1);
        setVolGain(0.0f);
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // DOC-KNOWLEDGE
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public void write(Document doc, Element parent) {
        // The element and its id attribute are attached to the parent first, then each setting is
        // appended as a child in a fixed order.
        Element loop = doc.createElement("loop");
        loop.setAttribute("id", mId.toString());
        parent.appendChild(loop);

        // Sample Name
        Element sampleName = doc.createElement("samplename");
        sampleName.appendChild(doc.createTextNode(mSampleName));
        loop.appendChild(sampleName);

        // File Name
        Element fileName = doc.createElement("filename");
        fileName.appendChild(doc.createTextNode(mFileName));
        loop.appendChild(fileName);

        // SyncMode
        Element syncBeat = doc.createElement("syncbeat");
        // Goes through getSyncMode, so a null mode is written as the default's integer value
        // rather than failing.
        syncBeat.appendChild(doc.createTextNode(Integer.toString(getSyncMode().getSoundcampValue())));
        loop.appendChild(syncBeat);

        // Loop Mode
        Element loopMode = doc.createElement("loopmode");
        // With the initial values this writes "2" for loopmode, then "0.0" for volgain and "-1"
        // for tempo below.
        loopMode.appendChild(doc.createTextNode(mLoopMode.toString()));
        loop.appendChild(loopMode);

        // VolGain
        Element volGain = doc.createElement("volgain");
        volGain.appendChild(doc.createTextNode(mVolGain.toString()));
        loop.appendChild(volGain);

        // Tempo
        Element tempo = doc.createElement("tempo");
        tempo.appendChild(doc.createTextNode(mTempo.toString()));
        loop.appendChild(tempo);

        // Type
        Element type = doc.createElement("type");
        type.appendChild(doc.createTextNode(mType));
        loop.appendChild(type);

        // Key
        Element key = doc.createElement("key");
        key.appendChild(doc.createTextNode(mKey));
        loop.appendChild(key);

        // Path
        Element filePath = doc.createElement("filepath");
        filePath.appendChild(doc.createTextNode(mPath));
        loop.appendChild(filePath);

        // Extension
        Element extension = doc.createElement("extension");
        extension.appendChild(doc.createTextNode(mExtension));
        loop.appendChild(extension);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly; the lines below reassign them. The Integer,
        // Float and enum values are immutable and shared, while each text field gets a new String,
        // so every text field must be non-null here.
        loop l = (loop) super.clone();
        l.mId = mId;
        l.mSampleName = new String(mSampleName.toCharArray());
        l.mFileName = new String(mFileName.toCharArray());
        l.mSyncMode = mSyncMode;
        l.mLoopMode = mLoopMode;
        l.mVolGain = mVolGain;
        l.mTempo = mTempo;
        l.mType = new String(mType.toCharArray());
        l.mKey = new String(mKey.toCharArray());
        l.mPath = new String(mPath.toCharArray());
        l.mExtension = new String(mExtension.toCharArray());
        return l;
    }

    private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
        // Map fields that have been renamed across versions
        Map<String, String> fieldNames = new HashMap<String, String>();
        // Maps an old serialized field name to the current field that receives its value.
        fieldNames.put("mSyncBeat", "mSyncMode");

        // Read the values
        ObjectInputStream.GetField v = is.readFields();
        ObjectStreamField[] sofFields = v.getObjectStreamClass().getFields();

        // Index the declared fields by name
        Field[] declaredFields = this.getClass().getDeclaredFields();
        Map<String, Field> fieldsMap = new HashMap<String, Field>();
        for (Field f : declaredFields)
            fieldsMap.put(f.getName(), f);

        // Map old to new fields
        for (ObjectStreamField aofField : sofFields) {
            // A renamed field is looked up under its new name; every other field is looked up
            // under its own name.
            Field field = fieldNames.containsKey(aofField.getName()) ? fieldsMap.get(fieldNames
                    .get(aofField.getName())) : fieldsMap.get(aofField.getName());
            // Access is opened so package-private fields can be set reflectively, then closed
            // again after the set.
            field.setAccessible(true);
            try {
                field.set(this, getValueForField(aofField, v));
            } catch (IllegalAccessException e) {
                // On failure the field keeps its current value and the remaining fields are still
                // processed.
                e.printStackTrace();
            }
            field.setAccessible(false);
        }
    }

    private Object getValueForField(ObjectStreamField aofField, ObjectInputStream.GetField v) throws IOException, ClassNotFoundException {
        // The type comes from the stream descriptor, not from the current field.
        Class<?> type = aofField.getType();

        // The old field holds an Integer. It is unboxed and converted, so a stream written before
        // the rename yields a SyncMode for mSyncMode.
        if (aofField.getName().equals("mSyncBeat")) {
            return SyncMode.fromSoundcampValue(((Integer) v.get(aofField.getName(), null)).intValue());
        }
        else if (type == byte.class)
            return Byte.valueOf(v.get(aofField.getName(), ((byte) 0)));
        else if (type == char.class)
            return Character.valueOf(v.get(aofField.getName(), ' '));
        else if (type == double.class)
            return Double.valueOf(v.get(aofField.getName(), 0.0d));
        else if (type == float.class)
            return Float.valueOf(v.get(aofField.getName(), 0.0f));
        else if (type == int.class)
            return Integer.valueOf(v.get(aofField.getName(), 0));
        else if (type == long.class)
            return Long.valueOf(v.get(aofField.getName(), 0L));
        else if (type == short.class)
            return Short.valueOf(v.get(aofField.getName(), (short) 0));
        else if (type == boolean.class)
            return Boolean.valueOf(v.get(aofField.getName(), false));
        else if (type == String.class)
            return v.get(aofField.getName(), "");
        else
            return v.get(aofField.getName(), null);
    }
}
