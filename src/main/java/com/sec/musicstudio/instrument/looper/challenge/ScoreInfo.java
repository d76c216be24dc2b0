/*
 * Tracks one round of the looper challenge. Set it up with setTotalNotes, setBonus and
 * setDifficulty, then call recordHit once per judged note; each call updates the hit counts, the
 * combo and its recorded runs, a gauge and bonus points. The getters then derive accuracy, a
 * percentage breakdown that sums to 100, a rank from gradeTable, a reward from scoreTable, and a
 * final score weighted toward the longest combo runs. reset returns the fields to their starting
 * values, except that both gauge deltas become 0 until recordHit sets them again.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class ScoreInfo implements GameTables, Serializable, Cloneable {
    // VARIABLES *********************************************************************************************
    private final String name = "ScoreInfo";
    private int score = 0;
    private int perfectCount = 0;
    private int greatCount = 0;
    private int goodCount = 0;
    private int neutralCount = 0;
    private int missCount = 0;
    /**
     * Starting at 1 keeps the denominators in calcAccuracy and lookupScore nonzero before
     * setTotalNotes is called.
     */
    private int totalNotes = 1;
    private int maxCombo = 0;
    private int combo = 0;

    /**
     * Notes still to judge; setTotalNotes fills it, and each recordHit lowers it, so it reaches 0
     * on the last note.
     */
    private int remaining = 0;
    private boolean untouched = true;
    private float gauge = 80; // drops on weak hits and misses, rises on great and perfect hits; capped at 100
    private int difficulty = 0;
    private int bonus = 0;
    /**
     * Uptime of the last full gauge penalty; another penalty within 500 ms of it costs only
     * weakDelta.
     */
    private long lastHitTime = 0;
    private int strongDelta = 10, weakDelta = 7;
    private int bonusPoints = 0;
    private int multiplier = 1;
    private ArrayList hits = new ArrayList();
    /**
     * Length of each combo at the moment it ended, including zero-length runs when a weak hit
     * lands with no combo.
     */
    private ArrayList comboRuns = new ArrayList();

    // CONSTRUCTOR *********************************************************************************************
    private int userLevel = 0;

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public ScoreInfo() {

    }

    // METHODS *********************************************************************************************
    public void reset() {
        untouched = true;
        score = 0;
        perfectCount = 0;
        greatCount = 0;
        goodCount = 0;
        neutralCount = 0;
        missCount = 0;
        totalNotes = 1;
        maxCombo = 0;
        combo = 0;
        remaining = 0;
        gauge = 80;
        difficulty = 0;
        bonus = 0;
        lastHitTime = 0;
        strongDelta = 0;
        weakDelta = 0;
        bonusPoints = 0;
        multiplier = 1;
        hits.clear();
        comboRuns.clear();
    }

    public void setTotalNotes(int tnotes) {
        totalNotes = tnotes;
        remaining = totalNotes;
    }

    /**
     * Stage 3 gives a bonus of 150.
     */
    public void setBonus(int stage) {
        bonus = 50 * stage;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isUntouched() {
        return untouched;
    }

    public Integer[] getHits() {
        return (Integer[]) hits.toArray(new Integer[hits.size()]);
    }

    public void recordHit(int noteOffset, int hitValue, int divider, int currentCombo) {
        hits.add(noteOffset);
        // A combo of 0 gives 1, 1 to 9 gives 2, and 10 or more gives 3; a perfect at combo 12
        // therefore adds 30 bonus points.
        multiplier = currentCombo>=10 ? 3 : currentCombo==0 ? 1 : 2;

        // Any other divider keeps the deltas from the previous call.
        switch (divider) {
            case 100:
                strongDelta = 10;
                weakDelta = 7;
                break;
            case 10:
                strongDelta = 7;
                weakDelta = 5;
                break;
            case 0:
                strongDelta = 5;
                weakDelta = 3;
                break;
        }

        untouched = false;
        remaining--;

        switch (hitValue) {
            case 5:
                perfectCount++;
                bonusPoints += 10 * multiplier;
                gauge += 1;
                break;
            case 4:
                greatCount++;
                bonusPoints += multiplier;
                gauge += 0.5;
                break;
            case 2:
                goodCount++;
                break;
            case 1:
                neutralCount++;
                final long now1 = SystemClock.uptimeMillis();
                // A penalty more than 500 ms after the last full one costs strongDelta and
                // restarts the window, while a quicker one costs weakDelta; with divider 100, two
                // misses 200 ms apart take 10 and then 7.
                if ((now1 - lastHitTime) > 500) {
                    gauge -= strongDelta;
                    lastHitTime = now1;
                } else {
                    gauge -= weakDelta;
                }
                break;
            default:
                missCount++;
                final long now2 = SystemClock.uptimeMillis();
                if ((now2 - lastHitTime) > 500) {
                    gauge -= strongDelta;
                    lastHitTime = now2;
                } else {
                    gauge -= weakDelta;
                }
                break;
        }

        // hitValue is added as given, including values the switch counts as misses.
        score += hitValue;

        // Only the top is clamped, so the gauge can fall below zero.
        if (gauge >= 100) {
            gauge = 100;
        }

        // Values 4 and 5 extend the combo. A live run is also recorded on the last note, so the
        // final run still reaches comboRuns.
        if (hitValue >= 4) {
            combo++;
            if (combo > maxCombo)
                maxCombo = combo;

            if (remaining==0)
                comboRuns.add(combo);
        } else {
            // The current run is recorded, even when it is 0, before the combo resets.
            comboRuns.add(combo);
            combo = 0;
        }
    }

    public float getAccuracy() {
        return calcAccuracy(score);
    }

    private float calcAccuracy(int score) {
        // Score over the 5-point maximum per note: 40 points over 10 notes gives 80.0.
        return ((float) score / (totalNotes * 5)) * 100;
    }

    public int getCombo() {
        return combo;
    }

    public ScoreBreakdown getBreakdown() {
        ScoreBreakdown breakdown = new ScoreBreakdown();
        int totalHits = 0;

        breakdown.entries[0].count = perfectCount;
        breakdown.entries[1].count = greatCount;
        breakdown.entries[2].count = goodCount;
        breakdown.entries[3].count = neutralCount;
        breakdown.entries[4].count = missCount;

        totalHits = perfectCount + greatCount + goodCount + neutralCount + missCount;

        float fraction = 0;
        int totalPercentile = 0;
        ArrayList tempList = new ArrayList();

        for (int i = 0; i < 5; i++) {
            // With no hits this is 0/0, which gives NaN and then a percent of 0; the loop below
            // then hands each row 20.
            fraction = ((float)breakdown.entries[i].count / totalHits) * 100;
            breakdown.entries[i].percent = (int) fraction;
            breakdown.entries[i].fraction = fraction - breakdown.entries[i].percent;
            totalPercentile += breakdown.entries[i].percent;
            tempList.add(breakdown.entries[i]);
        }

        // The sort puts the largest truncated leftovers first and is stable for ties, and tempList
        // holds the same objects as breakdown.entries.
        Collections.sort(tempList);

        // Largest-remainder rounding: counts 1,1,1,0,0 give 33,33,33,0,0 with 1 left over, which
        // goes to the first row, so the percents sum to 100.
        int diff = 100 - totalPercentile;
        int count = 0;

        // With at least one hit the remainder is at most 4, because each of the five truncations
        // loses less than 1; the index wraps after 5 otherwise.
        while (diff != 0) {
            ((BreakdownEntry)tempList.get(count)).percent++;
            count = ++count % 5;

            diff--;
        }

        return breakdown;
    }

    public int getTotalNotes() {
        return totalNotes;
    }

    public int getMaxCombo() {
        return maxCombo;
    }

    public int getGauge() {
        return (int)gauge;
    }

    public int getRank() {
        // Accuracy plus the combo-table score, truncated to an int.
        int score = (int)(getAccuracy() + getComboScore());

        // gradeTable rows are tried in order and the first threshold met wins; with the gauge at 0
        // or below no row can match, so the result is 4.
        for (int i = 0; i < gradeTable.length; i++) {
            if (gauge > 0 && score >= gradeTable[i][0]) {
                return gradeTable[i][1];
            }
        }

        return 4;
    }

    public int getRewardValue() {
        // Indexed by difficulty, then rank.
        return scoreTable[difficulty][getRank()];
    }

    public String toString() {
        return String.format(Locale.ENGLISH, "[PE:%d] [GR:%d] [GO:%d] [NB:%d] [MS:%d] [CC:%d] [MC:%d] [MAX:%d] [IN:%d]", perfectCount, greatCount, goodCount,
                neutralCount, missCount, combo, maxCombo, totalNotes, hits.size());
    }

    public float getComboScore() {
        return lookupScore(maxCombo, totalNotes);
    }

    /**
     * count as a percent of totalNotes is checked against levelExpTable rows in order; the first
     * threshold it reaches gives the score, otherwise the result is 0.
     */
    private int lookupScore(int count, int totalNotes) {
        int score = 0;

        float combo = 100 * ((float) count / totalNotes);
        for (int i = 0; i < levelExpTable.length; ++i) {
            if (combo >= levelExpTable[i][0]) {
                score = levelExpTable[i][1];
                break;
            }
        }

        return score;
    }

    public long getFinalScore() {
        int finalScore = 0;

        // Sorts comboRuns in place, longest first, so the list stays in that order afterwards.
        Collections.sort(comboRuns, new Comparator() {
            public int compare(Object o1, Object o2) {
                int c1 = (int)o1;
                int c2 = (int)o2;

                return c1 == c2 ? 0 : c1 > c2 ? -1 : 1;
            }
        });

        // The top three runs are weighted 100, 80 and 60, so runs 12, 8 and 5 give
        // 1200+640+300=2140; with fewer than two runs, maxCombo times 100 is used instead.
        if (comboRuns.size() > 2)
            finalScore = (int)comboRuns.get(0) * 100 + (int)comboRuns.get(1) * 80 + (int)comboRuns.get(2) * 60;
        else if (comboRuns.size() == 2)
            finalScore = (int)comboRuns.get(0) * 100 + (int)comboRuns.get(1) * 80;
        else
            finalScore = maxCombo * 100;

        // Rank 4 loses the stage bonus but keeps bonusPoints.
        if (getRank() == 4) {
            finalScore += bonusPoints;
        } else {
            finalScore += bonusPoints + bonus;
        }

        return finalScore;
    }

    public int getBonus() {
        return bonus;
    }

    /**
     * Object.clone makes a shallow copy, so the hits and comboRuns lists are shared with the copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
