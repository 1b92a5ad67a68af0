/*
 * Holds the server id, account, server URL and channel name that the Init command supplies.
 * PhpUtil posts to the URL and puts the other three values into the verification message.
 */
package org.dorrilia;

public class PhpInfo {
	private String mServerId = null;
	private String mCurrAccount = null;
	private String mPlayUrl = null;
	private String mChannelName;
	
	public String getmChannelName() {
		return mChannelName;
	}
	public void setmChannelName(String mChannelName) {
		this.mChannelName = mChannelName;
	}
	public String getmServerId() {
		return mServerId;
	}
	public void setmServerId(String mServerId) {
		this.mServerId = mServerId;
	}
	public String getmCurrAccount() {
		return mCurrAccount;
	}
	public void setmCurrAccount(String mCurrAccount) {
		this.mCurrAccount = mCurrAccount;
	}
	public String getmPlayUrl() {
		return mPlayUrl;
	}
	public void setmPlayUrl(String mPlayUrl) {
		this.mPlayUrl = mPlayUrl;
	}
	
	
}
