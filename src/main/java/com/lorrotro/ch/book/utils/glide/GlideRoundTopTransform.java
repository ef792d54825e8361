/*
 * Center-crops to the requested size, then rounds only the top two corners through
 * GlideRoundTransform.roundCrop with the topOnly flag set.
 */
package com.lorrotro.ch.book.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 顶部圆角图片（先居中裁剪），圆角半径单位为 dp
 */
public class GlideRoundTopTransform extends BitmapTransformation {

    private float radius;

    public GlideRoundTopTransform(Context context, int dp) {
        super(context);
        // The dp value becomes pixels by the system density: 8 dp at density 2 gives a 16-pixel
        // radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return GlideRoundTransform.roundCrop(pool, TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight), radius, true);
    }

    @Override
    public String getId() {
        // Adding the rounded radius keeps results of different radii apart in the cache.
        return getClass().getName() + Math.round(radius);
    }
}
