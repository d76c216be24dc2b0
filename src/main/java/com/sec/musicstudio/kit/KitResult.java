/*
 * Outcome of resolveKitFile: status 0 with a readable path, 1 failure, 2 missing preset kit.
 */
package com.sec.musicstudio.kit;

public class KitResult {

    public int status;
    public String path;
}
