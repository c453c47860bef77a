/*
 * Collects static helpers for the app: pulling one XML element's text by plain string search, a
 * blocking HTTP GET returning the body, a network availability check, string get and set on the
 * default SharedPreferences, dp and px conversion, square JPEG thumbnail creation, and downloading
 * a Bitmap. Each network or file helper catches exceptions and reports failure through its return
 * value instead: an empty string, null, or the unchanged Uri. These calls do their network or disk
 * I/O on the caller's thread; WXShareThread calls getBitmap from its own thread.
 */
package com.dalvoro.android.gstmall;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Tools {
	
	public static String GetXMLNode(String XMLContent,String NodeName) {
		String result = "";
		
        try {
        	if (XMLContent.length() > 0) {
        		Integer start = XMLContent.indexOf("<" + NodeName + ">");
        		Integer end = XMLContent.indexOf("</" + NodeName + ">");
        		
        		if ( (start >= 0) && (end >= 0) ) {
        			// Skips the opening tag by adding the name length plus 2 for the angle
        			// brackets: for "<a>hi</a>" and "a", start is 0, end is 5, and substring(3, 5)
        			// gives "hi". Tags with attributes are not found, and a closing tag placed
        			// before the opening one makes substring throw, which is caught and leaves "".
        			result = XMLContent.substring(start + NodeName.length() + 2, end);
        		}
        	}
        } catch(Exception ex) {
        	
        }

		return result;
	}
	    
	public static String GetURL(String URL) {
		String result = "";
		
        HttpGet httpRequest = new HttpGet(URL);
        
        HttpClient httpclient = new DefaultHttpClient();
        
        try{
               HttpResponse httpResponse = httpclient.execute(httpRequest);
               
               // Any status other than 200, or any exception, leaves the result as "", so callers
               // cannot tell an empty body from a failure.
               if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){    
                    result = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
               }
        }catch (Exception e){
        }finally {
               // Each call makes its own client, so its connections are shut down here whether or
               // not the request succeeded.
               httpclient.getConnectionManager().shutdown();
        }
       
        return result;
	}
     
	
	public static boolean NetWorkStatus(Context context) {
		boolean netStatus = false;
		
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        cwjManager.getActiveNetworkInfo();

        // With no active network the info is null and the method returns false.
        if (cwjManager.getActiveNetworkInfo() != null)  {
            netStatus = cwjManager.getActiveNetworkInfo().isAvailable();
        }
        
        return netStatus;
	}
	
	
	public static String GetPreference(Context context,String Key, String DefaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);   
        return prefs.getString(Key, DefaultValue);
	}
	
	
	public static void SetPreference(Context context,String Key, String Value) {		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);   
		SharedPreferences.Editor pEdit = prefs.edit();
    
		pEdit.putString(Key, Value);       
		
		// commit writes synchronously before returning.
		pEdit.commit();
    }
	
	
	public static void DisplayToast(Context context, String str) {
		Toast.makeText(context,  str, Toast.LENGTH_SHORT).show();
	}
	
	
	  /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int DIP2PX(Context context, float dipValue){
    	
        final float scale = context.getResources().getDisplayMetrics().density;
        
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 7dp at
        // density 1.5 gives 10.5 + 0.5 = 11.
        return (int)(dipValue * scale + 0.5f);
    }
          
    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp 的单位
     */
    public static int PX2DIP(Context context, float pxValue){
    	
        final float scale = context.getResources().getDisplayMetrics().density;
        
        // Same rounding in reverse: 11px at density 1.5 gives 7.33 + 0.5, which truncates to 7.
        return (int)(pxValue / scale + 0.5f);
    } 	
	
	
    public static Uri CreatThumbnail(Context context, Uri SourceUri, int ThumbnailLength, int ThumbnailQuality) {
    	Uri ThumbnailUri = null;
    	
    	if (SourceUri != null) {
			try {
				
		    	Bitmap SourceBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), SourceUri);
		    	
				int SourceWidth = SourceBitmap.getWidth();
		    	int SourceHeight = SourceBitmap.getHeight();
		    	
		    	// Only an image larger than the target on both sides is scaled and cropped; any
		    	// other image is passed through as its source Uri.
		    	if ( (SourceWidth > ThumbnailLength) && (SourceHeight > ThumbnailLength) ) {
		    	
			    	// Scales the shorter side to ThumbnailLength and the longer side in
			    	// proportion: 1200x800 with length 200 gives 1200 * 200 / 800 = 300, so the
			    	// scaled image is 300x200.
			    	int AfterLength = Math.max(SourceWidth, SourceHeight) * ThumbnailLength / Math.min(SourceWidth, SourceHeight);    	
			    	
			    	int AfterWidth = SourceWidth > SourceHeight ? AfterLength : ThumbnailLength;
			    	int AfterHeight = SourceWidth > SourceHeight ? ThumbnailLength : AfterLength;
			    	
			    	Bitmap AfterBitmap = Bitmap.createScaledBitmap(SourceBitmap, AfterWidth, AfterHeight, true);
			    	SourceBitmap.recycle();
			    	
			    	// Centres the square crop on the longer axis: for 300x200 and length 200, x is
			    	// 50 and y is 0.
			    	int xTopLeft = (AfterWidth - ThumbnailLength) / 2;
			    	int yTopLeft = (AfterHeight - ThumbnailLength) / 2;		    	 	
			    	
			    	Bitmap ThumbnailBitmap = Bitmap.createBitmap(AfterBitmap, xTopLeft, yTopLeft, ThumbnailLength, ThumbnailLength);
			    	
			    	AfterBitmap.recycle();
	
			    	// Thumbnails go under the public DCIM directory, in a folder named after the
			    	// app name with a Thumbnail subfolder.
			    	File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) , 
			    			(context.getResources().getString(R.string.app_name)) + File.separator + "Thumbnail"
			    					);
			    	
			    	if (!imageStorageDir.exists()) {
			    		imageStorageDir.mkdirs();
			    	}
	
			    	// The current time in milliseconds keeps successive file names distinct.
			    	File ThumbnailFile = new File(imageStorageDir + File.separator + "THUMB_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
			    	
			        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(ThumbnailFile));
			        
			        try {
			        	ThumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, ThumbnailQuality, bos);
			        	
			 	    	bos.flush();
			        } finally {
			 	    	// Closing in finally releases the file even if compression throws.
			 	    	bos.close();
			        }
	
			 	   ThumbnailBitmap.recycle();    	
			 	   
			 	  ThumbnailUri = Uri.fromFile(ThumbnailFile); /* 返回图片的 URI */  
	    	
		    	} else {
		    		ThumbnailUri = SourceUri;
		    	}
	    	
			} catch (Exception ex) { }
    	} 
    	
    	// Null when SourceUri is null or any step above threw; otherwise a file Uri of the new
    	// JPEG, or the source Uri for small images.
    	return ThumbnailUri;
    }	
	
    
    public static Bitmap getBitmap(String url) {  
    	
       Bitmap bm = null;  
       
       try {  
    	   
             URL aURL = new URL(url);  
             URLConnection conn = aURL.openConnection();  
             // A URL that does not open an HTTP connection fails this cast, which is caught, and
             // the method returns null.
             HttpURLConnection http = (HttpURLConnection) conn;  
             
             // A known length sizes the read buffer below; an unknown one (-1) falls back to the
             // default buffer size.
             int length = http.getContentLength();  
             conn.connect();  
             
             InputStream is = conn.getInputStream();  
        
             /* 长度未知时使用默认缓冲区 */
             BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);  
             bm = BitmapFactory.decodeStream(bis);  
             
             bis.close();  
             is.close();  
             
       } catch (Exception e) {  }         
       
       // Null on any exception or when the stream cannot be decoded as an image.
       return bm;  
    }  	
}
