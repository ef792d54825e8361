/*
 * A Glide bitmap transformation: transform hands each source bitmap and the pool to blurBitmap and
 * ignores the requested output size. getId returns the class name, so every instance yields the
 * same identifier, which Glide uses in its cache key.
 */
package com.lorrotro.ch.book.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideBlurTransform extends BitmapTransformation {

    private Context mContext;

    public GlideBlurTransform(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return blurBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        return getClass().getName();
    }

    // 模糊处理未实现，始终返回null
    private Bitmap blurBitmap(BitmapPool pool, Bitmap bitmap){
        return null;
    }
}
