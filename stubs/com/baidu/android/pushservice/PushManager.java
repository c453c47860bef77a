/*
 * Stand-in for the Baidu push SDK (the push service cannot be had here). It keeps the device's tags
 * in its own SharedPreferences and answers each call with a broadcast to this package's
 * PushMessageReceiver, as the push service would.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		Answer(context, "bind", null);
	}

	/** Answers with the stored tags, or with null when none was ever set. */
	public static void listTags(Context context) {
		Set<String> tags = Tags(context).getStringSet("tags", null);
		Answer(context, "list", tags == null ? null : new ArrayList<String>(tags));
	}

	public static void delTags(Context context, List<String> tags) {
		Change(context, "del", tags);
	}

	public static void setTags(Context context, List<String> tags) {
		Change(context, "set", tags);
	}

	private static void Change(Context context, String method, List<String> tags) {
		Set<String> kept = new TreeSet<String>(Tags(context).getStringSet("tags", new TreeSet<String>()));
		if (method.equals("set")) {
			kept.addAll(tags);
		} else {
			kept.removeAll(tags);
		}
		Tags(context).edit().putStringSet("tags", kept).commit();
		Answer(context, method, new ArrayList<String>(tags));
	}

	private static SharedPreferences Tags(Context context) {
		return context.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
	}

	private static void Answer(Context context, String method, ArrayList<String> tags) {
		Intent intent = new Intent(PushConstants.ACTION_STANDIN).setPackage(context.getPackageName());
		intent.putExtra("method", method).putExtra("errorCode", 0).putStringArrayListExtra("tags", tags);
		context.sendBroadcast(intent);
	}
}
