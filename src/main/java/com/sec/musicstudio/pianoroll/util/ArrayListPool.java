/*
 * Synchronized pool of reusable ArrayLists, handed out last in, first out, that makes a new list
 * when it is empty.
 */
package com.sec.musicstudio.pianoroll.util;

import java.util.ArrayList;
import java.util.LinkedList;

public class ArrayListPool {
	private final LinkedList pool = new LinkedList();
	private final int capacity;
	
	public ArrayListPool() {
		super();
		this.capacity = 0;
	}	

	@SuppressWarnings("unchecked")
	public ArrayListPool(int capacity, int initSize) {
		super();
		// The first argument is how many lists are pre-made, and the second becomes their initial
		// capacity and that of every later new list.
		this.capacity = initSize;
		for (int i = 0; i < capacity; ++i)
			pool.add(new ArrayList(this.capacity));
	}
	
	public synchronized ArrayList acquire() {
		return pool.isEmpty() ? new ArrayList(capacity) : (ArrayList) pool.removeLast();
	}
	
	public synchronized void release(ArrayList list) {
		list.clear();
		pool.addLast(list);
	}
}
