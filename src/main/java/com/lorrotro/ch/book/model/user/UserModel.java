/*
 * Holds one user's profile and balances as a mutable bean with plain getters and setters. Its
 * identity is defined by text: toString() serializes the whole object through BaseJson.toJson, and
 * equals() compares two of those strings. Any field the serializer writes therefore takes part in
 * equality, and each comparison serializes both objects.
 */
package com.lorrotro.ch.book.model.user;

import com.lorrotro.ch.book.base.BaseModel;
import com.lorrotro.ch.book.utils.BaseJson;

public class UserModel extends BaseModel {
    /**
     * 用户id
     */
    private String user_id = "";
    /**
     * 用户名称
     */
    private String username = "";
    /**
     * 用户电话
     */
    private String phone = "";


    /**
     * 用户头像
     */
    private String icon_url = "";

    /**
     * 昵称
     */
    private String name = "";

    /**
     * Has no initializer, so it is 0.0 until set. It is kept as a double, so amounts are binary
     * floating-point values.
     */
    private double money;

    private int coins = 0;

    private int viptype =0;

    private int vipday=0;

    /**
     * qd_num starts at 0 and qd_time at null, since neither has an initializer.
     */
    private int qd_num;

    private int wxlogin=0;

    private String qd_time;

    /**
     * Starts as null, as does transfer_openid below.
     */
    private String wechat_openid;

    /**
     * Defaults to 2, unlike the other ints here, which start at 0.
     */
    private int sex=2;

    public int getGetmoney_num() {
        return getmoney_num;
    }

    public void setGetmoney_num(int getmoney_num) {
        this.getmoney_num = getmoney_num;
    }

    private int getmoney_num;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWxlogin() {
        return wxlogin;
    }

    public void setWxlogin(int wxlogin) {
        this.wxlogin = wxlogin;
    }

    private String transfer_openid;

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(o instanceof UserModel)){
            return false;
        }
        UserModel userModel= (UserModel) o;
        // Two users are equal only when their serialized text matches exactly. If any serialized
        // field differs, the result is false even when user_id is the same.
        return userModel.toString().equals(toString());
    }

    @Override
    public String toString() {
        return BaseJson.toJson(this);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getVipday() {
        return vipday;
    }

    public void setVipday(int vipday) {
        this.vipday = vipday;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getQd_num() {
        return qd_num;
    }

    public void setQd_num(int qd_num) {
        this.qd_num = qd_num;
    }

    public String getQd_time() {
        return qd_time;
    }

    public void setQd_time(String qd_time) {
        this.qd_time = qd_time;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getTransfer_openid() {
        return transfer_openid;
    }

    public void setTransfer_openid(String transfer_openid) {
        this.transfer_openid = transfer_openid;
    }
}
