package com.sec.musicstudio.pianoroll.util;

import java.util.ArrayList;

public abstract class ObjectPool {

	private final ArrayList pool;

	public ObjectPool(int capacity) {
		// Items are created on first acquire, not here: a subclass's createItem may use fields
		// (VelocityAnimatorFactory's view) that are not yet set while this constructor runs.
		super();
		pool = new ArrayList(capacity);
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
