/*
 * Chained setters that each store one value and return the same instance, so a caller can write
 * new ImageOptions().setQuality(80).setReqSize(120) in one expression.
 */
package com.selravia.wall.image;

import android.graphics.Bitmap;

/**
 * 图片加载参数。加载由 com.lorrotro.mix.ImageLoader2 完成，这些值只保存不使用。
 */
public class ImageOptions {
	private int quality;
	private int reqSize;
	private Bitmap.Config config;
	private long size;

	public ImageOptions setQuality(int quality) {
		this.quality = quality;
		return this;
	}

	public ImageOptions setReqSize(int reqSize) {
		this.reqSize = reqSize;
		return this;
	}

	public ImageOptions setConfig(Bitmap.Config config) {
		this.config = config;
		return this;
	}

	public ImageOptions setSize(long size) {
		this.size = size;
		return this;
	}
}
