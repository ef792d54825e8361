/*
 * Runs on the loader's pool: skips rebound views, downloads the bitmap, caches it in memory when
 * decoding succeeded, then schedules a BitmapDisplayer 100 ms later on the loader's scheduler.
 */
package com.lorrotro.mix;

import android.graphics.Bitmap;

import com.lorrotro.webpay.util.LogUtil;

import java.util.concurrent.TimeUnit;

/** 
 * 用于在线程池中执行图片下载的Runnable 
 */ 
public final class PhotosLoader implements Runnable {
	
	PhotoToLoad photo;
	final ImageLoader2 outer;
	
	PhotosLoader(ImageLoader2 outer, PhotoToLoad p) {
		this.outer = outer;
		photo = p;
	}

	@Override
	public final void run() {
		// Checking before the download avoids network work for a view already rebound to another
		// URL.
		if(outer.isImageViewReused(photo))  
			return;
		LogUtil.e("photoToLoad.url="+photo.url);
		LogUtil.e("defaultWidth="+outer.defaultWidth);
		Bitmap bmp = ImageLoader2.downloadBitmap(photo.url);
		if(bmp != null){
			LogUtil.e("将图片存入缓存~~");
			outer.memoryCache.put(photo.url, bmp);
		}
		LogUtil.e(bmp == null ?"图片为空":"图片不为空");
		LogUtil.e("photoToLoad.imageView_W=" + photo.imageView.getWidth());
		LogUtil.e("photoToLoad.imageView_H=" + photo.imageView.getHeight());

		// A null bitmap is still passed on, so the handler takes its failure branch.
		BitmapDisplayer bd = new BitmapDisplayer(outer, bmp, photo);
		LogUtil.e("BitmapDisplayerBitmapDisplayerBitmapDisplayer111=" + photo.imageView.getTag());
		outer.scheduler.schedule(bd, 100, TimeUnit.MILLISECONDS);
		LogUtil.e("BitmapDisplayerBitmapDisplayerBitmapDisplayer草草草");
	}
}
