/*
 * Serializable holder for one region: index, name, start and end positions, track index and a
 * free-form tag.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import java.io.Serializable;

public class RegionData implements Serializable
{
    private int index;
    private String name;
    private int startPos;
    private int endPos;
    private int trackIndex;
    /**
     * Serializing the object only succeeds if the tag is null or itself serializable.
     */
    private Object tag;

    public RegionData()
    {
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Both ends are stored as given, and nothing checks that startPos is at most endPos.
     */
    public void setRange(int startPos, int endPos)
    {
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public void setTrackIndex(int trackIndex)
    {
        this.trackIndex = trackIndex;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    public int getIndex()
    {
        return index;
    }

    public String getName()
    {
        return name;
    }

    public int getStartPos()
    {
        return startPos;
    }

    public int getEndPos()
    {
        return endPos;
    }

    public int getTrackIndex()
    {
        return trackIndex;
    }

    public Object getTag()
    {
        return tag;
    }
}
