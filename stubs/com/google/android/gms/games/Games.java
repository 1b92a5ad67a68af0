/* Stand-in for Google Play Games' entry points: the current player is the client's account. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static final String API = "Games.API";
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static void signOut(GoogleApiClient client) {
	}

	public static class Players {
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return client.getAccount() == null ? null : new Player(client.getAccount());
		}
	}
}
