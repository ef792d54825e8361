/*
 * Center-crops an image to Glide's requested size and draws it as a rounded rectangle; roundCrop
 * is shared with GlideRoundTopTransform, which sets topOnly. The radius is fixed in pixels at
 * construction.
 */
package com.lorrotro.ch.book.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角图片（先居中裁剪），圆角半径单位为 dp
 */
public class GlideRoundTransform extends BitmapTransformation {

    private float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Pixels are dp times the system density, e.g. 10 dp at density 3 is 30 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight), radius, false);
    }

    /**
     * @param topOnly 只有上方两个角为圆角
     */
    static Bitmap roundCrop(BitmapPool pool, Bitmap source, float radius, boolean topOnly) {
        // A null crop result passes through as null.
        if (source == null) {
            return null;
        }
        // The output matches the source size and is taken from Glide's pool when possible.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the drawn shape with the source's own pixels, so the shape acts as a
        // mask over the image.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Painting the bottom half as a plain rectangle over the rounded one squares the two
        // bottom corners.
        if (topOnly) {
            // 下半部分画成直角
            canvas.drawRect(0f, source.getHeight() / 2f, source.getWidth(), source.getHeight(), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // The radius in the id keeps, for example, 16 px and 30 px results apart in Glide's cache.
        return getClass().getName() + Math.round(radius);
    }
}
