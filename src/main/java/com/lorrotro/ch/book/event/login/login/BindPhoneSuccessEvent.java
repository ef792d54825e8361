/*
 * Carries the newly bound phone number; it is set only in the constructor.
 */
package com.lorrotro.ch.book.event.login.login;

/**
 * 手机号绑定成功
 */
public class BindPhoneSuccessEvent {
    String phone;

    public BindPhoneSuccessEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
