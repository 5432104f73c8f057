/*
 * Hosts a Cordova web view as the main activity, lays a full-screen splash image over a desktop
 * view, and then starts the native runtime on a background thread with a device type derived from
 * screen size. Lifecycle events, the back key, rotation, pinch gestures and activity results reach
 * registered listeners, or reach native threads as messages through NDKAppFunction. Camera, album
 * and payment results become a result file path or payment text that callers read back through
 * getters. Plugin results are encoded as a semicolon-separated string and posted to the thread
 * held in threadId. Static initialisers load native libraries before any instance exists, and
 * initNDK loads more of them, switching to test mode if loading fails.
 */
package com.jaltatra.mobile.amp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltatra.mobile.amp.inf.NDKAppFunction;
import com.jaltatra.mobile.amp.runtime.AppAWSService;
import com.jaltatra.mobile.amp.runtime.AppRuntimeService;
import com.jaltatra.mobile.amp.runtime.ContainerView;
import com.jaltatra.mobile.amp.runtime.MobServiceApp;
import com.jaltatra.mobile.amp.util.AwsInit;
import com.jaltatra.mobile.amp.util.SysMiscUtils;
import com.jaltatra.mobile.amp.wnd.AMDesktopView;
import com.jaltatra.mobile.amp.wnd.AMMapViewContainer;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

@SuppressLint("NewApi")
public class JaltatraActivity extends CordovaActivity
{

	/**
	 * Device type codes passed to AmpMain; RunAwsApp picks one from the screen diagonal returned
	 * by SysMiscUtils.Init.
	 */
	private static final int  eDeviPad    = 2;
	private static final int  eDeviPhone4 = 104;
	private static final int  eDeviPhone5 = 105;
	
	
	/**
	 * Target thread for sendPluginResultEx; while it stays 0, plugin results are dropped instead
	 * of posted.
	 */
	public static long threadId = 0;
	/**
	 * Set by RunAwsApp's background thread, the one that later runs AmpMain; onKeyDown posts the
	 * back-key message here only once it is non-zero.
	 */
	public static int mThreadId = 0;
	/**
	 * Passed unchanged as an argument to AmpMain.
	 */
	public static long pTestCaseProc = 0;
	/**
	 * Set by initNDK when a library fails to load; in test mode the back key gets default handling
	 * and onDestroy does not end the process.
	 */
	private static boolean mTestMode = false;
	static{
		// Runs once when the class is loaded, so these libraries and LowLevelInit are ready before
		// onCreate or any native call.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("EonAmp");

		SysMiscUtils.LowLevelInit();
	}

	public void PushMsgForCordovaPlugin(String msg) {
		
		// JaltatraJSAPI is only set in onCreate, so this must not be called before it.
		JaltatraJSAPI.PushMessage(msg);
	}
	
	/**
	 * Filled by onPaymentResult: the confirmation as JSON indented by 4 spaces, or the exception
	 * text if building that JSON fails.
	 */
	private String 	   mstrPaymentInfo;
	private String 	   mstrPaymentErrorInfo;
	/**
	 * Echoed back as the first parameter of message 66337, so the receiver can tell which payment
	 * the result belongs to.
	 */
	private int 	   nPaymentHandle;
	
	/**
	 * Listeners kept in mStatusListener receive the activity's onPause, onResume and onNewIntent
	 * in the order they were added.
	 */
	public interface ActivityStatusListener
	{
		public void onNewIntent(Intent intent);
		
		public void onPause();
		
		public void onResume();
		
		public void onDestory();
	}
	
	/**
	 * While set, OnReturn replaces all default back-key handling and OnScreenRotation fires when
	 * the orientation changes.
	 */
	public interface ActivityReturnKeyListener
	{
		public void OnScreenRotation();
		
		public void OnReturn();
	}
	
	/**
	 * Only one listener is held; a new call replaces the old one, and null restores the default
	 * back-key path in onKeyDown.
	 */
	public void setReturnkeyListener(ActivityReturnKeyListener ls) {
		mReturnKeyListener = ls;
	}
	
	/**
	 * get resource id by name.
	 * @param className
	 * @param name
	 */
	public int getResourceByName(String className, String name) {
		Resources res = getResources();
		return res!=null?res.getIdentifier(name, className, this.getPackageName()):0;
	}
	
