/*
 * Lists the loop kit pack files with a priority value for each. ResourceManager resolves each
 * fileName under kitDirectory, keeping any space in the name, and checks the file's size against
 * the rif listings.
 */
package com.sec.musicstudio.resource;

import com.sec.soloist.doc.Config;

public enum LoopKitPack {
    EDM("com.loopmasters.soundlibraries.edmsession.lkp", 10),
    BEAT("com.samsung.soundlibraries.beat.lkp", 20),
    ROCK_WITh_THE_BEST("com.loopmasters.soundlibraries.rockwiththebest.lkp", 10),
    CUSTOM("Empty pack.lkp", 10),
    CUSTOM_ADV("EmptyAdv pack.lkp", 10);

    public static String kitDirectory = Config.getExInsLooperKitDirectory();

    public String fileName;
    public int priority;

    LoopKitPack(String filename, int priority) {
        fileName = filename;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return fileName;
    }

};
