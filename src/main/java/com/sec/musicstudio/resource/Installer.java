package com.sec.musicstudio.resource;

/**
 * One instrument's setup; InstrumentRegistry loads each in turn.
 */
public interface Installer {
    void load();
}
