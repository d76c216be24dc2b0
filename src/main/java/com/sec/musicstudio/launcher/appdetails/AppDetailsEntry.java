/*
 * Holds the three string resource IDs shown for one app: its title, its summary and its editors'
 * choice text.
 */
package com.sec.musicstudio.launcher.appdetails;

class AppDetailsEntry {
    final int editorsChoiceResId;
    final int summaryResId;
    final int titleResId;

    AppDetailsEntry(int titleResId, int summaryResId, int editorsChoiceResId) {
        this.titleResId = titleResId;
        this.summaryResId = summaryResId;
        this.editorsChoiceResId = editorsChoiceResId;
    }
}
