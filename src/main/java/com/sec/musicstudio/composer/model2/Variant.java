/*
 * A named variant with an id and a priority that defaults to -1; index starts at 1, so getIndex
 * gives 0 until index is set.
 */
package com.sec.musicstudio.composer.model2;

public class Variant {
	int index;
    int priority = -1;
	int id;
	String name;

	Variant() {
		index = 1;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index - 1; // Stored one-based, returned zero-based
	}

    public int getPriority() {
        return priority;
    }
}
