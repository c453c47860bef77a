/*
 * Stand-in for the Baidu push SDK (the push service cannot be had here): the constants the app uses.
 */
package com.baidu.android.pushservice;

public class PushConstants {
	public static final int LOGIN_TYPE_API_KEY = 0;

	/** The action of every broadcast that the stand-in sends to this package's PushMessageReceiver. */
	public static final String ACTION_STANDIN = "com.baidu.android.pushservice.STANDIN";
}
