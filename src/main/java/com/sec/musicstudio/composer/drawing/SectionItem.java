package com.sec.musicstudio.composer.drawing;

import android.view.View;

/**
 * Plain holder for a section's title, color, mode and click listener. Setters only store values,
 * so nothing redraws until a view reads them again.
 */
class SectionItem
{
    private String title;
    private int color;
    private int mode;
    private View.OnClickListener clickListener;

    /** @return Title of this section */
    public String getTitle()
    {
        return title;
    }
    /** @param title Title of this section */
    public void setTitle(String title)
    {
        this.title = title;
    }
    /**
     * @return color of this section
     */
    public int getColor()
    {
        return color;
    }

    /**
     * @param color of this section
     */
    public void setColor(int color)
    {
        this.color = color;
    }
    /** @return mode of this section */
    public int getMode()
    {
        return mode;
    }
    /** @param mode of this section */
    public void setMode(int mode)
    {
        this.mode = mode;
    }
    /** @return click listener of this item */
    public View.OnClickListener getClickListener()
    {
        return clickListener;
    }
    /** @param clickListener click listener of this item */
    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;

    }

}
