/*
 * Stand-in for the WeChat SDK (sign-in and the WeChat app are not rebuilt here): only the members
 * the app calls.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
