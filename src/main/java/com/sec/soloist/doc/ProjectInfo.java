/*
 * Holds a project's artwork, its document version and the tags of its sheets, split into wave,
 * MIDI and event lists. The package-private constructors fill it either by scanning a document
 * object's sheets or by taking the lists already kept in a header object; the public one starts
 * with empty lists and no artwork. The version is fixed at construction, while the artwork can be
 * replaced later.
 */
package com.sec.soloist.doc;

import android.graphics.Bitmap;

import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;
import java.util.List;

/**
 * The ProjectInfo class contains meta data of a project.
 */
public class ProjectInfo {
	
    private final float                  mDocVersion;
    private Bitmap                       mArtwork;
    private List                         mWaveSheetTagList;
    private List                         mMidiSheetTagList;
    private List                         mEventSheetTagList;

    /**
     * Creates empty project info for the given document version
     */
    public ProjectInfo(float docVersion) {
        // Artwork stays null here until setArtwork is called.
        mWaveSheetTagList = new ArrayList();
        mMidiSheetTagList = new ArrayList();
        mEventSheetTagList = new ArrayList();
        mDocVersion = docVersion;
    }
    
    ProjectInfo(SolDocObject docObject, float docVersion) {
    	mArtwork = docObject.mArtwork.getBitmap();
        mWaveSheetTagList = new ArrayList();
        mMidiSheetTagList = new ArrayList();
        mEventSheetTagList = new ArrayList();
        // Each sheet's tag goes to the list for its mode; a sheet whose mode is none of the three
        // is left out of every list.
        for (ISheet sheet : docObject.mSheets) {
            if (sheet.getMode() == ISheet.MODE_WAVE) {
                mWaveSheetTagList.add(sheet.getTag());
            } else if (sheet.getMode() == ISheet.MODE_MIDI) {
                mMidiSheetTagList.add(sheet.getTag());
            } else if (sheet.getMode() == ISheet.MODE_EVENT){
                mEventSheetTagList.add(sheet.getTag());
            }
        }
        mDocVersion = docVersion;
    }
	
    ProjectInfo(SolDocHeaderObject docInfoObject, float docVersion) {
        mArtwork = docInfoObject.mArtwork.getBitmap();
        // The header's lists are used by reference, so changes made through the getters also show
        // in the header object.
        mWaveSheetTagList = docInfoObject.mWaveSheetTagList;
        mMidiSheetTagList = docInfoObject.mMidiSheetTagList;
        mEventSheetTagList = docInfoObject.mEventSheetTagList;
        mDocVersion = docVersion;
    }
    
    public Bitmap getArtwork() {
        return mArtwork;
    }
    
    public void setArtwork(Bitmap bitmap) {
        mArtwork = bitmap;
    }
    
    public List getWaveSheetTagList() {
        return mWaveSheetTagList;
    }
    
    public List getMidiSheetTagList() {
        return mMidiSheetTagList;
    }

    public List getEventSheetTagList() {
        return mEventSheetTagList;
    }

    public float getDocVersion() {
        return mDocVersion;
    }
}
