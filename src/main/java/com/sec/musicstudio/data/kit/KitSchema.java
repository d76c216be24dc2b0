package com.sec.musicstudio.data.kit;

/**
 * Marks the provider that serves the kit index (table kit_list).
 */
public interface KitSchema {
}
