package com.sec.musicstudio.instrument.looper.challenge;

/**
 * Tables of the looper game's scoring. Ranks run from 0 (best, logged "a") to 4 (worst, "e").
 */
public interface GameTables {
    /**
     * {lowest accuracy + combo score, rank}, best first. Accuracy and combo score each reach 100.
     */
    int[][] gradeTable = {{180, 0}, {150, 1}, {120, 2}, {90, 3}};

    /**
     * {lowest max combo as a percent of the notes, combo score}, highest first.
     */
    int[][] levelExpTable = {{100, 100}, {80, 80}, {60, 60}, {40, 40}, {20, 20}};

    /**
     * Experience reward by difficulty (row) and rank (column).
     */
    int[][] scoreTable = {{50, 40, 30, 20, 10}, {100, 80, 60, 40, 20}, {200, 160, 120, 80, 40}};
}
