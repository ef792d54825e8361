/*
 * Loads Baidu native feed ads for the configured position and hands them to the host wrapped as
 * FeedAdItem objects. The constructor creates the item list and starts loading at once. One
 * callback wraps each returned entry and passes the whole list to onLoaded, and the other passes
 * the error's string form to onFail.
 */
package com.quataro.go.adtype.feed;

import android.content.Context;

import com.baidu.a.a.g;
import com.baidu.a.a.h;
import com.baidu.a.a.l;
import com.baidu.mobads.a_2;
import com.baidu.mobads.d_2;
import com.quataro.go.ad.AdParams;
import com.quataro.go.callback.FeedNativeAdResult;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedLoader extends FeedAdBase implements com.baidu.a.a.b {

    public BaiduFeedLoader(Context context, AdParams adParams, FeedNativeAdResult adResult) {
        super(context, adParams, adResult);
        // The list must exist before loadAd, because the success callback adds to it.
        items = new ArrayList<>();
        loadAd();
    }

    private void loadAd() {
        a_2.a(true);
        // The app id from the parameters is passed in before the loader object is created.
        d_2.a(context, adParams.getAppId());
        com.baidu.a.a.a adView = new com.baidu.a.a.a(context, adParams.getPosId(), this);
        adView.a(new l().a(1).a());
    }

    @Override
    public void a(g error) {
        result.onFail(error.toString());
    }

    @Override
    public void a(List<h> list) {
        // A null list still leads to onLoaded, with whatever items already holds, which may be
        // empty.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                h nativeResponse = list.get(i);
                FeedAdItem adItem = new FeedAdItem(nativeResponse);
                items.add(adItem);
            }
        }
        result.onLoaded(items);
    }

}
