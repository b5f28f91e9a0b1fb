/*
 * Stand-in for Cordova 2.x's CordovaChromeClient: a plain WebChromeClient that keeps the
 * CordovaInterface it was made with.
 */
package org.apache.cordova;

import android.webkit.WebChromeClient;

import org.apache.cordova.api.CordovaInterface;

public class CordovaChromeClient extends WebChromeClient {

	protected final CordovaInterface cordova;

	public CordovaChromeClient(CordovaInterface cordova) {
		this.cordova = cordova;
	}
}
