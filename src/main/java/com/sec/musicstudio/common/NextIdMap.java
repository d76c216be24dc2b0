/*
 * Maps an achievement ID to the ID that follows it in its chain, so repeated get calls walk a
 * chain from its first ID to its last, where get returns null. For example "CgkIkqqRir4JEAIQOw"
 * leads to "CgkIkqqRir4JEAIQPA", which leads to "CgkIkqqRir4JEAIQPQ", which is not a key. The same
 * IDs carry thresholds in ScoreTargetMap, so following a chain gives rising score targets. The map
 * is raw, so get returns Object and a caller casts to String.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

class NextIdMap extends HashMap
{
    /**
     * The LeaderboardData instance that built this map.
     */
    final LeaderboardData owner;

    /**
     * All entries are put here, so each LeaderboardData gets its own filled copy and nothing is
     * added later.
     */
    NextIdMap(LeaderboardData leaderboardData)
    {
        this.owner = leaderboardData;

        put("CgkIkqqRir4JEAIQOw", "CgkIkqqRir4JEAIQPA");
        put("CgkIkqqRir4JEAIQPA", "CgkIkqqRir4JEAIQPQ");
        put("CgkIkqqRir4JEAIQPg", "CgbBhitHwu0MDZIVBx");
        put("CgbBhitHwu0MDZIVBx", "CgkIkqqRir4JEAIQQA");
        // A three-ID chain whose ScoreTargetMap thresholds run 300, 500, 700.
        put("CgkIkqqRir4JEAIQdg", "CglFixnNus0JDDGDqv");
        put("CglFixnNus0JDDGDqv", "CgxDsmoZli3MJCGDwY");
        put("CgkIkqqRir4JEAIQQQ", "CghMqfgNgf9MBIIHVf");
        put("CghMqfgNgf9MBIIHVf", "CgzPskgRyj9DXLDXTx");
        put("CgkIkqqRir4JEAIQRg", "CgaWlqgQlj7ZGOCSJx");
        put("CgaWlqgQlj7ZGOCSJx", "CgkIkqqRir4JEAIQSA");
        put("CgkIkqqRir4JEAIQSQ", "CgcGfolMwb4DHSUNCn");
        put("CgcGfolMwb4DHSUNCn", "CggRklpAsc1LMKERYw");
        put("CgkIkqqRir4JEAIQTA", "CgkIkqqRir4JEAIQTQ");
        put("CgkIkqqRir4JEAIQTQ", "CgwHuqaIbx8HNBXFEg");
        put("CgkIkqqRir4JEAIQTw", "CgkIkqqRir4JEAIQUA");
        put("CgkIkqqRir4JEAIQUA", "CgkIkqqRir4JEAIQUQ");
        put("CgkIkqqRir4JEAIQUg", "CgaAobgCpz8SYVYCFa");
        put("CgaAobgCpz8SYVYCFa", "CgkIkqqRir4JEAIQVA");
        // A four-ID chain: "CgkIkqqRir4JEAIQRA" to "CgkIkqqRir4JEAIQRQ" to "CgkIkqqRir4JEAIQVQ" to
        // "CgrIxnwQej7BLUEIXm".
        put("CgkIkqqRir4JEAIQRA", "CgkIkqqRir4JEAIQRQ");
        put("CgkIkqqRir4JEAIQRQ", "CgkIkqqRir4JEAIQVQ");
        put("CgkIkqqRir4JEAIQVQ", "CgrIxnwQej7BLUEIXm");
        put("CgkIkqqRir4JEAIQVw", "CgkIkqqRir4JEAIQWA");
        put("CgkIkqqRir4JEAIQWA", "CgkIkqqRir4JEAIQWQ");
        put("CgkIkqqRir4JEAIQWQ", "CgaAivhIcv7AQPWKOe");
        put("CgkIkqqRir4JEAIQWw", "CgkIkqqRir4JEAIQXA");
        put("CgkIkqqRir4JEAIQXA", "CgkIkqqRir4JEAIQXQ");
        put("CgkIkqqRir4JEAIQXQ", "CgtElhxTak1OBNCHJb");
        put("CgkIkqqRir4JEAIQXw", "CgkIkqqRir4JEAIQYA");
        put("CgkIkqqRir4JEAIQYA", "CgkIkqqRir4JEAIQYQ");
        put("CgkIkqqRir4JEAIQYQ", "CgoVbtlCjz1YVURHWe");
        put("CgkIkqqRir4JEAIQYw", "CgkIkqqRir4JEAIQZA");
        put("CgkIkqqRir4JEAIQZA", "CgkIkqqRir4JEAIQZQ");
        put("CgkIkqqRir4JEAIQZQ", "CgsVsaoOtr6JVBALEy");
        put("CgkIkqqRir4JEAIQZw", "CgpEackXrf5VGACDsQ");
        put("CgpEackXrf5VGACDsQ", "CgeJzgdGzu0RQKWLsW");
        put("CgeJzgdGzu0RQKWLsW", "CgfDrunPbs6DLBXWbd");
        // Start of the longest chain here, six steps and seven IDs, ending at
        // "CgrHzdzOah7YUKPIdZ".
        put("CgkIkqqRir4JEAIQaw", "CgdScoeNrn9UTMCAzJ");
        put("CgdScoeNrn9UTMCAzJ", "CgvPpqpLxg6PFRJViO");
        put("CgvPpqpLxg6PFRJViO", "CgbLnpuBks5SWVFSxe");
        put("CgbLnpuBks5SWVFSxe", "CgbAwljKvx9ORHENpy");
        put("CgbAwljKvx9ORHENpy", "CgkGnpgIkq7RIJUPmE");
        put("CgkGnpgIkq7RIJUPmE", "CgrHzdzOah7YUKPIdZ");
        put("CgkIkqqRir4JEAIQcg", "CggHefeKeb8XBNXVae");
        put("CggHefeKeb8XBNXVae", "CgzHsvmYsa6MBOTGnB");
        put("CgzHsvmYsa6MBOTGnB", "CgmKkfeYyn4RUILOlS");
    }
}
