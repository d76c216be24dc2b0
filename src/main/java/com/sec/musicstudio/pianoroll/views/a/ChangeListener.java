/*
 * Argument-free hook that the animators call when their animated value changes.
 */
package com.sec.musicstudio.pianoroll.views.a;

public interface ChangeListener {
    void onChanged();
}
