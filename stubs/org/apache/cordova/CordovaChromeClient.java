/*
 * Stand-in for Cordova 2.x's CordovaChromeClient: a plain WebChromeClient.
 */
package org.apache.cordova;

import android.webkit.WebChromeClient;

import org.apache.cordova.api.CordovaInterface;

public class CordovaChromeClient extends WebChromeClient {

	public CordovaChromeClient(CordovaInterface cordova) {
	}
}
