/*
 * Serializable holder for one client version record: app id, version code and name, a description
 * and the upgrade file name. Each field has a plain getter and setter, and toString joins them all
 * as key=value pairs.
 */
package com.norbelia.app.reader.bean;

import java.io.Serializable;

/**
 * 客户端版本
 *
 */
public class Version implements Serializable{

	private int appId;//应用Id
	private int versionCode;//版本号
	private String versionName;//版本名称
	private String description;//版本描述
	private String file;//升级文件名称
	public int getAppId() {
		return appId;
	}
	public String getDescription() {
		return description;
	}
	public String getFile() {
		return file;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setAppId(int appId) {
		this.appId = appId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	/**
	 * Builds "appId=..,versionCode=..,versionName=..,file=..,description=.." in that fixed order,
	 * and null strings print as "null". For example, appId 3 and versionCode 12 give a string that
	 * starts "appId=3,versionCode=12".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("appId=")
		.append(appId)
		.append(",versionCode=")
		.append(versionCode)
		.append(",versionName=")
		.append(versionName)
		.append(",file=")
		.append(file)
		.append(",description=")
		.append(description);
		
		
		return sb.toString();
	}
}
