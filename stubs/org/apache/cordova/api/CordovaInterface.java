/*
 * Stand-in for Cordova 2.x's CordovaInterface: the host a Cordova web view runs in. The code here
 * only passes it to CordovaChromeClient, so it declares nothing.
 */
package org.apache.cordova.api;

public interface CordovaInterface {
}
