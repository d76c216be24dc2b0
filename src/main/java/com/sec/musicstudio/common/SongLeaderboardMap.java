/*
 * Maps each song's name, spelled exactly, to an array of three leaderboard IDs, one for each score
 * slot 0 to 2, filled once in the constructor. The raw HashMap returns Object, so a reader casts
 * to String[]; a name that differs in case, spacing or punctuation gives null. get hands back the
 * stored array itself, so every reader shares one array per song.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

class SongLeaderboardMap extends HashMap
{
    /**
     * The LeaderboardData instance that built this map.
     */
    final LeaderboardData owner;

    /**
     * Keys must match the "Name" field of the song JSON, since that is the string
     * BestScoreSyncTask looks up in its own map.
     */
    SongLeaderboardMap(LeaderboardData leaderboardData)
    {
        this.owner = leaderboardData;
        // In arrays of this shape BestScoreSyncTask reads index slot for slots 0 to 2, and
        // ScoreSubmitCallback submits the merged best to index 2.
        put("B.E.A.T.", new String[] { "CgkIkqqRir4JEAIQNg", "CgkIkqqRir4JEAIQNQ", "CgkIkqqRir4JEAIQEw" });
        put("Rock with the best", new String[] { "CgkIkqqRir4JEAIQLg", "CgkIkqqRir4JEAIQLQ", "CgkIkqqRir4JEAIQEQ" });
        put("Cant Touch This", new String[] { "CgkIkqqRir4JEAIQHA", "CgkIkqqRir4JEAIQGw", "CgkIkqqRir4JEAIQBw" });
        put("Electro Opus", new String[] { "CgkIkqqRir4JEAIQeQ", "CgkIkqqRir4JEAIQeg", "CgkIkqqRir4JEAIQew" });
        put("Emperor", new String[] { "CgkIkqqRir4JEAIQHg", "CgkIkqqRir4JEAIQHQ", "CgkIkqqRir4JEAIQCQ" });
        put("Feel at Ease", new String[] { "CgkIkqqRir4JEAIQIA", "CgkIkqqRir4JEAIQHw", "CgkIkqqRir4JEAIQCw" });
        put("Gold Bass Digger", new String[] { "CgkIkqqRir4JEAIQJA", "CgkIkqqRir4JEAIQIw", "CgkIkqqRir4JEAIQDA" });
        put("Jungle Lazer", new String[] { "CgkIkqqRir4JEAIQKA", "CgkIkqqRir4JEAIQJw", "CgkIkqqRir4JEAIQDg" });
        put("LET GO", new String[] { "CgkIkqqRir4JEAIQKg", "CgkIkqqRir4JEAIQKQ", "CgkIkqqRir4JEAIQDw" });
        put("Rising Fire", new String[] { "CgkIkqqRir4JEAIQLA", "CgkIkqqRir4JEAIQKw", "CgkIkqqRir4JEAIQEA" });
        put("Space Walk", new String[] { "CgkIkqqRir4JEAIQMA", "CgkIkqqRir4JEAIQLw", "CgkIkqqRir4JEAIQEg" });
        put("Stars", new String[] { "CgkIkqqRir4JEAIQfw", "CgkIkqqRir4JEAIQgAE", "CgkIkqqRir4JEAIQgQE" });
        put("To The Beat", new String[] { "CgkIkqqRir4JEAIQMg", "CgkIkqqRir4JEAIQMQ", "CgkIkqqRir4JEAIQEw" });
        put("8 Bit Boss", new String[] { "CgkIkqqRir4JEAIQGA", "CgkIkqqRir4JEAIQFw", "CgkIkqqRir4JEAIQBg" });
        put("Blows Me Away", new String[] { "CgkIkqqRir4JEAIQfA", "CgkIkqqRir4JEAIQfQ", "CgkIkqqRir4JEAIQfg" });
        put("Breeze", new String[] { "CgkIkqqRir4JEAIQGg", "CgkIkqqRir4JEAIQGQ", "CgkIkqqRir4JEAIQCA" });
        put("Do you want me", new String[] { "CgkIkqqRir4JEAIQOA", "CgkIkqqRir4JEAIQNw", "CgkIkqqRir4JEAIQFg" });
        put("Galaxy Steps", new String[] { "CgkIkqqRir4JEAIQIg", "CgkIkqqRir4JEAIQIQ", "CgkIkqqRir4JEAIQCg" });
        put("Hands Up", new String[] { "CgkIkqqRir4JEAIQJg", "CgkIkqqRir4JEAIQJQ", "CgkIkqqRir4JEAIQDQ" });
        put("Tron", new String[] { "CgkIkqqRir4JEAIQNA", "CgkIkqqRir4JEAIQMw", "CgkIkqqRir4JEAIQFA" });
    }
}
