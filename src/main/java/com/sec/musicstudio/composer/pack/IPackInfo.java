/*
 * Gives access to a pack's tracks: all of them, a default one, an int-keyed map, and the tracks
 * filtered by HashTags$tag arrays.
 */
package com.sec.musicstudio.composer.pack;

import android.util.SparseArray;

import com.sec.musicstudio.composer.parser.HashTags$tag;

import java.util.ArrayList;

public interface IPackInfo {
    IPackInfo$IComposerTrackModel getDefaultTrack();
    int getTrackCount();
    IPackInfo$IComposerTrackModel[] getTracks();
    ArrayList getTracksByTags(HashTags$tag[] tags);
    SparseArray getTrackMap();
}
