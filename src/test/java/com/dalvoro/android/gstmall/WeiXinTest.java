/*
 * Tests the WeChat login and share paths, reading what would go to WeChat from
 * WXAPIFactory.LastReq. Login plays WeChat's answer by starting WXEntryActivity with type, errCode
 * and code extras, then reads the JavaScript URL that MainActivity loaded. Share serves a PNG
 * locally and waits for the share thread. It then runs WXShareThread directly on the test thread
 * for the failed-thumbnail and disabled cases.
 */
package com.dalvoro.android.gstmall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.dalvoro.android.gstmall.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeiXinTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void Clear() {
		// LastReq is static, so a request left over from an earlier test could otherwise pass a
		// later check.
		WXAPIFactory.LastReq = null;
	}

	/** WeChat's answer, as it starts WXEntryActivity. */
	private Intent Answer(int type, int errCode, String code) {
		// These extras are the ones handleIntent reads to build the response.
		return new Intent(context, WXEntryActivity.class).putExtra("type", type).putExtra("errCode", errCode).putExtra("code", code);
	}

	private String Login(MainActivity activity, int type, int errCode, String code) {
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, Answer(type, errCode, code)).create().get();
		// The entry activity handles the answer in onCreate and finishes at once.
		assertTrue(entry.isFinishing());
		// Idling delivers the login broadcast to MainActivity's receiver.
		shadowOf(Looper.getMainLooper()).idle();
		return MainActivityTest.LoadedURL(activity);
	}

	@Test
	public void Login() {
		MainActivity activity = MainActivityTest.Start(context);
		activity.WeiXinLogin();
		assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.LastReq).scope);

		// Only a type 1 answer with errCode 0 passes its own code on. A type 2 answer leaves the
		// page at the earlier C0DE1 callback, and errCode -2 sends an empty code.
		assertEquals("javascript:WeiXinLoginCallBack('C0DE1')", Login(activity, 1, 0, "C0DE1"));
		assertEquals("javascript:WeiXinLoginCallBack('C0DE1')", Login(activity, 2, 0, "C0DE3"));
		assertEquals("javascript:WeiXinLoginCallBack('')", Login(activity, 1, -2, "C0DE9"));

		// An entry created by a type 2 answer still handles a later login answer delivered through
		// onNewIntent.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, Answer(2, 0, null)).create();
		entry.newIntent(Answer(1, 0, "C0DE2"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:WeiXinLoginCallBack('C0DE2')", MainActivityTest.LoadedURL(activity));
	}

	private SendMessageToWX.Req Shared() {
		return (SendMessageToWX.Req) WXAPIFactory.LastReq;
	}

	private int ThumbWidth() {
		return BitmapFactory.decodeByteArray(Shared().message.thumbData, 0, Shared().message.thumbData.length).getWidth();
	}

	@Test
	public void Share() throws Exception {
		MainActivity activity = MainActivityTest.Start(context);
		HttpServer server = ToolsTest.Serve(ToolsTest.Png(7, 5));
		try {
			activity.WeiXinShare("http://localhost/goods/7", "Tea", 1, ToolsTest.Address(server, "/ok"), "Green tea");
			// The share runs on its own thread, so this polls every 100 ms for up to about ten
			// seconds and stops as soon as a request appears.
			for (int i = 0; i < 100 && WXAPIFactory.LastReq == null; i++) {
				Thread.sleep(100);
			}
		} finally {
			server.stop(0);
		}
		assertEquals("http://localhost/goods/7", Shared().message.mediaObject.webpageUrl);
		assertEquals("Tea", Shared().message.title);
		assertEquals("Green tea", Shared().message.description);
		// The flag of 1 becomes the share's scene.
		assertEquals(1, Shared().scene);
		// Width 7 matches the served 7x5 PNG, showing that the downloaded image became the
		// thumbnail.
		assertEquals(7, ThumbWidth());

		// The bundled weixinshare image, 32 wide, stands in for a thumbnail that fails.
		new WXShareThread(context, "http://localhost/goods/7", "Tea", 0, "http://127.0.0.1:1/refused.png", "", true, "").run();
		assertEquals(32, ThumbWidth());

		WXAPIFactory.LastReq = null;
		// With the gate false, nothing is sent.
		new WXShareThread(context, "http://localhost/goods/7", "Tea", 0, "", "", false, "").run();
		assertNull(WXAPIFactory.LastReq);
	}
}
