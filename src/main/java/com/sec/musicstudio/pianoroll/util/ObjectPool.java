package com.sec.musicstudio.pianoroll.util;

import java.util.ArrayList;

public abstract class ObjectPool {

	private final ArrayList pool;

	public ObjectPool(int capacity) {
		// createItem() runs here, before any subclass fields are set.
		super();
		pool = new ArrayList(capacity);
		
		for (int i = 0; i < capacity; ++i)
			pool.add(createItem());
	}

	public Poolable acquire() {
		// Items come back out oldest-returned first; an empty pool creates a new item.
		Poolable item = pool.isEmpty() ? createItem() : (Poolable) pool.remove(0);
		item.onAcquire();
		return item;
	}

	public void release(Poolable item) {
		item.onRelease();
		pool.add(item);
	}

	protected abstract Poolable createItem();

}
