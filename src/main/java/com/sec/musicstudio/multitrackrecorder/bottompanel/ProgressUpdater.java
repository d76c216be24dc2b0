/*
 * Refresh hook ProgressView calls after position changes and display switches.
 */
package com.sec.musicstudio.multitrackrecorder.bottompanel;

interface ProgressUpdater {
    void update();
}
