/*
 * Orders notes by end time, latest first. Notes with equal ends compare as 0, whatever their other
 * fields are.
 */
package com.sec.musicstudio.pianoroll.model;

import java.util.Comparator;

final class EndComparator implements Comparator {

    EndComparator() {
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByEnd((Note) object1, (Note) object2);
    }

    public int compareByEnd(Note note1, Note note2) {
        int compare = 0;

        long t1 = note1.getEndNs(), t2 = note2.getEndNs();
        if (t1 > t2) {
            compare = -1;
        } else if (t1 < t2) {
            compare = 1;
        }

        return compare;
    }
}
