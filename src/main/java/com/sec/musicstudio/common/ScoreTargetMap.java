/*
 * Holds the score threshold for each achievement ID as a boxed Integer, filled once in the
 * constructor. Read with NextIdMap, the IDs form chains, and in each chain the threshold rises at
 * every step: "CgkIkqqRir4JEAIQOw" needs 500, the next ID 750 and the last 1000. The raw HashMap
 * returns Object, so a caller casts to Integer, and an unknown ID gives null, which fails if
 * unboxed.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

class ScoreTargetMap extends HashMap
{
    /**
     * The LeaderboardData instance that built this map.
     */
    final LeaderboardData owner;

    /**
     * Every entry is put here; no other code in this class changes the map.
     */
    ScoreTargetMap(LeaderboardData leaderboardData)
    {
        this.owner = leaderboardData;

        put("CgkIkqqRir4JEAIQOw", Integer.valueOf(500));
        put("CgkIkqqRir4JEAIQPA", Integer.valueOf(750));
        put("CgkIkqqRir4JEAIQPQ", Integer.valueOf(1000));
        put("CgkIkqqRir4JEAIQPg", Integer.valueOf(200));
        put("CgsBsgtCya3JHVVFUf", Integer.valueOf(500));
        put("CgkIkqqRir4JEAIQQA", Integer.valueOf(1000));
        put("CgkIkqqRir4JEAIQdg", Integer.valueOf(300));
        put("CggMbrlSya1TDZARdx", Integer.valueOf(500));
        put("CgiZrqwWey0VAZRQhG", Integer.valueOf(700));
        put("CgkIkqqRir4JEAIQQQ", Integer.valueOf(100));
        put("CgjBmzpRit8EPZSPZk", Integer.valueOf(300));
        put("CgqIibtVfv2SNGEMCi", Integer.valueOf(500));
        put("CgkIkqqRir4JEAIQRg", Integer.valueOf(300));
        // Steep steps in this chain: 300, then 1500, then 3000.
        put("CghTtjvXnl3UBEAOHr", Integer.valueOf(1500));
        put("CgkIkqqRir4JEAIQSA", Integer.valueOf(3000));
        put("CgkIkqqRir4JEAIQSQ", Integer.valueOf(500));
        put("CgwEddcJdt5RYFKPQm", Integer.valueOf(2500));
        put("CghUzfpPis4KFQISMn", Integer.valueOf(5000));
        // The smallest threshold in the map; its chain goes 50, 100, 300.
        put("CgkIkqqRir4JEAIQTA", Integer.valueOf(50));
        put("CgkIkqqRir4JEAIQTQ", Integer.valueOf(100));
        put("CgpLxvpAcl9AFMGQGc", Integer.valueOf(300));
        put("CgkIkqqRir4JEAIQTw", Integer.valueOf(100));
        put("CgkIkqqRir4JEAIQUA", Integer.valueOf(500));
        put("CgkIkqqRir4JEAIQUQ", Integer.valueOf(1000));
        put("CgkIkqqRir4JEAIQUg", Integer.valueOf(200));
        put("CgdBbdeAhb9QKNFMTl", Integer.valueOf(1000));
        put("CgkIkqqRir4JEAIQVA", Integer.valueOf(2000));
        // This chain continues from "CgkIkqqRir4JEAIQRQ" at 300 to "CgkIkqqRir4JEAIQVQ" at 500,
        // not to the entry listed next, and then to "CgeIpcbOsg2TXLVXCq" at 1000.
        put("CgkIkqqRir4JEAIQRA", Integer.valueOf(100));
        put("CgkIkqqRir4JEAIQRQ", Integer.valueOf(300));
        put("CgkIkqqRir4JEAIQVQ", Integer.valueOf(500));
        put("CgeIpcbOsg2TXLVXCq", Integer.valueOf(1000));
        put("CgkIkqqRir4JEAIQVw", Integer.valueOf(200));
        put("CgkIkqqRir4JEAIQWA", Integer.valueOf(500));
        put("CgkIkqqRir4JEAIQWQ", Integer.valueOf(1000));
        put("CguBrshBfb9UVHBGXe", Integer.valueOf(2000));
        put("CgkIkqqRir4JEAIQWw", Integer.valueOf(300));
        put("CgkIkqqRir4JEAIQXA", Integer.valueOf(700));
        put("CgkIkqqRir4JEAIQXQ", Integer.valueOf(2000));
        put("CgmDpdhSmo7UQRPZDc", Integer.valueOf(5000));
        put("CgkIkqqRir4JEAIQXw", Integer.valueOf(200));
        put("CgkIkqqRir4JEAIQYA", Integer.valueOf(500));
        put("CgkIkqqRir4JEAIQYQ", Integer.valueOf(1000));
        put("CgjXzitFmz1JNPPNAz", Integer.valueOf(2000));
        put("CgkIkqqRir4JEAIQYw", Integer.valueOf(300));
        put("CgkIkqqRir4JEAIQZA", Integer.valueOf(700));
        put("CgkIkqqRir4JEAIQZQ", Integer.valueOf(2000));
        put("CgvCgucGra4CHXRINc", Integer.valueOf(5000));
        // Its chain goes 500, 2000, 4000, 10000, the largest threshold in the map.
        put("CgkIkqqRir4JEAIQZw", Integer.valueOf(500));
        put("CgyIpfrYku7EGIUUbH", Integer.valueOf(2000));
        put("CgrZqbhJen2ZHXJUhI", Integer.valueOf(4000));
        put("CgaSoyfIxv1AGQKQdf", Integer.valueOf(10000));
        // The first of seven IDs in one chain, rising 100, 300, 500, 1000, 1500, 2500, 5000.
        put("CgkIkqqRir4JEAIQaw", Integer.valueOf(100));
        put("CgsKecyPlv6JWCDDiK", Integer.valueOf(300));
        put("CguNfflYix4PEQVMdI", Integer.valueOf(500));
        put("CgiOzzmTcv1SJUABfh", Integer.valueOf(1000));
        put("CgrLmifUbd0QCSXJea", Integer.valueOf(1500));
        put("CgpZmcbFlp4EHSFDiL", Integer.valueOf(2500));
        put("CgqIxtlMtv4NEGDPpN", Integer.valueOf(5000));
        // A four-step chain rising 100, 300, 500, 1000.
        put("CgkIkqqRir4JEAIQcg", Integer.valueOf(100));
        put("CggAhfoOnu8NOFYXby", Integer.valueOf(300));
        put("CgbDevhUte5ABJZTzI", Integer.valueOf(500));
        put("CgpKlblCan4FMEVUzH", Integer.valueOf(1000));
    }
}
