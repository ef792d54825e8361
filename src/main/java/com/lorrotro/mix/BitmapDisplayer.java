/*
 * Carries a downloaded bitmap and its PhotoToLoad from a pool thread to the main thread, where a
 * DisplayHandler applies it.
 */
package com.lorrotro.mix;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** 
 * 用于在UI线程中更新ImageView的Runnable 
 */ 
final class BitmapDisplayer implements Runnable{ 
	final ImageLoader2 outer;
	
	Handler handler;
	Bitmap bitmap;
	PhotoToLoad photo;
	
	public BitmapDisplayer(ImageLoader2 outer, Bitmap b, PhotoToLoad p){
		this.outer = outer;
		// Binding to the main looper makes handleMessage run on the UI thread, whichever thread
		// constructs or runs this object.
		handler = new DisplayHandler(BitmapDisplayer.this, Looper.getMainLooper());
		bitmap = b;
		photo = p;
	}
	
	
	@Override
	public final void run() {
		handler.sendEmptyMessage(0);
	}
}
