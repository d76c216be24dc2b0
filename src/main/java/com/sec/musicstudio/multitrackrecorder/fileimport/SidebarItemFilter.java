/*
 * Predicate over SidebarItem; accept returns true for passing items.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

public interface SidebarItemFilter {
    boolean accept(SidebarItem entry);
}
