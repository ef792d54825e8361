// Stand-in for the Baidu ad SDK (com.baidu.a.a): native request builder; it is its own request.
package com.baidu.a.a;

public class l {

    /** Takes the download confirm policy / type; the stand-in has no use for it. */
    public l a(int type) {
        return this;
    }

    /** Builds the request. */
    public l a() {
        return this;
    }
}
