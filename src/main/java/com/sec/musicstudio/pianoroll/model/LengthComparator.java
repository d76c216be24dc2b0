/*
 * Orders notes by length, longest first. With lengths 300 and 100, the 300 note sorts first. Equal
 * lengths compare as 0, regardless of position or key.
 */
package com.sec.musicstudio.pianoroll.model;

import java.util.Comparator;

final class LengthComparator implements Comparator {

    LengthComparator() {
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByLength((Note) object1, (Note) object2);
    }

    public int compareByLength(Note note1, Note note2) {
        int compare = 0;

        long length1 = note1.getLengthNs(), length2 = note2.getLengthNs();
        if (length1 > length2) {
            compare = -1;
        } else if (length1 < length2) {
            compare = 1;
        }

        return compare;
    }
}
