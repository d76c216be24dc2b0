/*
 * Serializable state of a document: its sheets, artwork, music info, mixer, tag and an extra
 * key-value map. A new or cleared object has fixed_bpm_enable set to "120" in the extras. Clearing
 * empties the sheet list, then music info and mixer, with each step under the music info lock.
 * getObjectClone makes a deep copy by writing the object through Java serialization and reading it
 * back.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISheet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SolDocObject implements Serializable {
	
	private static final long serialVersionUID = 5L;
                    
	// Version tag, not serialized
	transient String mVersion = "1.91";
	
	String mTag;
	
	List<ISheet> mSheets;

	SerializableBitmap mArtwork;
	
	MusicInfo mMusicInfo;
	
	Mixer mMixer;
	
	Map mExtra;
	
	SolDocObject() {
		mSheets = new LinkedList();
		mArtwork = new SerializableBitmap();
		mMusicInfo = new MusicInfo();
		mMixer = new Mixer();
		mExtra = new HashMap();
		mExtra.put("fixed_bpm_enable", Integer.toString(120));
	}
	
	@Deprecated
	private Serializable mSerializableObject;

	public void setVersion(String version) { mVersion = version; }
	
	final void clear() {
		synchronized(mMusicInfo.getLock()) {
			// Each sheet is cleared before the list is emptied, so sheets removed here release
			// their own state too.
			for (Object o : mSheets) {
				ISheet sheet = (ISheet)o;
				sheet.clear();
			}
			mSheets.clear();
		}
		mArtwork.setBitmap(null);
		
		synchronized(mMusicInfo.getLock()) {
			mMusicInfo.clear();
			mMixer.clear();
		}
		mTag = null;
		// A null map stays null. Otherwise the map is reset to its single default entry.
		if (mExtra != null) {
			mExtra.clear();
			mExtra.put("fixed_bpm_enable", Integer.toString(120));
		}
	}
	
	// Deep copy through serialization; null on failure
	public SolDocObject getObjectClone() {

		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bais = null;
		ObjectOutputStream oos = null;
		ObjectInputStream ois = null;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			oos.flush();

			bais = new ByteArrayInputStream(baos.toByteArray());

			ois = new ObjectInputStream(bais);

			// The clone is built entirely from the serialized bytes, so every field must be
			// serializable for this to succeed.
			SolDocObject cloned = (SolDocObject) ois.readObject();

			return cloned;
		} catch (IOException e) {

		} catch (ClassNotFoundException e) {

		} finally {
			try {
				if (oos != null)
					oos.close();
				if (ois != null)
					ois.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
