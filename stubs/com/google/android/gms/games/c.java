// Stand-in for the Google Play games API holder with its leaderboards, which keep the submitted
// score and give the board's intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.k;

public class c {
	public static final Api c = new Api("games");
	public static final Api b = new Api("games.scope");

	public static class h {
		public static void a(k client, String leaderboardId, long score) {
			client.scores.put(leaderboardId, score);
		}

		public static Intent a(k client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
					.putExtra("leaderboard", leaderboardId).putExtra("score", client.scores.get(leaderboardId));
		}
	}
}
