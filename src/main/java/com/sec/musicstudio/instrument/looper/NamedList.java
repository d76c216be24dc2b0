/*
 * Holds a title and a raw list of items, as passed in.
 */
package com.sec.musicstudio.instrument.looper;

import java.util.ArrayList;

class NamedList
{
    String title;
    ArrayList items;
    
    public NamedList(String title, ArrayList items)
    {
        this.title = title;
        this.items = items;
    }
};
