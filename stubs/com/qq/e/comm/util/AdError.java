// Stand-in for the Tencent GDT ad SDK (com.qq.e.comm.util): load error with a code and a message.
package com.qq.e.comm.util;

public class AdError {

    /** Code the stand-ins report: no ad to serve. */
    public static final int NO_AD = 4001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The no-ad error every stand-in load ends in. */
    public static AdError noAd() {
        return new AdError(NO_AD, "no ad (stand-in: GDT ad SDK not present)");
    }
}
