/*
 * Lays out the genre tiles from setGenreView in rows of five, and builds a hidden tag tile for
 * every Tag whose id is 200 or more, but only once. Genre changes are found by polling:
 * checkGenres compares each genre's selected flag with genreStates, and it runs after every
 * finished touch and from selectGenreDisplay. Each change refreshes which tag tiles show, then
 * reaches every genre tile and every selection listener. A tag tap toggles its tile and goes to
 * the listeners at once.
 */
package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.model.MusicPackManager;
import com.sec.musicstudio.composer.model2.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hash screen's board: the genre tiles (five a row) and, once a genre is chosen, the hash tags
 * of the other groups that its packs carry. A tile toggled by a tap is told to every selection listener.
 */
public class HashViewLayout extends RelativeLayout {
    private final ArrayList listeners = new ArrayList();
    private ArrayList genreViews = new ArrayList();
    private final ArrayList hashViews = new ArrayList();
    private boolean[] genreStates = new boolean[0];

    public HashViewLayout(Context context) {
        super(context);
    }

    public HashViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds rather than replaces, like setHashSelectionListener; both feed the one list, which
     * skips duplicates.
     */
    public void setSelectionListener(HashSelectionListener listener) {
        addSelectionListener(listener);
    }

    public void setHashSelectionListener(HashSelectionListener listener) {
        addSelectionListener(listener);
    }

    public void addSelectionListener(HashSelectionListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void setGenreView(ArrayList genres) {
        for (Object o : genreViews)
            removeView((View) o);
        genreViews = genres;
        // A fresh array is all false, so a genre that is already selected counts as a change at
        // the next check.
        genreStates = new boolean[genres.size()];
        int cell = getResources().getDimensionPixelSize(R.dimen.hash_cell_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.hash_cell_margin_t);
        for (int i = 0; i < genres.size(); i++) {
            GenreObject genre = (GenreObject) genres.get(i);
            addView(genre, new LayoutParams(cell, cell));
            // setPosition gets column i % 5 and row i / 5, each scaled by cell + margin: with cell
            // 100 and margin 10, genre 7 gets (220, 110).
            genre.setPosition((i % 5) * (cell + margin), (i / 5) * (cell + margin));
        }
        // Tag tiles are made only on the first call and are kept across later genre lists.
        if (hashViews.isEmpty()) {
            for (Tag tag : Tag.values()) {
                if (tag.getId() < 200)
                    continue;
                final HashObject hash = new HashObject(getContext(), tag);
                hash.setSelected(false);
                hash.setVisibility(GONE);
                hash.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hash.setSelected(!hash.isSelected());
                        notifyHash(hash);
                    }
                });
                addView(hash, new LayoutParams(cell, cell / 2));
                hashViews.add(hash);
            }
        }
    }

    /** The tags of the packs in the chosen genre, seven a row. */
    public HashObject[] getAbleHashList() {
        ArrayList able = new ArrayList();
        for (Object o : hashViews) {
            // Tiles come back in the order they were built, which is Tag.values() order.
            if (((HashObject) o).getVisibility() == VISIBLE)
                able.add(o);
        }
        return (HashObject[]) able.toArray(new HashObject[able.size()]);
    }

    private void showAbleHashes(GenreObject genre) {
        int cell = getResources().getDimensionPixelSize(R.dimen.hash_cell_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.hash_cell_margin_t);
        // Genre id 0 passes no tag filter; any other genre filters by its own id.
        int[] tags = genre.getGenreId() == 0 ? new int[0] : new int[] {genre.getGenreId()};
        List able = Arrays.asList(MusicPackManager.getInstance().getAvailablePacks(tags));
        int i = 0;
        for (Object o : hashViews) {
            HashObject hash = (HashObject) o;
            // Every tile is cleared here without telling the listeners.
            hash.setSelected(false);
            boolean shown = genre.getSelected() && able.contains(hash.gethashId());
            hash.setVisibility(shown ? VISIBLE : GONE);
            if (shown) {
                // Only shown tiles advance i, so they pack together seven a row: the ninth shown
                // tile (i 8) goes to column 1, row 1, at (cell + margin, cell / 2 + margin).
                hash.setTranslationX((i % 7) * (cell + margin));
                hash.setTranslationY((i / 7) * (cell / 2 + margin));
                i++;
            }
        }
    }

    /** No tag tile of this board expands (the tags show in place), so Back folds the chosen genre at once. */
    public boolean isExpanded() {
        return false;
    }

    public void collapse() {
        // Only the first selected genre is folded.
        int index = selectedGenre();
        if (index != -1)
            selectGenreDisplay(index, false);
    }

    public void setGenreSelect(int index) {
        selectGenreDisplay(index, true);
    }

    /**
     * index must lie within the genre list; the check runs now instead of waiting for a touch.
     */
    public void selectGenreDisplay(int index, boolean showing) {
        GenreObject genre = (GenreObject) genreViews.get(index);
        genre.setSelected(showing);
        checkGenres();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // A tile's click runs from a post made during this dispatch; the check is queued after it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            post(new Runnable() {
                @Override
                public void run() {
                    checkGenres();
                }
            });
        }
        return handled;
    }

    private int selectedGenre() {
        for (int i = 0; i < genreViews.size(); i++) {
            if (((GenreObject) genreViews.get(i)).getSelected())
                return i;
        }
        return -1;
    }

    private void checkGenres() {
        for (int i = 0; i < genreViews.size(); i++) {
            GenreObject genre = (GenreObject) genreViews.get(i);
            if (genre.getSelected() != genreStates[i]) {
                genreStates[i] = genre.getSelected();
                // A deselection leaves the tag tiles as they are while another genre stays
                // selected.
                if (genre.getSelected() || selectedGenre() == -1)
                    showAbleHashes(genre);
                for (Object o : genreViews)
                    ((GenreObject) o).onGenreSelected(genre);
                // Iterating a copy lets a callback add listeners without breaking the loop.
                for (Object o : new ArrayList(listeners))
                    ((HashSelectionListener) o).onGenreSelected(genre);
            }
        }
    }

    private void notifyHash(HashObject hash) {
        for (Object o : new ArrayList(listeners))
            ((HashSelectionListener) o).onHashSelected(hash);
    }
}
