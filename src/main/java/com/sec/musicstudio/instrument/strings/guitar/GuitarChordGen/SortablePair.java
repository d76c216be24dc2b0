/*
 * A pair ordered by first, then by second, with null sorting before any value. The unbounded type
 * parameters mean a non-Comparable value fails with ClassCastException only when it is compared.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

class SortablePair<F, S> implements Comparable {
	public F first;
    public S second;
    
    public SortablePair(F f, S s) {
        first = f;
        second = s;
    }
    
    public int compareWith(SortablePair other) {
    	int firstComp = compareValues(first, other.first);
    	return firstComp != 0 ? firstComp : compareValues(second, other.second);
    }
	
	public int compareTo(Object other) {
		return compareWith((SortablePair)other);
	}

    private static int compareValues(Object o1, Object o2) {
        if (o1 == null) {
            return (o2 == null) ? 0 : -1;
        } else if (o2 == null) {
            return 1;
        } else {
            return ((Comparable)o1).compareTo(o2);
        }
    }

}
