/*
 * Orders notes by ascending start time; among equal starts the later-ending note comes first, and
 * equal start and end give 0.
 */
package com.sec.musicstudio.pianoroll.model;

import java.util.Comparator;

final class StartComparator implements Comparator {

    StartComparator() {
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByStart((Note) object1, (Note) object2);
    }

    public int compareByStart(Note note1, Note note2) {
        int compare = 0;

        long t1 = note1.getStartNs(), t2 = note2.getStartNs();
        // For example, [0,50] sorts before [10,20], and [0,50] sorts before [0,20].
        if (t1 < t2) {
            compare = -1;
        } else if (t1 > t2) {
            compare = 1;
        } else {
            // Equal starts: the later-ending note comes first
            t1 = note1.getEndNs();
            t2 = note2.getEndNs();
            if (t1 > t2) {
                compare = -1;
            } else if (t1 < t2) {
                compare = 1;
            }
        }

        return compare;

    }
}
