/*
 * Carries the new nickname after a change; it is set only in the constructor.
 */
package com.lorrotro.ch.book.event.login.mine;

/**
 * 昵称修改成功
 */
public class UserNicknameChangedEvent {
    String nickname;

    public UserNicknameChangedEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
