/*
 * Hosts the shop's web page in a WebView with JavaScript on, and exposes this activity to the page
 * as "gstmall" so the page can start WeChat login and share and store the member id. Two broadcast
 * receivers carry results back into the page: one loads a pushed URL, the other calls the page's
 * WeiXinLoginCallBack with the login code. onCreate registers both and onDestroy unregisters them.
 * onCreate also starts push work, and SetMemberID stores the id and then asks for the tag list so
 * the push tags can follow it.
 */
package com.dalvoro.android.gstmall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shows the shop page and hands it a JavaScript bridge, "gstmall", for WeChat login and share and
 * the member id that the push tags follow.
 */
public class MainActivity extends Activity {

	/**
	 * Action that URLReceiver listens for; the broadcast's "url" extra is what gets loaded into
	 * the page.
	 */
	public static final String ACTION_INTENT_RECEIVER_URL = "com.dalvoro.android.gstmall.RECEIVER_URL";
	public static final String ACTION_INTENT_RECEIVER_WEIXINLOGIN = "com.dalvoro.android.gstmall.RECEIVER_WEIXINLOGIN";

	/**
	 * Gate checked by WeiXinLogin and passed on unchanged to every WXShareThread.
	 */
	public static final boolean WEIXIN_ISENABLE = true;

	/* 微信 AppID 与百度推送 API Key,同 WXEntryActivity 一样留空 */
	private static final String WEIXIN_APPID = "";
	private static final String BAIDUPUSH_APIKEY = "";

	/* 商城首页: set the shop's address here */
	private static final String HOME_URL = "http://localhost/";

	private WebView webViewMain;

	/* 推送通知点开的网址 */
	private BroadcastReceiver URLReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			webViewMain.loadUrl(intent.getStringExtra("url"));
		}
	};

	/* 微信登录的 code 交给网页 */
	private BroadcastReceiver WeiXinLoginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The code is placed in single quotes inside a JavaScript call, so the page's
			// WeiXinLoginCallBack receives it as a string argument.
			webViewMain.loadUrl("javascript:WeiXinLoginCallBack('" + intent.getStringExtra("WEIXINCODE") + "')");
		}
	};

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		webViewMain = findViewById(R.id.webViewMain);
		webViewMain.getSettings().setJavaScriptEnabled(true);
		// Only the methods marked @JavascriptInterface below can be called from the page through
		// this name.
		webViewMain.addJavascriptInterface(this, "gstmall");

		// Registered only after webViewMain is assigned, because both receivers dereference it as
		// soon as a broadcast arrives.
		registerReceiver(URLReceiver, new IntentFilter(ACTION_INTENT_RECEIVER_URL));
		registerReceiver(WeiXinLoginReceiver, new IntentFilter(ACTION_INTENT_RECEIVER_WEIXINLOGIN));

		// The bind answer starts the tag chain in BaiduPushReceiver.
		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, BAIDUPUSH_APIKEY);

		// Loaded last, after the receivers are listening and push work has started.
		webViewMain.loadUrl(HOME_URL);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registrations in onCreate; without it the receivers would keep pointing
		// at the destroyed activity's WebView.
		unregisterReceiver(URLReceiver);
		unregisterReceiver(WeiXinLoginReceiver);
		super.onDestroy();
	}

	@JavascriptInterface
	public void WeiXinShare(String URL, String Title, int flag, String shareimgurl, String sharedesc) {
		// Runs on its own thread, so the page's call returns at once. The flag ends up as the
		// share's scene.
		new WXShareThread(getApplicationContext(), URL, Title, flag, shareimgurl, sharedesc, WEIXIN_ISENABLE, WEIXIN_APPID).start();
	}

	/* WeChat answers through wxapi.WXEntryActivity */
	@JavascriptInterface
	public void WeiXinLogin() {
		if (WEIXIN_ISENABLE) {
			IWXAPI WEIXINAPI = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
			WEIXINAPI.registerApp(WEIXIN_APPID);

			// Only the request goes out here. The code comes back later as the
			// ACTION_INTENT_RECEIVER_WEIXINLOGIN broadcast.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			WEIXINAPI.sendReq(req);
		}
	}

	/* 保存会员 ID,推送标签随之更新 */
	@JavascriptInterface
	public void SetMemberID(String memberid) {
		// The id is saved before listTags, so the tag reply that follows can read the new value.
		Tools.SetPreference(this, "memberid", memberid);
		PushManager.listTags(getApplicationContext());
	}
}
