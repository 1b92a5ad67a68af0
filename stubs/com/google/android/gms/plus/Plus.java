/* Stand-in for Google+ sign-in's entry points: the account name is the client's account. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Plus {
	public static final String API = "Plus.API";
	public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

	public static class AccountApi {
		public static void clearDefaultAccount(GoogleApiClient client) {
		}

		public static String getAccountName(GoogleApiClient client) {
			return client.getAccount() == null ? null : client.getAccount().name;
		}
	}
}
