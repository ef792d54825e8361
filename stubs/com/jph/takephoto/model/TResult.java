// Stand-in for TakePhoto's TResult (com.jph.takephoto.model), written from this project's callers.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    /** A result holding image, or no images when image is null. */
    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public List<TImage> getImages() {
        return images;
    }
}
