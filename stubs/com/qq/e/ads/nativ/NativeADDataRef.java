// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.nativ): one native ad (never produced here).
package com.qq.e.ads.nativ;

/**
 * None of the GDT interface's methods, such as getTitle or onClicked, are declared here.
 */
public interface NativeADDataRef {
}
