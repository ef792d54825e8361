/*
 * Carries the raw response JSON unparsed; turning it into a user is left to the receiver.
 */
package com.lorrotro.ch.book.event.login.book;

/**
 * 网页请求刷新用户数据，json 为 ApiObjResponse<UserModel> 的 JSON
 */
public class JSGoUpadateUserEvent {
    String json;

    public JSGoUpadateUserEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
