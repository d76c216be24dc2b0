/*
 * Fixed list of package-name substrings that BaseScheduler checks against a kit's base path to
 * decide whether pad touches are moved an eighth of a beat earlier.
 */
package com.sec.musicstudio.instrument.looper.action;

import java.util.ArrayList;

class ExcludedPackageList extends ArrayList<String> {

    final BaseScheduler owner;

    ExcludedPackageList(BaseScheduler parent) {
        super();
        owner = parent;
        add("com.samsung.soundlibraries.emperor");
        add("com.samsung.soundlibraries.feelatease");
        add("com.samsung.soundlibraries.spacewalk");
        add("com.samsung.soundlibraries.goldbassdigger");
        add("com.jyp.soundlibraries.stillalive");
        add("com.samsung.soundlibraries.junglelazer");
        add("com.samsung.soundlibraries.breeze");
    }
}
