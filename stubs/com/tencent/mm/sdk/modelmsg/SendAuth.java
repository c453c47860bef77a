/*
 * Stand-in for the WeChat SDK (sign-in and the WeChat app are not rebuilt here): only the members
 * the app calls.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** A login: type 1. */
public class SendAuth {
	public static class Req extends BaseReq {
		public String scope;

		@Override
		public int getType() {
			return 1;
		}
	}

	public static class Resp extends BaseResp {
		public String code;

		@Override
		public int getType() {
			return 1;
		}
	}
}
