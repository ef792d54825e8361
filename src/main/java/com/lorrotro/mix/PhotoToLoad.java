/*
 * Pairs a requested URL with its target ImageView for the reuse checks.
 */
package com.lorrotro.mix;

import android.widget.ImageView;

final class PhotoToLoad {
	final ImageLoader2 outer;
	public String url;
	public ImageView imageView;
	
	 public PhotoToLoad(ImageLoader2 outer, String u, ImageView i) {
		 this.outer = outer;
		 url = u;
		 imageView = i;
	 }
}
