package com.welsanix.sky.grabsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// simple extension of WebView to measure content width and track the load state
public class CustomWebView extends WebView {
	
	public Context mContext;
	/**
	 * Nothing in this class sets this flag; it stays false until setSuccessfullyLoaded is called
	 * from outside.
	 */
	public boolean mSuccessfullyLoaded = false;
	
	public CustomWebView(Context context) {
		super(context);
		
		// This is the same context as the argument, read back through the view.
		mContext = getContext();
	}
	
	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
	}
	
	// return the horizontal scroll range as the content width
	@SuppressLint("NewApi")
	public int getContentWidth() {
	    // The horizontal scroll range spans all of the content, including any part scrolled out of
	    // view.
	    return super.computeHorizontalScrollRange();
	}
	
	public boolean isSuccessfullyLoaded() {
		return mSuccessfullyLoaded;
	}
	
	public void setSuccessfullyLoaded(boolean successfullyLoaded) {
		mSuccessfullyLoaded = successfullyLoaded;
	}
	
}
