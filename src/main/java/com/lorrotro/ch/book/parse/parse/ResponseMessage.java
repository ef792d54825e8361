/*
 * Holds the code and message shared by every response; only code 200 counts as success, so an
 * unset code of 0 reads as failure.
 */
package com.lorrotro.ch.book.parse.parse;

/**
 * RestApi响应的公共部分：{"code":200,"msg":"...","data":...}，code 为 200 表示成功
 */
public class ResponseMessage {

    private int code;

    private String msg;

    public boolean isSuccessed() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