	public int getIdByName(String name) {
		return getResourceByName("id",name);
	}
	public int getDrawableByName(String name) {
		return getResourceByName("drawable",name);
	}
	public int getLayoutByName(String name) {
		return getResourceByName("layout",name);
	}
	public int getStringByName(String name) {
		return getResourceByName("string",name);
	}
	/**
	 * Only stored here and returned by getApplicationIcon.
	 */
	public void setApplicationIcon(int iAppIcon)
	{
		mAppIcon = iAppIcon;
	}
	public int getApplicationIcon()
	{
		return mAppIcon;
	}
	
	public interface ActivityResultListener
	{
		public void onResult(int resultCode);
	}

	/**
	 * Single listener, called at the end of onActivityResult with the raw result code for every
	 * request, after any specific handler has run.
	 */
	public void setResultListener(ActivityResultListener ls)
	{
		mResultListener = ls;
	}
	
	/**
	 * Set the result save folder path
	 * @param strPath
	 */
	public void setResultFilePath(String strPath)
	{
		mStrResultFile = strPath;
	}
	
	/**
	 * Path that onCameraPhotoResult copies from, so it must name the file the camera wrote before
	 * the photo result arrives.
	 */
	public void setResultTempFile(String file){
		mStrTempFile   = file;
	}
	/**
	 * get the result file.
	 * @return
	 */
	public String getResultFile()
	{
		return mStrResultFile;
	}
	
	/**
	 * When true, onPaymentResult ignores all results and onDestroy stops the payment service.
	 */
	public void setIsPaypalActivity(boolean bIsPaypal)
	{
		bIsPayPalActivity = bIsPaypal;
	}
	
	/**
	 * Target thread for payment message 66337.
	 */
	public void setPaypalThreadID(int nID)
	{
		nPayPalThreadID = nID;
	}
	
	/**
	 * Passed as the second argument of payment message 66337.
	 */
	public void setPaypalRootView(int nRootView)
	{
		nPayPalRootView = nRootView;
	}
	
	public String getPaymentInfo(){
		return mstrPaymentInfo;
	}
	
	public String getPaymentErrorInfo(){
		return mstrPaymentErrorInfo;
	}
	
	public void setPaymentHandle(int nHandle)
	{
		nPaymentHandle = nHandle;
	}
	
	/**
	 * Touches only listeners that are map containers: each is paused and its map view hidden;
	 * resumeAllMap reverses both steps.
	 */
	public void pauseAllMap()
	{
		int iCount = mStatusListener.size();
		for (int i = 0; i < iCount;i++)
		{
			ActivityStatusListener ls = mStatusListener.get(i);
			if(ls != null && ls instanceof AMMapViewContainer)
			{
				ls.onPause();
				((AMMapViewContainer)ls).hideMapView(true);
			}
		}
	}
	
			public void resumeAllMap()
			{
				int iCount = mStatusListener.size();
				for (int i = 0; i < iCount;i++)
				{
					ActivityStatusListener ls = mStatusListener.get(i);
					if(ls != null && ls instanceof AMMapViewContainer)
					{
						ls.onResume();
						((AMMapViewContainer)ls).hideMapView(false);
					}
				}
			}
	
		/**
		 * No duplicate check, so a listener added twice receives every callback twice.
		 */
		public void addStatusListener(ActivityStatusListener ls)
		{
			mStatusListener.add(ls);
		}
	
