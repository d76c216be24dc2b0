/*
 * Lazily builds an LRU cache of ProjectInfo keyed by path, holding 50 entries or 80 on large
 * screens.
 */
package com.sec.musicstudio.launcher;

import android.util.LruCache;

import com.sec.musicstudio.GlobalResources;

/**
 * LruCache of loaded ProjectInfo by project path.
 * 
 */
class ProjectInfoCache {

	private LruCache lru;

	final LruCache getCache() {

		if (this.lru == null) {
			int cacheSize = 50;

			if (GlobalResources.isLargeScreen()) {
				cacheSize = 80;
			}

			this.lru = new LruCache(cacheSize);
		}
		return this.lru;
	}

}
