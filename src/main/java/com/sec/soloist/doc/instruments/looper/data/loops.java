/*
 * Holds an ordered list of groups plus a name, tempo, category and version code, and writes them
 * as a "loops" element followed by each group's own output. getLoopGroup creates a group on
 * demand. findLoopById searches the groups and records each hit in two transient sparse-array
 * caches, loop by id and group id by loop id, which findGroupIdByLoopId then reads. Cache entries
 * remain until clearCache runs, so a lookup after loops change can return the cached entry.
 */
package com.sec.soloist.doc.instruments.looper.data;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The {@link loops} object manages the {@link group} objects and writes them, together with its own
 * attributes, to the document.
 */
public class loops implements TagConst, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so both caches are null after construction or deserialization and are created
     * lazily by their getters.
     */
    private transient SparseIntArray mGroupIdCache;
    private transient SparseArray mloopCache;

    /**
     * Raw list that holds only group objects; every loop over it casts to ArrayList of group.
     */
    ArrayList mGroup = new ArrayList();
    int mVersionCode = 0;
    String mCategory;
    Integer mTempo;
    String mName;

    public loops() {

    }

    /**
     * Copies only the attributes; the new object starts with no groups and empty caches.
     */
    public loops(loops l) {
        mVersionCode = l.mVersionCode;
        mCategory = l.mCategory;
        mTempo = l.mTempo;
        mName = l.mName;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // DOC-KNOWLEDGE
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public int getGroupsCount() {
        return mGroup.size();
    }

    /**
     * @return The number of non-empty loops in all groups
     */
    public int getNonEmptyCount() {
        int count = 0;
        // Sums over every group, giving 0 when there are none.
        for (group g : (ArrayList<group>) mGroup)
            count += g.getNonEmptyCount();
        return count;
    }

    public group getLoopGroup(int id) {
        // Get-or-create: an unknown id appends a new empty group, so any id passed here ends up in
        // the list.
        group lg = findGroupById(id);
        if (lg == null) {
            lg = new group(id);
            mGroup.add(lg);
        }
        return lg;
    }

    private group findGroupById(int id) {
        for (group lg : (ArrayList<group>) mGroup) {
            if (id == lg.getId()) {
                return lg;
            }
        }
        return null;
    }

    public loop findLoopById(int id) {
        // The cache is checked first; SparseArray.get returns null for an id not yet cached.
        loop slot = (loop) getLoopCache().get(id);

        if (slot == null) {
            // The first group holding the id wins and both caches are filled. A miss is not
            // cached, so later lookups for an absent id rescan every group and return null.
            for (group g : (ArrayList<group>) mGroup) {
                slot = g.findLoopById(id);
                if (slot != null) {
                    getGroupIdCache().put(id, g.getId());
                    // mloopCache is non-null here because getLoopCache ran above.
                    mloopCache.put(id, slot);
                    return slot;
                }
            }
        }
        return slot;
    }

    public int findGroupIdByLoopId(int id) {
        // Called only to fill the group-id cache; its return value is not needed.
        findLoopById(id);
        // An unknown loop yields the default 0, and any non-positive group id is also reported as
        // 0; for example, group id -3 returns 0.
        final int ret = getGroupIdCache().get(id, 0);
        return (ret <= 0 ? 0 : ret);
    }

    private SparseIntArray getGroupIdCache() {
        if (mGroupIdCache == null)
            mGroupIdCache = new SparseIntArray();
        return mGroupIdCache;
    }

    private SparseArray getLoopCache() {
        if (mloopCache == null)
            mloopCache = new SparseArray();
        return mloopCache;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS/SETTERS
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public group[] getGroups() {
        // Returns a new array each call; the group objects themselves are shared with this list.
        return (group[]) mGroup.toArray(new group[0]);
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public Integer getTempo() {
        return mTempo;
    }

    public void setTempo(Integer tempo) {
        mTempo = tempo;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Integer getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int version) {
        mVersionCode = version;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // DOC-WRITER
    // /////////////////////////////////////////////////////////////////////////////////////////////

    public void write(Document doc, Element parent) {
        // Content
        Element loops = doc.createElement("loops");
        // The name and category attributes are omitted when null or empty, and tempo when null;
        // the version code is not written.
        if (mName != null && !mName.isEmpty())
            loops.setAttribute("name", mName);
        if (mTempo != null)
            loops.setAttribute("tempo", mTempo.toString());
        if (mCategory != null && !mCategory.isEmpty())
            loops.setAttribute("category", mCategory);
        parent.appendChild(loops);

        // Groups are written in list order, which is the order getLoopGroup created them.
        for (group g : (ArrayList<group>) mGroup)
            g.write(doc, loops);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares the group list and caches with the source. Each is replaced below so
        // the copy neither mutates the source's list nor returns its cached loops.
        loops l = (loops) super.clone();
        l.mloopCache = new SparseArray();
        l.mGroupIdCache = new SparseIntArray();
        l.mCategory = mCategory == null ? null : new String(mCategory.toCharArray());
        l.mTempo = mTempo;
        l.mName = mName == null ? null : new String(mName.toCharArray());

        l.mGroup = new ArrayList();
        // Each group is cloned individually; the copy's caches start empty, so lookups are rebuilt
        // from the copy's own groups.
        for (group group : (ArrayList<group>) mGroup)
            l.mGroup.add(group.clone());

        return l;
    }

    public void clearCache() {
        // Goes through the getters so clearing works even before any lookup has created the
        // caches.
        getLoopCache().clear();
        getGroupIdCache().clear();
    }
}