			/**
			 * Removes only the first matching entry; any exception is swallowed.
			 */
			public void removeStatusListener(ActivityStatusListener ls)
			{
				try {
					mStatusListener.remove(ls);
				} catch (Exception e) {
				}
			}
	
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				boolean result = false;
				if(mReturnKeyListener!=null&&keyCode==KeyEvent.KEYCODE_BACK){
					mReturnKeyListener.OnReturn();
					result = true;
				}else{
					if(mTestMode||keyCode!=KeyEvent.KEYCODE_BACK){
						result = super.onKeyDown(keyCode, event);
					}else{
						// avoid directly press hardware key back to close the app
						if(mThreadId != 0)
							NDKAppFunction.JavaPostThreadMessage(mThreadId, 0, 1334, 0, 0, 0, 0);
						result = true;
					}
				}
				return result;
			}
			
			@Override
	    public void onDestroy() {
	    	
	    	// Native cleanup runs before the base class tears down the web view.
	    	SysMiscUtils.UnInit(this);
				
				super.onDestroy();
				
				// exit the process unless running in test mode
				if (!mTestMode)
		        System.exit(0);
				
				if (bIsPayPalActivity)
					stopService(new Intent(this, PayPalService.class));
	    }

	    @SuppressLint("JavascriptInterface")
		@Override
	    public void onCreate(Bundle savedInstanceState) {
			// The base onCreate creates appView, which loadUrl and getCordovaWebView below depend
			// on.
			super.onCreate(savedInstanceState);
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);			
			// Null when the launching intent has no "url" extra; RunAwsApp forwards it to
			// SetStartAppUrl only when non-null.
			mStrStartAppUrl = getIntent().getStringExtra("url");
			
			// Created before the start page is loaded, so it exists by the time the page runs.
			JaltatraJSAPI = new ExposedJsApiForCordovaPlugin(this);
			
			super.loadUrl(START_URL);
			
	     	JaltatraWebClient = new JaltatraWebChromClient(this);
	     	getCordovaWebView().setWebChromeClient(JaltatraWebClient);
	    	
	        // The desktop view with id 255 becomes the whole content view, and the splash image is
	        // added to it as a full-size child.
	        final AMDesktopView mainview = new AMDesktopView(this);
	        mainview.setId(255);
	        setContentView(mainview);
	        
	    	mSplashView = new ImageView(this);
		    mainview.addView(mSplashView);
		    // addView gave the image default layout params, so this value is non-null and can be
		    // widened to MATCH_PARENT.
		    ViewGroup.LayoutParams lpSplashView = mSplashView.getLayoutParams();	
		    lpSplashView.width = ViewGroup.LayoutParams.MATCH_PARENT;
		    lpSplashView.height = ViewGroup.LayoutParams.MATCH_PARENT;
		    mSplashView.setLayoutParams(lpSplashView);
		    onStartSplash(mSplashView);
	        mainview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	        // The singleton is filled before RunAwsApp starts, because the background thread reads
	        // the main activity back from it.
	        MobServiceApp.Instance().setMainActivity(this);
	        MobServiceApp.Instance().setMainThreadId(Thread.currentThread().getId());
	        MobServiceApp.Instance().setClipManager(getSystemService(Context.CLIPBOARD_SERVICE));
	        MobServiceApp.Instance().setInputManager(this.getSystemService(INPUT_METHOD_SERVICE));
	        MobServiceApp.Instance().InitWifiLock();
	        MobServiceApp.Instance().InitScaleGD(this, viewScaleListen);
	        RunAwsApp();
	    }
	    
	    /**
	     * Runs the return-key listener's rotation hook only when the orientation value differs
	     * from the last one seen, then always refreshes the native layout.
	     */
	    @Override
		public void onConfigurationChanged(final Configuration newConfig)
		{
			
			// mLastScreenOrientation starts as Configuration.ORIENTATION_UNDEFINED, so
			// the first real orientation always notifies the listener.
			if (mLastScreenOrientation != newConfig.orientation && mReturnKeyListener != null)//change.
				mReturnKeyListener.OnScreenRotation();
			
			mLastScreenOrientation = newConfig.orientation;
			
			super.onConfigurationChanged(newConfig);
			
			screenOrientationNotify();
			
		}
	    
	    /**
	     * Casts the engine's view, so it only works while that view is a WebView; otherwise the
	     * cast throws ClassCastException.
	     */
	    public WebView getCordovaWebView() {
	    	
			return (WebView)this.appView.getView();
		}

		public CordovaWebViewEngine getCordovaWebViewEngine() {
			return this.appView.getEngine();
		}

		/**
		 * Landscape falls through into the portrait case, so both run the same steps and other
		 * orientations do nothing; nothing happens until the AWS thread id is non-zero.
		 */
		public void screenOrientationNotify()
		{
			switch (getResources().getConfiguration().orientation)
			{
			case Configuration.ORIENTATION_LANDSCAPE:
				
			case Configuration.ORIENTATION_PORTRAIT:
				int AWSThreadId = (int) MobServiceApp.Instance().GetAWSThreadId();
				if (AWSThreadId != 0)
				{
					// Hides the soft keyboard using the focused view's window token, or the decor
					// view's token when nothing has focus.
					InputMethodManager inputMng = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					if( inputMng != null && getCurrentFocus() != null)
					{
						inputMng.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					}else if(inputMng != null){
						inputMng.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); 
					}
					
					getWindow().getDecorView().requestLayout();
					getWindow().getDecorView().invalidate();
					
					// Message 1333 is posted about 800 ms later from a separate thread, with the
					// thread id read again at that moment, so the UI thread is not blocked.
					new Thread()
					{
						@Override
						public void run() 
						{
							SleepLeft(800);
							int AWSThreadId = (int) MobServiceApp.Instance().GetAWSThreadId();
							NDKAppFunction.JavaPostThreadMessage(AWSThreadId, 0, 1333, 0, 0, 0, 0);
						}					
					}.start();
					
					
				}
				break;
			}
			
		}
	    
	    @SuppressLint("NewApi")
		@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	
	    	if(requestCode==ACTIVITY_RESULT_GPS_SETTINGS){
	    		
	    	}
	    	else if( ACTIVITY_RESULT_CAMERA_PHOTO == requestCode ){
	    		
	    		onCameraPhotoResult( resultCode, data);
	    		
	    	}else if( ACTIVITY_RESULT_CAMERA_VIDEO == requestCode ){
	    		
	    		onCameraVideoResult( resultCode, data);
	    		
	    	}else if( ACTIVITY_RESULT_ALBUMS_PHOTO == requestCode ){
	    		
	    		onAlbumsPhotoResult(resultCode, data);

	    	}else if( ACTIVITY_RESULT_PAYMENT == requestCode )
	    	{
	    		onPaymentResult(resultCode,data);
	    		
	    	}
	    	
	    	if (mResultListener != null) {
	    		mResultListener.onResult(resultCode);
	    	}
	    }

		/**
		 * Copies the temp file into a new result file; a missing temp file throws
		 * FileNotFoundException, which is an IOException and is only printed.
		 */
		private void onCameraPhotoResult(int resultCode, Intent data) {
			if( resultCode == Activity.RESULT_OK )
			{
				try {
					saveResultFile(new FileInputStream(mStrTempFile), ".jpg");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Reads a recorded video either from the URI in the intent or, when the intent has none,
		 * from the newest entry in external media, and saves it as a .3gp result file.
		 */
		private void onCameraVideoResult( int resultCode, Intent data ){
			
			if( resultCode == Activity.RESULT_OK )
			{	
			try {
				String 	 DCIMPath    = "";
				Uri 	 uri_DCIM;
				FileInputStream  inputstream = null;
				// query video on external sdcard
				if (data.getData() != null) {
					uri_DCIM = data.getData();
				} else {
					uri_DCIM = Media.EXTERNAL_CONTENT_URI;
				}
				// Rows are sorted newest first, so the path comes from the most recently modified
				// entry. DCIMPath stays empty when there is no cursor or no rows, and it is only
				// used when the intent carries no URI.
				final Cursor cr = getContentResolver().query(uri_DCIM, new String[]{Media.DATA}, null, null, Media.DATE_MODIFIED + " desc");
		        if (cr != null) {
			        if(cr.moveToNext()){
			        	DCIMPath   = cr.getString(cr.getColumnIndex(Media.DATA));
			        }
			        cr.close();
		        }
		        
				// The intent's URI is read through an asset descriptor; without one, the path
				// found by the query above is used.
				if (data.getData() != null) {
					AssetFileDescriptor videoAsset = getContentResolver().openAssetFileDescriptor( data.getData() , "r");
					inputstream = videoAsset.createInputStream();
				} else {
					inputstream = new FileInputStream(DCIMPath);
				}
				if (inputstream != null) {
					saveResultFile(inputstream, ".3gp");
				} else {
					Log.e("JaltatraMobile","Record video get data failed!");
					if (mResultListener != null) {
						mResultListener.onResult(0);
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
		}
		
		/**
		 * Copies the result into a time-stamped file with the given extension, in the result
		 * folder or else the app's SD data folder, and makes it the result file.
		 */
		private void saveResultFile(InputStream inputstream, String strExt) throws IOException {
			String strFileName = DateFormat.format("yyyyMMddhhmmss",new Date()).toString();
			File   file 	   = null;
			if (mStrResultFile != null && !mStrResultFile.isEmpty()) {
				file = new File(mStrResultFile);
				if(!file.exists()) {
					// mkdir creates only the last folder level, so the parent of the result folder
					// must already exist.
					file.mkdir();
				}
				file = new File(mStrResultFile,strFileName+strExt);
				if(file.exists()){
					strFileName = strFileName+String.valueOf((int) (Math.random() * 20));
					file = new File(mStrResultFile,strFileName+strExt);
				}
			} else {
				file = new File(AwsInit.getAppSdDataDir(),strFileName+strExt);
				if(file.exists()){
					strFileName = strFileName+String.valueOf((int) (Math.random() * 20));
					file = new File(AwsInit.getAppSdDataDir(),strFileName+strExt);
				}
			}
			// From here on, mStrResultFile holds the written file's path rather than the
			// folder from setResultFilePath, so the folder has to be set again before
			// another result.
			mStrResultFile = file.toString();
		
	        FileOutputStream foutstream = null;
        
			// Copies in 1 KB chunks until read returns 0 or -1; the finally block closes the input
			// even when opening the output fails.
			byte[] buf = new byte[1024];

			try {
				foutstream = new FileOutputStream(file);
				while (true) {
					int len = inputstream.read(buf);
					if (len <= 0) {
						break;
					}
					foutstream.write(buf, 0, len);
				}
			} finally {
				inputstream.close();
				if (foutstream != null) {
					foutstream.close();
				}
			}
		}
		
		/**
		 * Takes the picked image's path from the media DATA column; when that is null, it rebuilds
		 * the path from the URI's last segment.
		 */
		private void onAlbumsPhotoResult(int resultCode, Intent data) {
			if( resultCode == Activity.RESULT_OK ){
				Uri selectedImage = data.getData();
		        String[] filePath = { MediaStore.Images.Media.DATA };
		        Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
				if (c != null) {
					c.moveToFirst();
			        int columnIndex = c.getColumnIndex(filePath[0]);
			        String imagePath = c.getString(columnIndex);
			        mStrResultFile = imagePath;
			        //如果图片路径为null，根据此url（只包含媒体文件的id）构造出正确的路径
			        if (imagePath == null){
			        	// For example, a path ending in "image:42" splits into type "image" and id
			        	// "42", so external images are queried for _id 42.
			        	String url = selectedImage.getPath();
			        	int startIndex = url.lastIndexOf("/");
				        String refinedUrl = url.substring(startIndex + 1, url.length());//只包含媒体文件的id
				        String[] mediaType = refinedUrl.split(":");
				        //如果得到>=2个元素，则表示就包含媒体元素id
				        if (mediaType.length >= 2){
				        	String type = mediaType[0];//媒体类型
				        	Uri contentUri = null;
				        	if ("image".equals(type)){
				        		contentUri = Media.EXTERNAL_CONTENT_URI;
				        	} else if ("video".equals(type)){
				        		contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				        	} else if ("audio".equals(type)){
				        		contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				        	}
				        	String selection = " _id=?";
				        	String[] selectionArgs = new String[]{mediaType[1]};
							mStrResultFile = getDataColumn(contentUri, selection, selectionArgs);
				        }
			        }
			        
			        c.close();
				} else {
					// With no cursor, the URI path itself becomes the result path.
					mStrResultFile = selectedImage.getPath();
				}
			}
		}
		
	    //处理支付的结果
	    private void onPaymentResult(int resultCode, Intent data)
	    {
	    	if (bIsPayPalActivity)
	    		return;
	    	
	    	if (resultCode == Activity.RESULT_OK) {
	            PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
	            if (confirm != null) {
	                try {
	                    mstrPaymentInfo = confirm.toJSONObject().toString(4);
	                    //Success
	                    NDKAppFunction.JavaPostThreadMessage(nPayPalThreadID, nPayPalRootView, 66337, nPaymentHandle, 1, 0, 0);
	                } catch (JSONException e) {
	                	mstrPaymentErrorInfo = e.toString();
	                	//Exception
	                	NDKAppFunction.JavaPostThreadMessage(nPayPalThreadID, nPayPalRootView, 66337, nPaymentHandle, -1, 0, 0);
	                }
	            }
	        }
	        else if (resultCode == Activity.RESULT_CANCELED) {
	        	//Cancel
	        	NDKAppFunction.JavaPostThreadMessage(nPayPalThreadID, nPayPalRootView, 66337, nPaymentHandle, 2, 0, 0);
	        }
	        else if (resultCode == 2) {
	        	//Invalid
	            NDKAppFunction.JavaPostThreadMessage(nPayPalThreadID, nPayPalRootView, 66337, nPaymentHandle, 3, 0, 0);
	        }
	    }
		
		/**
		 * Returns the _data column of the first matching row, or null when nothing matches; any
		 * exception is printed and also yields null.
		 */
		protected String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
			Cursor cursor = null;
			final String column = "_data";
			final String[] projection = { column, };
			String strRet = null;
			try {
				cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndexOrThrow(column);
					strRet = cursor.getString(index);
				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return strRet;
		}
		
		/**
		 * Refreshes the orientation layout on every resume, then resumes listeners in the order
		 * they were added.
		 */
		@Override
		protected void onResume()
		{
			super.onResume();
			
			screenOrientationNotify();
			
			int iCount = mStatusListener.size();
			for (int i = 0; i < iCount;i++)
			{
				ActivityStatusListener ls = mStatusListener.get(i);
				if(ls != null)
				{
					ls.onResume();
				}
			}
		}
		
		@Override
		protected void onPause()
		{
			super.onPause();
			int iCount = mStatusListener.size();
			for (int i = 0; i < iCount;i++)
			{
				ActivityStatusListener ls = mStatusListener.get(i);
				if(ls != null)
				{
					ls.onPause();
				}
			}
		}
		
		@Override
		public void onNewIntent(Intent intent)
		{
			super.onNewIntent(intent);
			int iCount = mStatusListener.size();
			for (int i = 0; i < iCount;i++)
			{
				ActivityStatusListener ls = mStatusListener.get(i);
				if(ls != null)
				{
					ls.onNewIntent(intent);
				}
			}
		}
		
		/**
		 * Every touch goes to the scale gesture detector held by the singleton, and its return
		 * value becomes the result.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			return MobServiceApp.Instance().onTouchEventScaleGD(event);
		}
		
	    /**
	     * Turns pinch gestures into resize messages for the view registered as the scale gesture
	     * view, tracking the previous factor in percent.
	     */
	    private static class ViewScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener
		{
	
			private int lastScale = 100;
			
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				Log.d("JaltatraMobile", "onScale....");
				ContainerView scaleGestureView = MobServiceApp.Instance().GetScaleGestureView();
				if (scaleGestureView != null) {
					
					// Example: a factor of 1.10 gives 110, so resize is 110 - 100 = 10 and
					// lastScale becomes 110; a next factor of 1.05 gives 105 and resize -5.
					int curScale = (int) (detector.getScaleFactor() * 100);
					int resizeScale = curScale - lastScale;
					lastScale = curScale;
					if (resizeScale != 0)
					{
						// The view's MainView tag must hold an Integer thread id; a missing tag
						// fails when it is unboxed.
						int iThreadID = (Integer) scaleGestureView.getTag(R.id.MainView);
						if (iThreadID != 0)
							NDKAppFunction.JavaPostThreadMessage(iThreadID, scaleGestureView.hashCode(), 66317, resizeScale, 0, 0,0);
					}
				}
				return false;
			}
	
			
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				
				ContainerView scaleGestureView = MobServiceApp.Instance().GetScaleGestureView();
				if( scaleGestureView != null ){
					lastScale = 100;
					int iThreadID = (Integer) scaleGestureView.getTag(R.id.MainView);
					if (iThreadID != 0)
						NDKAppFunction.JavaPostThreadMessage(iThreadID, scaleGestureView.hashCode(), 66319, 0, 0, 0,0);
					return true;
				} 
				return false;
			}
	
			
			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				
				ContainerView scaleGestureView = MobServiceApp.Instance().GetScaleGestureView();
				if( scaleGestureView != null )
				{
					int iThreadID = (Integer) scaleGestureView.getTag(R.id.MainView);
					if (iThreadID != 0)
						NDKAppFunction.JavaPostThreadMessage(iThreadID, scaleGestureView.hashCode(), 66318, 1, 0, 0,0);
				}
			}
		}
	    
	    /**
	     * Runs the whole native app on a new thread; AppRS is released only after AmpMain returns.
	     */
	    public void RunAwsApp() {
			new Thread() {
				@Override
				public void run() {
					long startTick = System.currentTimeMillis();
					SleepLeft(10);
					Activity activity = MobServiceApp.Instance().getMainActivity();
					// Read on this thread, so back-key messages go to the thread that runs
					// AmpMain.
					mThreadId = NDKAppFunction.JavaGetCurrentThreadId();

					double screenInches = SysMiscUtils.Init(activity);

					// Example: 4.7 inches gives eDeviPhone4 (104), 5.5 gives eDeviPhone5 (105) and
					// 7.9 keeps eDeviPad (2).
					int iDevType	= eDeviPad;
					if (screenInches<=4.9)
					{
						iDevType = eDeviPhone4;
					}
					else if (screenInches<=6.9)
					{
						iDevType = eDeviPhone5;
					}
			        
					AppRuntimeService AppRS = new AppRuntimeService();
					AppRS.Init(MobServiceApp.Instance().getMainActivity());
					AppRS.CreateDesktopWindow();
					AppAWSService AwsRs = new AppAWSService();
					
					// Pads startup to at least one second from startTick: if setup took 300 ms, it
					// sleeps another 700 ms; if it took longer, SleepLeft skips the wait.
					SleepLeft(1000+startTick-System.currentTimeMillis());

					if (mStrStartAppUrl != null)
					{
						SysMiscUtils.SetStartAppUrl(mStrStartAppUrl);
					}
					
					NDKAppFunction.AmpMain(AwsRs, AppRS, iDevType, pTestCaseProc, null);
					AppRS.Release();
				}
			}.start();
		}
	   
	    /**
	     * Removes the splash once the app reports it has loaded.
	     */
	    public void onAppLoaded() {
			destorySplash();
		}

		/**
		 * Empty hooks; subclasses can override them to fill the splash image and to react when it
		 * is removed.
		 */
		public void onStartSplash(ImageView splashView)
		{
			
		}
		
		public void onEndSplash()
		{
			
		}
		
		/**
		 * Keeps the splash above views the runtime has added since.
		 */
		public void updateSplash()
		{
			if (mSplashView != null)
			{
				mSplashView.bringToFront();
			}
		}

		/**
		 * Clears mSplashView, so later calls to this method or to updateSplash do nothing.
		 */
		public void destorySplash()
		{
			if (mSplashView != null)
			{
				onEndSplash();
				ContainerView parentView = (ContainerView)mSplashView.getParent();
				if (parentView != null)
				{
					parentView.removeView(mSplashView);
				}
				mSplashView = null;
			}
		}
		
		public String getStarApp(){
			return mStrStartAppUrl;
		}
		
		/**
		 * Non-positive values return at once, which is what lets RunAwsApp pass a negative
		 * remaining time.
		 */
		private void SleepLeft(long ms) {
			if ( ms>0 ) {
				try {
					Thread.sleep(ms);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		public int[] GetResourceID() {
			return null;
		}
		
		public void SetQRCode(String szQRCode) {
		}
		
		/**
		 * Static, so it can run before the activity exists; if any of the three libraries fails to
		 * link, the ones after it are not loaded and test mode is switched on.
		 */
		public static void initNDK(String NativeAppUrl) {
			AwsInit.setNativeAppUrl(NativeAppUrl);
			try {
				System.loadLibrary("mlcrsa12");
				System.loadLibrary("ultralitej12");
				System.loadLibrary("JaltatraMobile");			
			} catch (java.lang.UnsatisfiedLinkError e) {
				// for launcher test mode, ignore library loading error.
				mTestMode = true;
			}
		}
		
		/**
		 * Stores the SD card choice before the libraries are loaded.
		 */
		public static void initNDK(String NativeAppUrl, boolean bUseSdCard) {
			AwsInit.setUseSdCard(bUseSdCard);
			initNDK(NativeAppUrl);
		}
		
		public ExposedJsApiForCordovaPlugin getJaltatraJSApiObject(){
			return JaltatraJSAPI;
		}
		
		/**
		 * Example: status 1, type 2 and jsinst 3 give
		 * "callbackId:<id>;jsinst:3;status:OK;messageType:Json;encodedMessage:<message>"; an
		 * IllegalArgumentException leaves the result empty.
		 */
		public static String PlugRetToString(Object pluginResult, String callbackId, int jsinst)
		{
			String ret = "";
			Log.w("PlugRetToString 0", "Jaltatra-Java");
			PluginResult pr = (PluginResult)pluginResult;
			
			try {
				int status = pr.getStatus();
				int messageType = pr.getMessageType();
				String encodedMessage = pr.getMessage();
				
				Log.w("sendPluginResultEx  [callbackId: "+callbackId+"] [encodedMessage: "+encodedMessage+"]", "Jaltatra-Java");
				ret = "callbackId:"+callbackId+";"+"jsinst:"+Integer.toString(jsinst)+";"+"status:"+StatusMessages[status]+";"+"messageType:"+MessageTypes[messageType]+";"+"encodedMessage:"+encodedMessage;
				
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			
			return ret;
			
		}
		
		/**
		 * Posts the encoded result string as message 5681 to the thread in threadId.
		 */
		public static void sendPluginResultEx(Object pluginResult, String callbackId, int jsinst)
		{			
			Log.w("sendPluginResultEx 0", "Jaltatra-Java");
			
			int MSG = 5681;			
			int iThreadID = (int) threadId;
			
			if (iThreadID != 0)
			{
				String msg = PlugRetToString(pluginResult, callbackId, jsinst);
				NDKAppFunction.JavaPostThreadMessageEx(iThreadID, 0, MSG, 0, 0, 0,0, msg);
			}	
			
		}
		
		/**
		 * Loaded into the Cordova web view by onCreate.
		 */
		private final static String START_URL = "file:///android_asset/www/index.html";
		
		private ImageView mSplashView = null;
		private boolean bIsPayPalActivity = false;
		private int nPayPalThreadID = 0;
		private int nPayPalRootView = 0;
		private int mAppIcon = 0;
		/**
		 * Listeners are notified in the order they were added.
		 */
		private ArrayList<ActivityStatusListener> mStatusListener = new ArrayList<ActivityStatusListener>();
		private ActivityResultListener mResultListener;
		private ActivityReturnKeyListener mReturnKeyListener = null;
		private String		mStrResultFile;//record video/photo result file
		private String      mStrTempFile;
		private int mLastScreenOrientation = Configuration.ORIENTATION_UNDEFINED;
		private String mStrStartAppUrl = null;
		private ScaleGestureDetector scaleGD = null;
	    /**
	     * Created with the activity and handed to InitScaleGD in onCreate.
	     */
	    private ViewScaleGestureListener viewScaleListen = new ViewScaleGestureListener();
		private JaltatraWebChromClient JaltatraWebClient = null;	
		private ExposedJsApiForCordovaPlugin JaltatraJSAPI = null;

		public CordovaWebView GetCordovaWebView(){
			return appView;
		}
		
		public CordovaInterfaceImpl GetCordovaInterfaceImpl(){
			return cordovaInterface;
		}
		
		
		/*-----------JaltatraMobile Result value----------*/
		public static final int ACTIVITY_RESULT_GPS_SETTINGS = 0;
		/**
		 * Request codes that onActivityResult matches to pick a handler.
		 */
		public static final int ACTIVITY_RESULT_CAMERA_PHOTO = 1;
		public static final int ACTIVITY_RESULT_CAMERA_VIDEO = 2;
		public static final int ACTIVITY_RESULT_ALBUMS_PHOTO = 3;
		public static final int ACTIVITY_RESULT_ALBUMS_VIDEO = 4;
		public static final int ACTIVITY_RESULT_PAYMENT		 = 5;
		
		public static final int ACTIVITY_RESULT_MAIL		 = 7;
		
	    /**
	     * PlugRetToString uses a result's status and message type as indexes, so the order of
	     * these entries must follow those numbers.
	     */
	    public static String[]	StatusMessages;
	    public static String[] MessageTypes;
	    static {
	        
	        StatusMessages = new String[] {
	            "No result",
	            "OK",
	            "Class not found",
	            "Illegal access",
	            "Instantiation error",
	            "Malformed url",
	            "IO error",
	            "Invalid action",
	            "JSON error",
	            "Error"
	        };
	        
	        MessageTypes = new String[] {
	            "",
	            "String",
	            "Json",
	            "Number",
	            "Boolean",
	            "Null",
	            "ArrayBuffer",
	            "BinaryString",
	            "Multipart"
	        };
	    }

}
