/*
 * Loads images into ImageViews. displayImage shows a bitmap from the memory cache at once, or
 * records which URL the view now wants, sets a placeholder and submits a PhotosLoader to a
 * five-thread pool. Each loader downloads and caches the bitmap, then a BitmapDisplayer scheduled
 * 100 ms later hands it to the main thread. isImageViewReused, checked both before the download
 * and before display, drops results for views rebound to another URL. One instance is shared
 * through getInstance.
 */
package com.lorrotro.mix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.lorrotro.webpay.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ImageLoader2{
	
	private static ImageLoader2 instance = null;
	
	protected BitmapLruCache memoryCache = new BitmapLruCache();
	protected DiskCacheDir diskCache;
	/**
	 * Holds the latest URL requested per view; weak keys let a discarded view be collected, and
	 * the synchronized wrapper serves puts from the caller and gets from pool and main threads.
	 */
	protected Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	protected Context context;
	protected int imageWidth;
	protected int defaultWidth;
	ExecutorService executor; // 线程池
	protected HashSet<String> pendingUrls;// 正在下载中的图片URL记录，避免多个相同的任务
	 ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5); // 定时任务线程池
	
	private ImageLoader2(Context context) {
		super();
		this.context = context;
		diskCache = new DiskCacheDir(context);
		// 400 density-independent pixels in pixels, e.g. 1200 on a screen of density 3.0.
		imageWidth = (int) (400 * context.getResources().getDisplayMetrics().density);
		defaultWidth = 1024;
		executor = Executors.newFixedThreadPool(5);
		pendingUrls = new HashSet<String>();
	}
	
	/**
	 * 下载网络图片
	 */
	public static Bitmap downloadBitmap(String url) {
		// Returns the decoded bitmap, or null on an IOException or when BitmapFactory cannot
		// decode the stream; the finally block disconnects and closes the stream in every case.
		final int IO_BUFFER_SIZE = 8 * 1024;
		HttpURLConnection urlConnection = null;
		BufferedInputStream in = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.connect();
			in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
			return BitmapFactory.decodeStream(in);
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			if (null != urlConnection) {
				urlConnection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public static synchronized ImageLoader2 getInstance(Context context){
		if(instance == null){
			instance = new ImageLoader2(context);
		}
		return instance;
	}
	
	/**
	 * 展示图片
	 */
	 public final void displayImage(String url, ImageView imageView) {
		 LogUtil.e("DisplayImageUrl="+url);
		 Bitmap bitmap = memoryCache.get(url);
		 if(bitmap != null){
			 imageView.setImageBitmap(bitmap);
		 }else{
			 // Recorded before submitting so the loader and handler can tell whether this view
			 // still wants this URL; a later call for the same view overwrites it.
			 imageViews.put(imageView, url);
			 PhotoToLoad photoToLoad = new PhotoToLoad(this, url, imageView);
			 executor.submit(new PhotosLoader(this, photoToLoad));
			 imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#F0F0F0")));
		 }
	 }
	 
	 
	 /**
	  * 判断ImageView是否复用
	  */
	 final boolean isImageViewReused(PhotoToLoad photoToLoad) {
		// True when the view has no recorded URL or a different one: a row bound to A and then to
		// B returns true for A's request.
		String tag = imageViews.get(photoToLoad.imageView);
		if (tag == null || !tag.equals(photoToLoad.url))
			return true;
		return false;
	}
}
