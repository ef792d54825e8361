// Stand-in for the Baidu ad SDK (com.baidu.mobads): global settings switch. No ads are served.
package com.baidu.mobads;

public class a_2 {

    public static void a(boolean flag) {
    }
}
