package com.sec.musicstudio.pianoroll.model;

import java.util.Comparator;

/**
 * Sorts by length descending: the longest note comes first, and equal lengths compare as 0.
 */
final class LengthComparator implements Comparator {

    LengthComparator() {
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByLength((Note) object1, (Note) object2);
    }

    public int compareByLength(Note i1, Note i2) {
        int compare = 0;

        long l1 = i1.getLengthNs(), l2 = i2.getLengthNs();
        if (l1 > l2) {
            compare = -1;
        } else if (l1 < l2) {
            compare = 1;
        }

        return compare;
    }
}
