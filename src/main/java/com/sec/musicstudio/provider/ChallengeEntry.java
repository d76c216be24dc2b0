/*
 * Holds one score-history row as immutable values that the constructor sets once. The getters
 * return those values unchanged, so a row read back matches the row that was built.
 */
package com.sec.musicstudio.provider;

/**
 * One row of the looper score history. Its type is the row's advancement value: 0 a played
 * challenge, 1 a level change, 2 an achievement.
 */
public class ChallengeEntry {
    private final String name;
    private final String date;
    private final int combo;
    private final int perfect;
    private final int great;
    private final int good;
    private final int bad;
    private final int grade;
    private final int exp;
    private final int level;
    private final int maxCount;
    private final int postLevel;
    private final int currentLevel;
    private final int type;
    private final int score;

    /**
     * Arguments are stored by position, and most of them are ints. Swapping two ints at a call
     * site compiles without error and silently stores values under the wrong fields.
     */
    public ChallengeEntry(String name, String date, int combo, int perfect, int great, int good, int bad,
            int grade, int exp, int level, int maxCount, int postLevel, int currentLevel, int type, int score) {
        this.name = name;
        this.date = date;
        this.combo = combo;
        this.perfect = perfect;
        this.great = great;
        this.good = good;
        this.bad = bad;
        this.grade = grade;
        this.exp = exp;
        this.level = level;
        this.maxCount = maxCount;
        this.postLevel = postLevel;
        this.currentLevel = currentLevel;
        this.type = type;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    /** The grade the badge shows. */
    public int getId() {
        // Returns the grade field. The class stores no separate id value.
        return grade;
    }

    /** The difficulty played: 0 easy, 10 normal, 100 hard. */
    public int getLevel() {
        return level;
    }

    public int getPostLevel() {
        return postLevel;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * The value stored here is what LooperScoreDbAgent writes as the history row's advancement
     * column.
     */
    public int getType() {
        return type;
    }

    public int getScore() {
        return score;
    }
}
