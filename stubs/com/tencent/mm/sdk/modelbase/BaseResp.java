/*
 * Stand-in for the WeChat SDK (sign-in and the WeChat app are not rebuilt here): only the members
 * the app calls.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
	}

	public int errCode;

	public abstract int getType();
}
