package com.sec.musicstudio.instrument;

import com.sec.soloist.suf.MusicianAppContext;

/**
 * Base for instrument screens that hide the action bar items they have no use for, refresh their
 * views once the document is loaded, and follow the sampler slots as they finish loading.
 */
public abstract class BaseInstrumentActivity extends AbstractInstrumentActivity {

    /**
     * The action bar is in place now, so the items this instrument does not use can go.
     */
    @Override
    protected void onSessionReady() {
        hideUnusedMenuItems();
    }

    @Override
    public void onSolDocLoaded() {
        super.onSolDocLoaded();
        showTitleInputKeyboard();
    }

    @Override
    public boolean onReceiveContextEvent(String tag, MusicianAppContext.Command command, Object value, Object extra) {
        if (command == MusicianAppContext.Command.CMD_LOADED_SAMPLER_SLOT) {
            onSamplerSlotLoaded();
        }
        return super.onReceiveContextEvent(tag, command, value, extra);
    }

    /**
     * Hides the action bar items of the content view that this instrument does not use.
     */
    protected void hideUnusedMenuItems() {
    }

    /**
     * Runs once the document is loaded, so the screen can hand the loaded sheet to its views.
     */
    protected void showTitleInputKeyboard() {
    }

    /**
     * Runs each time a sampler slot has finished loading, whether it succeeded or not.
     */
    protected void onSamplerSlotLoaded() {
    }
}
