package com.sec.musicstudio.launcher;

/**
 * Implementers receive the focused item's position on each focus change.
 */
public interface SelectionListener {

    /**
     * list item is selected as focused.
     * 
     * @param position
     *            : selected item position.
     */
    public void onItemSelected(int position);
}
