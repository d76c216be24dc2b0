/*
 * Maps the level values 0, 10 and 100 to the names easy, normal and hard, filled in once by the
 * constructor.
 */
package com.sec.musicstudio.provider;

import java.util.HashMap;

class LooperScoreDbAgent$LevelNameMap extends HashMap<Integer, String> {
    LooperScoreDbAgent$LevelNameMap(LooperScoreDbAgent agent) {
        super();
        this.put(Integer.valueOf(0), "easy");
        this.put(Integer.valueOf(10), "normal");
        this.put(Integer.valueOf(100), "hard");
    }
}
