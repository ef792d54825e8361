// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.banner): banner size.
package com.qq.e.ads.banner;

public class ADSize {

    public static final ADSize BANNER = new ADSize(-1, 50);

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
