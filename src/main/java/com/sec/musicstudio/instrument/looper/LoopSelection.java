/*
 * Holds the chosen kit: pattern index, slot index, kit path, level and the kit's loops, where -1
 * means no pattern or no slot. Setting a pattern index also fetches that kit's loops from
 * KitManager, or clears them when the index is -1.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.kit.KitManager;
import com.sec.soloist.doc.instruments.looper.data.loops;

public class LoopSelection
{

    private int patternIndex;
    private int slotIndex;
    private String kitPath;
    private float level;
    private loops loops;

    public LoopSelection()
    {
        patternIndex = -1;
        slotIndex = -1;
    }

    public void reset()
    {
        setPatternIndex(-1);
        setSlotIndex(-1);
        setKitPath((String) null);
        setLevel(0f);
        setLoops((loops) null);
    }

    public void copyFrom(LoopSelection selection)
    {
        // setLoops runs after setPatternIndex, so the copied loops replace the ones just fetched
        // for the pattern.
        setPatternIndex(selection.getPatternIndex());
        setSlotIndex(selection.getSlotIndex());
        setKitPath(selection.getKitPath());
        setLevel(selection.getLevel());
        setLoops(selection.getLoops());
    }

    public loops getLoops()
    {
        return loops;
    }

    public void setLoops(loops loops)
    {
        this.loops = loops;
    }

    public int getPatternIndex()
    {
        return patternIndex;
    }

    public void setPatternIndex(int patternIndex)
    {
        this.patternIndex = patternIndex;
        // Any index other than -1, other negative values included, triggers a KitManager lookup.
        if (this.patternIndex != -1) {
            setLoops(KitManager.getInstance().getKitLoops(this.patternIndex));
        } else {
            setLoops((loops) null);
        }
    }

    public int getSlotIndex()
    {
        return slotIndex;
    }

    public void setSlotIndex(int slotIndex)
    {
        this.slotIndex = slotIndex;
    }

    public String getKitPath()
    {
        return kitPath;
    }

    public void setKitPath(String kitPath)
    {
        this.kitPath = kitPath;
    }

    public float getLevel()
    {
        return level;
    }

    public void setLevel(float level)
    {
        this.level = level;
    }
}
