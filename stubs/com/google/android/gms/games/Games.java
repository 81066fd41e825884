// Stand-in for Google Play services' games API on the device, a sign-in service that is not
// rebuilt here: the signed-in player's achievements are kept in this app's preferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static void signOut(GoogleApiClient client) {
        player(client);
        client.disconnect();
    }

    public static final class Achievements {
        public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
        public static final String EXTRA_UNLOCKED = "unlocked";

        /**
         * In this stub an unlock goes straight into local preferences; Play Games sends unlocks to
         * its servers instead.
         */
        public static void unlock(GoogleApiClient client, String id) {
            SharedPreferences player = player(client);
            Set<String> unlocked = new HashSet<>(player.getStringSet(EXTRA_UNLOCKED, new HashSet<String>()));
            unlocked.add(id);
            player.edit().putStringSet(EXTRA_UNLOCKED, unlocked).apply();
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            Set<String> unlocked = player(client).getStringSet(EXTRA_UNLOCKED, new HashSet<String>());
            return new Intent(ACTION_SHOW).putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(unlocked));
        }
    }

    private static SharedPreferences player(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client.getContext().getSharedPreferences("games_player", Context.MODE_PRIVATE);
    }
}
