/*
 * Callback for a listener that is told the new value of an integer index.
 */
package com.sec.musicstudio.common.index;

public interface IndexListener
{
    void onIndexChanged(int index);
};
