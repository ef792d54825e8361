// Stand-in for the Baidu ad SDK (com.baidu.a.a): native request builder; it is its own request.
package com.baidu.a.a;

public class l {

    private int type;

    /** Sets the download confirm policy / type. */
    public l a(int type) {
        this.type = type;
        return this;
    }

    /** Builds the request. */
    public l a() {
        return this;
    }
}
