/*
 * Caches bitmaps by key, evicting least recently used ones once their byte total passes an eighth
 * of max heap.
 */
package com.lorrotro.mix;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存，占用最大内存的1/8
 */
final class BitmapLruCache extends LruCache<String, Bitmap> {

	BitmapLruCache() {
		super((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
