/*
 * Told when a tag tile is toggled or a genre's selection changes.
 */
package com.sec.musicstudio.composer.hashtag;

public interface HashSelectionListener {
    void onHashSelected(HashObject hash);

    void onGenreSelected(GenreObject genre);
}
