package com.swarmconnect;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Swarm service's leaderboards, used because the service can't run here.
 * Submitted scores are kept in memory, one list per leaderboard.
 */
public class SwarmLeaderboard {

	private static Map<Integer, List<Float>> scores = new HashMap<Integer, List<Float>>();

	/**
	 * Answers a submitted score with its rank on the leaderboard.
	 */
	public interface SubmitScoreCB {
		public void scoreSubmitted(int rank);
	}

	/**
	 * Keeps the score and tells cb its rank among the board's scores, 1 being the best.
	 */
	public static void submitScore(int leaderboardId, float score, String data, SubmitScoreCB cb) {
		List<Float> board = scores.get(leaderboardId);
		if (board == null) {
			board = new ArrayList<Float>();
			scores.put(leaderboardId, board);
		}
		board.add(score);
		int rank = 1;
		for (float other : board) {
			if (other > score) {
				rank++;
			}
		}
		Log.v("Swarm", "submitScore " + (int) score + " to " + leaderboardId + ": rank " + rank);
		if (cb != null) {
			cb.scoreSubmitted(rank);
		}
	}
}
