/*
 * Stand-in for Google Play services' token service: a fresh random token for an account of type
 * com.google on the device; any other name is refused.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleAuthUtil {
	public static String getToken(Context context, String accountName, String scope)
			throws IOException, UserRecoverableAuthException, GoogleAuthException {
		for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
			if (account.name.equals(accountName)) {
				return UUID.randomUUID().toString();
			}
		}
		throw new GoogleAuthException("BadUsername");
	}
}
