/*
 * Loads GDT native ads. The constructor calls loadAd at once, which creates a NativeAD with this
 * object as the listener and requests as many ads as the config's ad number. Loaded entries are
 * each wrapped in a FeedAdItem and the list goes to onLoaded. The error and no-ad callbacks both
 * pass the error message to onFail.
 */
package com.quataro.go.adtype.feed;

import android.content.Context;

import com.quataro.go.ad.AdParams;
import com.quataro.go.callback.FeedNativeAdResult;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TencentFeedLoader extends FeedAdBase implements NativeAD.NativeAdListener {

    NativeAD nativeAd;

    public TencentFeedLoader(Context context, AdParams adParams, FeedNativeAdResult adResult) {
        super(context, adParams, adResult);
        loadAd();
    }

    public void loadAd() {
        nativeAd = new NativeAD(context, adParams.getAppId(), adParams.getPosId(), this);
        // The count comes from the config's ad number.
        int count = adParams.getConfig().getAdNum();
        nativeAd.loadAD(count);
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        result.onFail(adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // A null list still leads to onLoaded, with the current items.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                NativeADDataRef nativeADData = list.get(i);
                FeedAdItem adItem = new FeedAdItem(nativeADData);
                items.add(adItem);
            }
        }
        result.onLoaded(items);
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
        // The changed ad is not passed on, so the host learns only that some status changed.
        result.onADStatusChanged();
    }

    @Override
    public void onNoAD(AdError adError) {
        result.onFail(adError.getErrorMsg());
    }

}
