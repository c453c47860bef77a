/*
 * Stand-in for the WeChat SDK (sign-in and the WeChat app are not rebuilt here): only the members
 * the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** Keeps the thumbnail as PNG bytes, the form in which it goes to WeChat. */
	public void setThumbImage(Bitmap thumb) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		thumbData = bytes.toByteArray();
	}
}
