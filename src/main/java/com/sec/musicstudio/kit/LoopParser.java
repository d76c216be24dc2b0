package com.sec.musicstudio.kit;

/**
 * Marks the classes that read kits' loop data (sample_info.xml).
 */
public interface LoopParser {
}
