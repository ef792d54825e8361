/*
 * Runs on the main looper and puts a BitmapDisplayer's bitmap into its ImageView, unless that view
 * has since been asked for a different URL.
 */
package com.lorrotro.mix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorrotro.webpay.util.LogUtil;

final class DisplayHandler extends Handler {
	
	 final BitmapDisplayer outer;
	
	 DisplayHandler(BitmapDisplayer outer,Looper looper) {
		super(looper);
		this.outer = outer;
	 }

	 @Override
	 public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		LogUtil.e("BitmapDisplayerBitmapDisplayerBitmapDisplayer22");
		// Checked again here because the view may have been rebound while the download and the 100
		// ms delay were pending; a null bitmap leaves the placeholder in place.
		if (outer.outer.isImageViewReused(outer.photo))  
            return;
		LogUtil.e("BitmapDisplayerBitmapDisplayerBitmapDisplayer2.52.5");
		if(outer.bitmap != null){
			 LogUtil.e("BitmapDisplayerBitmapDisplayerBitmapDisplayer33");
			 outer.photo.imageView.setImageBitmap(outer.bitmap);
		 }else{
			 LogUtil.e("BitmapDisplayerBitmapDisplayerBitmapDisplayer33下载失败设置图片损坏");
		 }
	 }
}
