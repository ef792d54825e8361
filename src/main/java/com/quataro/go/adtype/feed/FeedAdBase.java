/*
 * Stores the context, request and result given at construction. items starts as an empty mutable
 * list, so subclasses can add to it without a null check.
 */
package com.quataro.go.adtype.feed;

import android.content.Context;

import com.quataro.go.ad.AdParams;
import com.quataro.go.callback.FeedNativeAdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the feed (self-rendered native) loaders: the request, the result and the items loaded.
 */
public abstract class FeedAdBase {
    protected Context context;
    protected AdParams adParams;
    protected FeedNativeAdResult result;
    protected List<FeedAdItem> items = new ArrayList<>();

    public FeedAdBase(Context context, AdParams adParams, FeedNativeAdResult result) {
        this.context = context;
        this.adParams = adParams;
        this.result = result;
    }
}
