package com.sec.musicstudio.composer.hashtag;

import android.graphics.drawable.Drawable;

/**
 * One row of the genre list beside the pack list: its circle, icon, name and ids. selected tells
 * whether the genre has packs (HashActivity sets it false for an unavailable genre).
 */
public class GenreItem {
    private Drawable background;
    private Drawable image;
    private String name;
    private int colorId;
    private int genreId;
    private boolean selected;

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public Drawable getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public int getGenreId() {
        return genreId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
