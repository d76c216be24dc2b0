/*
 * Keys that name observable values in the registry; launcher progress is the one key.
 */
package com.sec.musicstudio.common.observable;

public enum ProgressKey {
    LAUNCHER_PROGRESS
}
