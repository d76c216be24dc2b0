/*
 * Where openKitStream found a kit file: an unpacked folder or an archive.
 */
package com.sec.musicstudio.kit;

enum KitSource {
    DIRECTORY,
    ARCHIVE;
}
