/*
 * Shares a web page to WeChat on its own thread, because building the message downloads the
 * thumbnail over the network. The constructor stores every share value, and run passes them to
 * WeiXinShare, which does nothing unless sharing is enabled. Otherwise it registers the app id,
 * then sends a page message whose scene is the caller's flag.
 */
package com.dalvoro.android.gstmall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXShareThread extends Thread { 
	private Context context;
	
	private String URL;
	private String Title;
	private int flag;
	private String shareimgurl;
	private String sharedesc;
	/**
	 * When false, the thread finishes without touching the WeChat SDK.
	 */
	private Boolean WEIXINSHARE_ISENABLE;
	private String WEIXINSHARE_APPID;
	
	private IWXAPI WEIXINSHAREAPI; /* 微信 SDK 开启接口 */
	
	 public WXShareThread(Context context, String URL, String Title, int flag, String shareimgurl, String sharedesc ,  
			 Boolean WEIXINSHARE_ISENABLE, String WEIXINSHARE_APPID) { 

	    this.URL = URL; 
	    this.Title = Title;
	    this.flag = flag;
	    this.shareimgurl = shareimgurl;
	    this.sharedesc = sharedesc;
	    this.WEIXINSHARE_ISENABLE = WEIXINSHARE_ISENABLE;
	    this.WEIXINSHARE_APPID = WEIXINSHARE_APPID;
	    this.context = context;
	 } 
	 
	 @Override
	 public void run() {
		 // Uses only the values captured by the constructor.
		 WeiXinShare(URL,Title,flag,shareimgurl,sharedesc);
	 } 


	 public void WeiXinShare(String URL, String Title, int flag, String shareimgurl,String sharedesc) {
			
			if (WEIXINSHARE_ISENABLE) {
			/* 先创建一个 IWXAPI 实例 */

			WEIXINSHAREAPI = WXAPIFactory.createWXAPI(context, WEIXINSHARE_APPID , true);
			WEIXINSHAREAPI.registerApp(WEIXINSHARE_APPID);
	
			WXWebpageObject webpage = new WXWebpageObject();			
			webpage.webpageUrl = URL;
			
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = Title;
			msg.description = sharedesc;
			
			/* 设置缩略图 */
			Bitmap thumb = Tools.getBitmap(shareimgurl);
			
			if (thumb == null) {
				// A failed download or undecodable image falls back to the bundled share icon.
				thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.weixinshare);
			}
			
			msg.setThumbImage(thumb);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction id for this request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// The caller's flag picks the scene the page is shared to.
			req.scene = flag;
			
			WEIXINSHAREAPI.sendReq(req); /* 分享到何处 */
			}

		}

}
