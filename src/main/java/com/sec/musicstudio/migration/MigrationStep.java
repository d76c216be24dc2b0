/*
 * Two-phase step: migrate does the work, cleanUp removes leftovers.
 */
package com.sec.musicstudio.migration;

public interface MigrationStep {
    void migrate();
    void cleanUp();
}
