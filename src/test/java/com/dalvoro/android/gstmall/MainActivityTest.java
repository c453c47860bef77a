/*
 * Robolectric tests for MainActivity: the start page and JavaScript bridge, push tags that follow
 * the stored member id, and which notification clicks change the loaded page. Start and LoadedURL
 * are shared with WeiXinTest. Start idles the main looper, so broadcasts queued during onCreate,
 * such as the push bind answer and what it triggers, are handled before any assertion runs.
 */
package com.dalvoro.android.gstmall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Starts the app as the launcher does and delivers the broadcasts that the start sends. */
	static MainActivity Start(Context context) {
		// The package's launch intent makes the run start the same entry the launcher would.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String LoadedURL(MainActivity activity) {
		// The last loaded URL includes javascript: URLs, which is how WeiXinTest reads the login
		// callback.
		return shadowOf((WebView) activity.findViewById(R.id.webViewMain)).getLastLoadedUrl();
	}

	private Set<String> Tags() {
		// Same preferences file and key that the push manager keeps its tags in; null means tags
		// were never set.
		return context.getSharedPreferences("pushservice", Context.MODE_PRIVATE).getStringSet("tags", null);
	}

	private void SetTags(String... tags) {
		PushManager.setTags(context, Arrays.asList(tags));
		// Idling delivers the set answer before the test moves on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void Start() {
		MainActivity activity = Start(context);
		WebView webViewMain = activity.findViewById(R.id.webViewMain);
		assertEquals("http://localhost/", LoadedURL(activity));
		assertTrue(webViewMain.getSettings().getJavaScriptEnabled());
		assertSame(activity, shadowOf(webViewMain).getJavascriptInterface("gstmall"));
	}

	@Test
	public void PushTags() {
		// No tag was ever set: the stored member id is set directly.
		Tools.SetPreference(context, "memberid", "m2");
		Start(context);
		assertEquals(Collections.singleton("m2"), Tags());

		// With an empty member id and existing tags a and b, a fresh start removes both and adds
		// nothing, so the set ends up empty.
		Tools.SetPreference(context, "memberid", "");
		SetTags("a", "b");
		MainActivity activity = Start(context);
		assertEquals(Collections.emptySet(), Tags());

		SetTags("a", "b");
		// Replaces a and b with m1. The extra idle delivers the list answer and the set and delete
		// answers it leads to.
		activity.SetMemberID("m1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singleton("m1"), Tags());
	}

	@Test
	public void NotificationClick() {
		MainActivity activity = Start(context);
		// The five contents are: no url key, an empty url, a JSON null url, text that is not JSON,
		// and a real url. Only the last moves the page; every other one leaves the home page
		// loaded.
		for (String content : new String[] { "{\"title\":\"x\"}", "{\"url\":\"\"}", "{\"url\":null}", "not json", "{\"url\":\"http://localhost/p/1\"}" }) {
			// setPackage limits the broadcast to this app's receivers.
			Intent clicked = new Intent(PushConstants.ACTION_STANDIN).setPackage(context.getPackageName());
			context.sendBroadcast(clicked.putExtra("method", "clicked").putExtra("content", content));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(content.contains("p/1") ? "http://localhost/p/1" : "http://localhost/", LoadedURL(activity));
		}
	}
}
