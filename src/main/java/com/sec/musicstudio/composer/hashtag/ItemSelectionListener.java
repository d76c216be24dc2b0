/*
 * Receives the position of an item chosen in a list.
 */
package com.sec.musicstudio.composer.hashtag;

public interface ItemSelectionListener {
    void onItemSelected(int itemPosition);
}
