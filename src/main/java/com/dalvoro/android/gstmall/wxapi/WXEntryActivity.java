/*
 * Receives results that WeChat returns to the app and passes a login authorization code on to the
 * rest of the app. When MainActivity.WEIXIN_ISENABLE is set, onCreate builds the WeChat API object
 * and hands it the launching intent, which calls back onReq or onResp. onNewIntent does the same
 * for later intents. onResp turns an authorization response into a broadcast carrying the code,
 * then closes the activity.
 */
package com.dalvoro.android.gstmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvoro.android.gstmall.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调处理类
 *
 * <p/>
 * 必须写在包名相同的wxapi包下才能使用
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI WEIXINAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the flag no API object is created and no callback is dispatched.
        if (MainActivity.WEIXIN_ISENABLE){
            WEIXINAPI = WXAPIFactory.createWXAPI(this, "", true);
            WEIXINAPI.registerApp("");
            WEIXINAPI.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in line with the latest callback intent.
        setIntent(intent);
        WEIXINAPI.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        req.getType();
    }


    @Override
    public void onResp(BaseResp resp) {

        switch (resp.getType()) {
            // 授权登录回调
            case 1:
                String WEIXINCODE = "";
                // Only a successful response is cast to SendAuth.Resp to read the code, so on
                // failure or cancel the broadcast carries an empty code.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    SendAuth.Resp authresp = (SendAuth.Resp) resp;
                    WEIXINCODE = authresp.code;
                }
                Intent loginintent = new Intent(MainActivity.ACTION_INTENT_RECEIVER_WEIXINLOGIN);
                // Setting the package limits delivery to receivers inside this app.
                loginintent.setPackage(getPackageName());
                loginintent.putExtra("WEIXINCODE", WEIXINCODE);
                sendBroadcast(loginintent);
                finish();

                break;
            // Any other response type is ignored, and the activity just closes.
            default:
                finish();
                break;
        }


    }
}
