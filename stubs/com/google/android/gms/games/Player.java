/* Stand-in for Google Play Games' Player: the signed-in account seen as a player. */
package com.google.android.gms.games;

import android.accounts.Account;

import java.util.UUID;

public class Player {
	private final Account account;
	private final long retrievedTimestamp = System.currentTimeMillis();

	Player(Account account) {
		this.account = account;
	}

	public String getPlayerId() {
		// A name-based UUID of the account here; Play Games assigns real ids.
		return UUID.nameUUIDFromBytes(account.name.getBytes()).toString();
	}

	public String getDisplayName() {
		return account.name.split("@")[0];
	}

	public String getHiResImageUrl() {
		return null;
	}

	public String getIconImageUrl() {
		return null;
	}

	public long getRetrievedTimestamp() {
		return retrievedTimestamp;
	}

	public long getLastPlayedWithTimestamp() {
		return -1;
	}
}
