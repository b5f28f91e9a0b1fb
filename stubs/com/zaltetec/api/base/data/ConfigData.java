/*
 * Stand-in for the ad/points SDK's ConfigData: the ad config handed to an AdConfigListener. It
 * holds only the extension string the app reads; a test fills it with the setter.
 */
package com.zaltetec.api.base.data;

public class ConfigData {

	private String extensionStr1;

	/**
	 * The first extension string; the app reads it as the default point price. Null until set.
	 */
	public String getExtensionStr1() {
		return extensionStr1;
	}

	public void setExtensionStr1(String extensionStr1) {
		this.extensionStr1 = extensionStr1;
	}
}
