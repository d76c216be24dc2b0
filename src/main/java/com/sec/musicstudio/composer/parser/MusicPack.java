/*
 * Holds one pack's metadata, items and track sections, opened from an archive file and managed by
 * the PackFactory kit manager. Track files sit in trackList and in per-id PackSection groups in
 * tracksById, and getAllEntries merges both into one list without duplicates. pickPackByTags ranks
 * ContentPack candidates by how many of the requested tags they carry. clone goes through
 * deepCopy, which gives the copy its own item list.
 */
package com.sec.musicstudio.composer.parser;

import android.util.SparseArray;

import com.sec.musicstudio.common.utils.ArchiveFactory;
import com.sec.musicstudio.composer.pack.PackFactory;
import com.sec.musicstudio.exdata.kit.BaseKit;
import com.sec.musicstudio.exdata.kit.BaseKitManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class MusicPack extends BaseKit implements Cloneable {
    String name;
    String category;
    int bpm;
    int beats;
    int key;
    boolean loaded = false;
    HashMap properties = new HashMap();
    ArrayList<PackItem> items = new ArrayList();
    PackSection trackList;
    SparseArray tracksById = new SparseArray();
    SparseArray tracksByKey = new SparseArray();

    // Clone Object
    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    MusicPack() {
    }

    /**
     * If the file is missing, archive is not assigned here, and openStream then depends on
     * whatever getArchive returns.
     */
    MusicPack(File file) {
        if (file.exists()) {
            archive = ArchiveFactory.open(file.getAbsolutePath());
        }
    }

    @Override
    protected BaseKitManager getKitManager() {
        return PackFactory.getInstance();
    }

    // Pack Name
    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getBpm() {
        return bpm;
    }

    public int getBeats() {
        return beats;
    }

    public int getKey() {
        return key;
    }

    public HashMap getProperties() {
        return properties;
    }

    public ArrayList getItems() {
        return items;
    }

    // Track 값 가져오기
    public PackSection getTrackList() {
        return trackList;
    }

    public SparseArray getTracksById() {
        return tracksById;
    }

    public SparseArray getTracksByKey() {
        return tracksByKey;
    }

    public InputStream openStream(String filename) {
        return getArchive().openStream(filename);
    }

    public ArrayList getAllEntries() {
        // The map serves as a set: keys are entries and values are unused, so an entry found in
        // both trackList and a group appears once. The result follows the map's order, not the
        // order of the sections.
        HashMap result = new HashMap();

        if (trackList != null) {
            for (final PackEntry entry : (ArrayList<PackEntry>) trackList.getEntries()) {
                result.put(entry, null);
            }
        }

        // keyAt walks the sparse keys in ascending order, and a null group is skipped.
        int n = tracksById.size();
        for (int i = 0; i < n; ++i) {
            int id = tracksById.keyAt(i);
            PackSection trackGroup = (PackSection) tracksById.get(id);
            ArrayList<PackEntry> files = trackGroup != null? trackGroup.getEntries(): null;

            if (files != null) {
                for (final PackEntry entry : files) {
                    result.put(entry, null);
                }
            }
        }

        return new ArrayList(result.keySet());
    }

    // Picks a random pack among those matching the most of the given tags
    public static ContentPack pickPackByTags(ContentPack[] packArray, HashTags$tag[] tags) {
        // A null or empty array returns null. tags must not be null, because it is iterated
        // directly.
        if (packArray == null || packArray.length <= 0) return null;

        ArrayList results = new ArrayList(Arrays.asList(packArray));
        int n = 0;

        // Trace with tags [A, B], where P1 has A and P2 has A and B. P1 on A gives found 1 > 0, so
        // results becomes [P1] and n becomes 1. P2 on A ties at 1 and is added. P2 on B gives 2 >
        // 1, so results becomes [P2]. If no pack has any tag, results keeps every pack.
        for (final ContentPack ctx : packArray) {
            ArrayList packTags = ctx.getTags();
            int found = 0;

            for (final HashTags$tag tag: tags) {
                if (packTags.contains(tag)) {
                    found += 1;
                }

                if (found == n && !results.contains(ctx)) {
                    results.add(ctx);
                } else if (found > n) {
                    results.clear();
                    results.add(ctx);
                    n = found;
                }
            }
        }

        // results is never empty here, because it starts with every pack and each clear is
        // followed by an add.
        int i = new Random().nextInt(results.size());
        return (ContentPack) results.get(i);
    }

    public MusicPack deepCopy() throws CloneNotSupportedException {
        // Only items and tracksByKey get new containers. tracksById, properties and trackList stay
        // as super.clone() left them, and SparseArray.clone copies the mapping but shares its
        // values.
        Object binder = super.clone();
        ((MusicPack) binder).items = new ArrayList();
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            PackItem item = (PackItem) iter.next();
            ((MusicPack) binder).items.add((PackItem) item.clone());
        }
        ((MusicPack) binder).tracksByKey = tracksByKey.clone();
        return (MusicPack) binder;
    }
}
