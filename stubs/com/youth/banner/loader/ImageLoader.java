// Stand-in for the youth Banner library (com.youth.banner), written from the project's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Fills each banner page's ImageView from the image entry given to Banner.setImages. */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
