package com.sec.musicstudio.multitrackrecorder.region;

/**
 * State for one painted note. RegionSignalPainter reads selected directly.
 */
class RegionSignalNote
{

    float left;
    float right;
    int pitch;
    boolean selected = false;

    RegionSignalNote()
    {
        // right is a start time and left a cached end time. 0 in left tells the painter the end
        // is not fixed yet.
        left = 0;
        right = 0;
        pitch = 0;
    }

    void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    int getPitch()
    {
        return pitch;
    }

    void setLeft(float left)
    {
        this.left = left;
    }

    void setPitch(int pitch)
    {
        this.pitch = pitch;
    }

    void setRight(float right)
    {
        this.right = right;
    }

    float getRight()
    {
        return right;
    }

    float getLeft()
    {
        return left;
    }
}
