/*
 * Pairs a resource's expected size with its owning rif and on-disk path.
 */
package com.sec.musicstudio.resource;

class ResourceEntry {
    String path;
    int size;
    RifReader rifReader;

    ResourceEntry(int size, RifReader rifReader) {
        this.size = size;
        this.rifReader = rifReader;
    }

}
