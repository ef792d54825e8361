// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.nativ.view): holder of the callback interface
// the aggregator's own SDK banner implements; it declares nothing the stand-ins call.
package com.qq.e.ads.nativ.view;

public class p {

    public interface Os {
    }
}
