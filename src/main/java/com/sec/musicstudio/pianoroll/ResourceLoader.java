/*
 * Callback that getOrLoad invokes to load a resource on a cache miss.
 */
package com.sec.musicstudio.pianoroll;

interface ResourceLoader {
    Object load(int resId);
}
