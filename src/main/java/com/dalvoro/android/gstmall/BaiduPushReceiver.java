/*
 * Handles push service callbacks so the device ends up tagged with only the stored member id, and
 * so tapped notifications can open a page. A successful bind lists the current tags, onListTags
 * deletes any it gets back, and a successful delete then sets the memberid tag, so tag calls run
 * in the order bind, list, delete, set. A clicked notification whose custom JSON carries a
 * non-empty url is rebroadcast for MainActivity to load.
 */
package com.dalvoro.android.gstmall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		if (errorCode == 0) {
			// Starts the tag refresh; the result arrives in onListTags.
			PushManager.listTags(context); 	
		}
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {		}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		if (!TextUtils.isEmpty(customContentString)) {
			
			try {
				  JSONObject customJson = new JSONObject(customContentString);					  
				  // Malformed JSON, or a url key that is missing or null, leaves the click with no
				  // effect.
				  if (!customJson.isNull("url") ) {
					    String url = customJson.getString("url"); 
					    if ( !(TextUtils.isEmpty(url)) ) {

					    // The page address travels in the url extra of a broadcast carrying the
					    // main activity's action.
					    Intent mIntent = new Intent(MainActivity.ACTION_INTENT_RECEIVER_URL);  
					    mIntent.putExtra("url", url);  
					    context.sendBroadcast(mIntent); 
					    
					    }  
					  }  
			}catch (JSONException e) {			
			}
		}
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) { }

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) { 		
		if (errorCode == 0) {			
			String memberid = Tools.GetPreference(context, "memberid", "");				
			List<String> newtags = new ArrayList<String>();	
			
			// An empty or unset memberid leaves the device with no tags after the delete.
			if (memberid.length() > 0) {				
				newtags.add( memberid );
				PushManager.setTags(context, newtags);
			}
		}
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {	
		if (errorCode == 0) {
			if (tags != null) {
				// Old tags are removed first; onDelTags then adds the member id once the delete
				// succeeds.
				PushManager.delTags(context,  tags);
			} else {
				String memberid = Tools.GetPreference(context, "memberid", "");				
				List<String> newtags = new ArrayList<String>();	
				
				if (memberid.length() > 0) {				
					newtags.add( memberid );
					PushManager.setTags(context, newtags);
				}
			}
		}
	}

}
