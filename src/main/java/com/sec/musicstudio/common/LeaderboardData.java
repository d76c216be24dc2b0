package com.sec.musicstudio.common;

import java.util.HashMap;

/**
 * Getters return the same mutable maps the fields hold, so a change made through one caller is
 * seen by every other holder.
 */
public class LeaderboardData {
	/** Maps each song name to its three leaderboard IDs */
	public final HashMap songLeaderboards = new SongLeaderboardMap(this);

	/** Maps achievement IDs to their score values */
	public final HashMap scoreTargets = new ScoreTargetMap(this);

	/** Maps achievement IDs to the next achievement ID in each chain */
	public final HashMap nextIds = new NextIdMap(this);

	public HashMap getSongLeaderboards() {
		return songLeaderboards;
	}

	public HashMap getScoreTargets() {
		return scoreTargets;
	}

	public HashMap getNextIds() {
		return nextIds;
	}
}
