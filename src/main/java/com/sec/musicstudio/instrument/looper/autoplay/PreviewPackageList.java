/*
 * Holds a fixed, ordered list of seven Android package-name strings, along with the scheduler that
 * owns it. The list is a raw ArrayList, so elements come back as Object and insertion order sets
 * their indices, starting with index 0 for the first add.
 */
package com.sec.musicstudio.instrument.looper.autoplay;

import java.util.ArrayList;

@SuppressWarnings("serial")
class PreviewPackageList extends ArrayList {
    final PreviewScheduler scheduler;

    PreviewPackageList(PreviewScheduler previewscheduler) {
        super();
        scheduler = previewscheduler;
        add("com.samsung.soundlibraries.emperor");
        add("com.samsung.soundlibraries.feelatease");
        add("com.samsung.soundlibraries.spacewalk");
        add("com.samsung.soundlibraries.goldbassdigger");
        add("com.jyp.soundlibraries.stillalive");
        add("com.samsung.soundlibraries.junglelazer");
        add("com.samsung.soundlibraries.breeze");
    }
}
