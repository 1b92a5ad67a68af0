/*
 * Holds the details of one feedback email and renders its body. The constructor stores the
 * caller's report type and player identifiers, stamps the current time, and fills in app name,
 * version, language, device model and OS release. toString substitutes these values into a
 * template read from app metadata, and EmailUtil sends the result as the message text.
 */
package org.welnovel.france.model;

import android.os.Build;

import java.util.Date;

import org.welnovel.france.util.AppUtil;

public class EmailInfo {
	/**
	 * Milliseconds since the epoch, set at construction; it fills both {timeStamp} and, through
	 * Date.toString, {localTime}.
	 */
	private long timeStamp;//时间戳
    private String localTime;//本地时间
    private String gameName;//游戏名称
    private String version;//游戏版本
    private String playId;
    private String serverId;
    private String playName;
    private String language;//语言(本地语言)
    private String deviceType;//手机设备型号
    private String osVersion;//操作系统版本
    private String proType;//反馈类型
	 
    /**
     * The time is captured here, so the email reports when this object was built, not when it was
     * sent.
     */
    public EmailInfo(String proType, String playId, String serverId, String playName){
    	 this.playId=playId;
    	 this.serverId=serverId;
    	 this.playName=playName;
    	 this.proType=proType;
    	 this.timeStamp=System.currentTimeMillis();
    	 this.gameName=AppUtil.getApplicationName();
    	 this.version=AppUtil.getVersion();
    	 this.language=AppUtil.getLocalLanguage();
    	 this.deviceType=Build.MODEL;
    	 this.osVersion=Build.VERSION.RELEASE;
    	 
     }
	/**
	 * proType is used both as the email subject in EmailUtil and as the {proType} placeholder in
	 * the body.
	 */
	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	/**
	 * Each replace swaps every occurrence of a placeholder, so a template "ID {playId} / {playId}"
	 * with playId "42" becomes "ID 42 / 42"; placeholders absent from the template are skipped.
	 * String.replace throws NullPointerException on a null replacement, so every field used here
	 * must be non-null.
	 */
	@Override
	public String toString() {
		//内容格式
		String emailBodyParten=AppUtil.getAppMeta("EmailBodyParten");
		//反馈时间
		emailBodyParten=emailBodyParten.replace("{localTime}",new Date(timeStamp).toString() );
		//反馈时间编码
		emailBodyParten=emailBodyParten.replace("{timeStamp}",String.valueOf(timeStamp) );
		//反馈应用版本
		emailBodyParten=emailBodyParten.replace("{version}",version );
		//反馈应用名称
		emailBodyParten=emailBodyParten.replace("{gameName}",gameName );
		//反馈时语言
		emailBodyParten=emailBodyParten.replace("{language}",language );
		//手机型号
		emailBodyParten=emailBodyParten.replace("{deviceType}",deviceType );
		//操作系统
		emailBodyParten=emailBodyParten.replace("{osVersion}",osVersion );
		//玩家Id
		emailBodyParten=emailBodyParten.replace("{playId}",playId );
		//服务器Id
		emailBodyParten=emailBodyParten.replace("{serverId}",serverId );
		//游戏角色账号名
		emailBodyParten=emailBodyParten.replace("{playName}",playName );
		//反馈问题类型 ,和标题一致
		emailBodyParten=emailBodyParten.replace("{proType}",proType );
		//游戏内容占位
		String gameContextHolder = "\n\n\n\n\n\n\n\n\n";
		// Nine newlines are put in front of the filled template, so the body begins with a block
		// of empty lines.
		return gameContextHolder + emailBodyParten;
	}

	public String getLocalTime() {
		return localTime;
	}
	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}
	public long getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getPlayId() {
		return playId;
	}
	public void setPlayId(String playId) {
		this.playId = playId;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getPlayName() {
		return playName;
	}
	public void setPlayName(String playName) {
		this.playName = playName;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
   
}
