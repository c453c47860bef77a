/*
 * Stand-in for the Baidu push SDK (the push service cannot be had here). onReceive hands each
 * broadcast of PushManager to the callback its "method" extra names. The push server is not here
 * either: a run plays it by sending a "message", "arrived" or "clicked" intent with the extras
 * title, description and content.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	@Override
	public void onReceive(Context context, Intent intent) {
		int errorCode = intent.getIntExtra("errorCode", 0);
		List<String> tags = intent.getStringArrayListExtra("tags");
		List<String> none = new ArrayList<String>();
		String title = intent.getStringExtra("title");
		String description = intent.getStringExtra("description");
		String content = intent.getStringExtra("content");

		switch (String.valueOf(intent.getStringExtra("method"))) {
			case "bind": onBind(context, errorCode, null, null, null, null); break;
			case "unbind": onUnbind(context, errorCode, null); break;
			case "message": onMessage(context, description, content); break;
			case "arrived": onNotificationArrived(context, title, description, content); break;
			case "clicked": onNotificationClicked(context, title, description, content); break;
			case "set": onSetTags(context, errorCode, tags, none, null); break;
			case "del": onDelTags(context, errorCode, tags, none, null); break;
			case "list": onListTags(context, errorCode, tags, null); break;
		}
	}
}
