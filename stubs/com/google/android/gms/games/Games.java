// Stand-in for Play Games (play-services-games, a sign-in service, not served): it keeps in
// memory what it is told, and its intents carry what the Play Games screens would show.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Games {

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private Games() {
    }

    private static void requireConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class LeaderboardsApi {

        /**
         * Best scores stay only in this process's memory and are lost when it ends, unlike Play
         * Games, which keeps them on its servers.
         */
        private final Map<String, Long> bestScores = new HashMap<>();

        // Keeps the best score submitted to each leaderboard
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            requireConnected(client);
            bestScores.merge(leaderboardId, score, Math::max);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            requireConnected(client);
            Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
            intent.putExtra("leaderboard", leaderboardId);
            if (bestScores.containsKey(leaderboardId)) {
                intent.putExtra("score", bestScores.get(leaderboardId).longValue());
            }
            return intent;
        }
    }

    public static final class AchievementsApi {

        /**
         * Unlocked achievements are likewise held only in memory, not kept by Play Games for the
         * player.
         */
        private final ArrayList<String> unlocked = new ArrayList<>();

        public void unlock(GoogleApiClient client, String achievementId) {
            requireConnected(client);
            if (!unlocked.contains(achievementId)) {
                unlocked.add(achievementId);
            }
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            requireConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                    .putStringArrayListExtra("unlocked", new ArrayList<>(unlocked));
        }
    }
}
