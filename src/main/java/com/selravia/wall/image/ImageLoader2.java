/*
 * Routes every icon request to the delegate loader's singleton. It uses the Context saved by init
 * or, before init runs, the ImageView's application Context. The options passed to init are
 * ignored.
 */
package com.selravia.wall.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 应用墙的图片加载入口，交给 com.lorrotro.mix.ImageLoader2（线程池 + 内存缓存 + 主线程显示）；
 * ImageOptions 不改变其缓存大小。
 */
public class ImageLoader2 {
	private static Context context;

	public static void init(Context cx, ImageOptions imageOptions) {
		context = cx;
	}

	public static void displayImage(String url, ImageView imageView) {
		com.lorrotro.mix.ImageLoader2.getInstance(context != null ? context : imageView.getContext().getApplicationContext())
				.displayImage(url, imageView);
	}
}
