// Stand-in for the Baidu ad SDK (com.baidu.a.a): native load error.
package com.baidu.a.a;

public class g {

    private final int code;
    private final String message;

    public g(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode=" + code + ", " + message;
    }
}
