/*
 * Holds the payment parameters returned by the server. All seven stay Strings, including
 * timestamp, and this class changes none of them, so they reach the payment request exactly as
 * received.
 */
package com.lorrotro.ch.book.model;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 微信支付参数（URL_WX_PAY），按字段填入 PayReq
 */
public class WxPayParamEntity extends BaseModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String so it is passed on exactly as received, without any conversion to a number.
     */
    private String timestamp;
    /**
     * PayReq.packageValue
     */
    private String packagebody;
    /**
     * Server-provided value that goes with the other six fields as stored here; no signing is done
     * on the client.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackagebody() {
        return packagebody;
    }

    public void setPackagebody(String packagebody) {
        this.packagebody = packagebody;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
