/*
 * Holds one feed ad from either network. Each constructor sets one of the two data fields and
 * leaves the other null. The four ITEM_TYPE values are non-final static ints from 1 to 4.
 */
package com.quataro.go.adtype.feed;

import com.baidu.a.a.h;
import com.qq.e.ads.nativ.NativeADDataRef;

public class FeedAdItem {
    private h baiduAdData;
    private NativeADDataRef gdtAdData;
    public static int ITEM_TYPE_ONE = 1;
    public static int ITEM_TYPE_TWO = 2;
    public static int ITEM_TYPE_THREE = 3;
    public static int ITEM_TYPE_FOUR = 4;

    public FeedAdItem(h baiduAd) {
        baiduAdData = baiduAd;
    }

    public FeedAdItem(NativeADDataRef gdtAd) {
        this.gdtAdData = gdtAd;
    }

}
