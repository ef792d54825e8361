/*
 * Holds one set of app settings as a mutable bean. Each field gets its default when the object is
 * built, and has a getter and a setter that store and return the value with no checks or
 * conversion. Besides the scalar switches and texts, it owns two lists of CZCoinModel and
 * CZVipModel entries that start empty. clone() returns a copy with its own two ArrayList objects,
 * so adding or removing entries on one copy does not reach the other, but the entries themselves
 * stay shared.
 */
package com.lorrotro.ch.book.model.config;

import com.lorrotro.ch.book.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ConfigModel extends BaseModel implements Cloneable {
    //客服qq
    String kfqq = "";
    /**
     * Both start as empty strings rather than null, so their getters return "" until a setter
     * stores something else, including null.
     */
    String wx_type = "";
    String zfb_type = "";

    /**
     * Unlike the fields above, this has no initializer, so getTj_book() returns null until
     * setTj_book is called.
     */
    String tj_book;//首页推荐

    String search_setup;//搜索开关

    /**
     * These int settings all start at 0 and are passed through untouched; any meaning of 0 versus
     * another value is left to the callers that read them.
     */
    int jy_import=0;
    int tab1_ad=0;
    int tab2_ad=0;
    int tab3_ad=0;
    int tab4_ad=0;
    int search_ad=0;
    int reading_ad=0;
    int details_ad=0;
    int pay_ad=0;
    int splash_ad=0;
    int listpage_ad=0;
    boolean show_earn=false;
    int chapter_ad=0;
    public int getTest_ad_banner() {
        return test_ad_banner;
    }

    public void setTest_ad_banner(int test_ad_banner) {
        this.test_ad_banner = test_ad_banner;
    }
    int test_ad_banner=0;
    /**
     * A float that starts at 0.0f; it is stored and returned as given, with no rounding or range
     * check.
     */
    float money_rate=0;
    int liumang=0;
    String bq_lt="";

    /**
     * These three have no initializer, so each reads as 0 until its setter runs.
     */
    int robot_msg_cd;//机器人聊天cd时间s
    int robot_msg_num;//机器人一天聊天总数
    int robot_msg_time;//一天响应时间

    /**
     * Starts as null, not "", so callers must handle a missing value until setHd_ad is called.
     */
    String hd_ad;

    /**
     * Same as hd_ad: null until set.
     */
    String native_ad;

    /**
     * The three dialog texts are written as Unicode escapes, which the compiler turns into
     * characters. They are the values returned until a setter replaces them.
     */
    String luck_dialog_title = "\u606d\u559c\u60a8\uff0c\u83b7\u8d603000\u4e66\u5238+VIP1\u5929!";
    String luck_dialog_msg = "\u514d\u8d39\u4e66\u5238\u4efb\u4f60\u9886~";
    String luck_dialog_btn = "\u767b\u5f55\u518d\u90011000\u4e66\u5238";
    /**
     * Starts at 0 like the ad switches; nothing in this class reads it.
     */
    int show_luck=0;

    //红包配置
    public String getLuck_dialog_btn() {
        return luck_dialog_btn;
    }

    public void setLuck_dialog_btn(String luck_dialog_btn) {
        this.luck_dialog_btn = luck_dialog_btn;
    }

    public String getLuck_dialog_msg() {
        return luck_dialog_msg;
    }

    public void setLuck_dialog_msg(String luck_dialog_msg) {
        this.luck_dialog_msg = luck_dialog_msg;
    }

    public String getLuck_dialog_title() {
        return luck_dialog_title;
    }

    public void setLuck_dialog_title(String luck_dialog_title) {
        this.luck_dialog_title = luck_dialog_title;
    }

    public int getShow_luck() {
        return show_luck;
    }

    public void setShow_luck(int show_luck) {
        this.show_luck = show_luck;
    }

    /**
     * Both lists start empty, not null, which clone() depends on when it copies them.
     */
    ArrayList<CZCoinModel> czCoinModels = new ArrayList<>();
    ArrayList<CZVipModel> czVipModels = new ArrayList<>();

    public String getHd_ad() {
        return hd_ad;
    }

    public void setHd_ad(String hd_ad) {
        this.hd_ad = hd_ad;
    }

    public String getNative_ad() {
        return native_ad;
    }

    public void setNative_ad(String native_ad) {
        this.native_ad = native_ad;
    }

    public int getListpage_ad() {
        return listpage_ad;
    }

    /**
     * Starts at 0; its url and img companions below start as empty strings.
     */
    int test_black_5=0;
    public int getTest_black_5() {
        return test_black_5;
    }

    public void setTest_black_5(int test_black_5) {
        this.test_black_5 = test_black_5;
    }

    String test_black_5_url="";

    public String getTest_black_5_url() {
        return test_black_5_url;
    }

    public void setTest_black_5_url(String test_black_5_url) {
        this.test_black_5_url = test_black_5_url;
    }

    String test_black_5_img="";

    public String getTest_black_5_img() {
        return test_black_5_img;
    }

    public void setTest_black_5_img(String test_black_5_img) {
        this.test_black_5_img = test_black_5_img;
    }

    public int getSearch_ad() {
        return search_ad;
    }

    public void setSearch_ad(int search_ad) {
        this.search_ad = search_ad;
    }

    public void setListpage_ad(int listpage_ad) {
        this.listpage_ad = listpage_ad;
    }

    public int getChapter_ad() {
        return chapter_ad;
    }

    public void setChapter_ad(int chapter_ad) {
        this.chapter_ad = chapter_ad;
    }

    public float getMoney_rate() {
        return money_rate;
    }

    public void setMoney_rate(float money_rate) {
        this.money_rate = money_rate;
    }

    public int getLiumang() {
        return liumang;
    }

    public void setLiumang(int liumang) {
        this.liumang = liumang;
    }

    public int getChapter_ad_deep_reward() {
        return chapter_ad_deep_reward;
    }

    public void setChapter_ad_deep_reward(int chapter_ad_deep_reward) {
        this.chapter_ad_deep_reward = chapter_ad_deep_reward;
    }

    public int getChapter_ad_deep() {
        return chapter_ad_deep;
    }

    public void setChapter_ad_deep(int chapter_ad_deep) {
        this.chapter_ad_deep = chapter_ad_deep;
    }

    /**
     * The defaults of 50 and 5 are set when the object is built, so the getters above return them
     * even if no setter has been called.
     */
    int chapter_ad_deep_reward=50;
    int chapter_ad_deep=5;

    public int getBox_time() {
        return box_time;
    }

    public void setBox_time(int box_time) {
        this.box_time = box_time;
    }

    /**
     * Starts at 5 and, like the other ints, is stored without bounds.
     */
    int box_time=5;//宝箱的被点击时间

    public int getVideo_reward() {
        return video_reward;
    }

    public void setVideo_reward(int video_reward) {
        this.video_reward = video_reward;
    }

    /**
     * Starts at 50, the same default as chapter_ad_deep_reward.
     */
    int video_reward=50;

    public String getSearch_setup() {
        return search_setup;
    }

    public void setSearch_setup(String search_setup) {
        this.search_setup = search_setup;
    }

    public boolean isShow_earn() {
        return show_earn;
    }

    public void setShow_earn(boolean show_earn) {
        this.show_earn = show_earn;
    }


    public int getSplash_ad() {
        return splash_ad;
    }

    public void setSplash_ad(int splash_ad) {
        this.splash_ad = splash_ad;
    }

    public int getPay_ad() {
        return pay_ad;
    }

    public void setPay_ad(int pay_ad) {
        this.pay_ad = pay_ad;
    }

    public int getDetails_ad() {
        return details_ad;
    }

    public void setDetails_ad(int details_ad) {
        this.details_ad = details_ad;
    }

    public int getReading_ad() {
        return reading_ad;
    }

    public void setReading_ad(int reading_ad) {
        this.reading_ad = reading_ad;
    }

    public String getTj_book() {
        return tj_book;
    }

    public void setTj_book(String tj_book) {
        this.tj_book = tj_book;
    }

    public int getTab1_ad() {
        return tab1_ad;
    }

    public void setTab1_ad(int tab1_ad) {
        this.tab1_ad = tab1_ad;
    }

    public int getTab2_ad() {
        return tab2_ad;
    }

    public void setTab2_ad(int tab2_ad) {
        this.tab2_ad = tab2_ad;
    }

    public int getTab3_ad() {
        return tab3_ad;
    }

    public void setTab3_ad(int tab3_ad) {
        this.tab3_ad = tab3_ad;
    }

    public int getTab4_ad() {
        return tab4_ad;
    }

    public void setTab4_ad(int tab4_ad) {
        this.tab4_ad = tab4_ad;
    }

    public int getJy_import() {
        return jy_import;
    }

    public void setJy_import(int jy_import) {
        this.jy_import = jy_import;
    }

    public int getRobot_msg_cd() {
        return robot_msg_cd;
    }

    public void setRobot_msg_cd(int robot_msg_cd) {
        this.robot_msg_cd = robot_msg_cd;
    }

    public int getRobot_msg_num() {
        return robot_msg_num;
    }

    public void setRobot_msg_num(int robot_msg_num) {
        this.robot_msg_num = robot_msg_num;
    }

    public int getRobot_msg_time() {
        return robot_msg_time;
    }

    public void setRobot_msg_time(int robot_msg_time) {
        this.robot_msg_time = robot_msg_time;
    }


    public String getWx_type() {
        return wx_type;
    }

    public void setWx_type(String wx_type) {
        this.wx_type = wx_type;
    }

    public String getZfb_type() {
        return zfb_type;
    }

    public void setZfb_type(String zfb_type) {
        this.zfb_type = zfb_type;
    }

    public String getBq_lt() {
        return bq_lt;
    }

    public void setBq_lt(String bq_lt) {
        this.bq_lt = bq_lt;
    }

    public String getKfqq() {
        return kfqq;
    }

    public void setKfqq(String kfqq) {
        this.kfqq = kfqq;
    }

    /**
     * Returns the live list, typed as List, so a caller that adds or removes entries changes this
     * model's contents directly.
     */
    public List<CZCoinModel> getCzCoinModels() {
        return czCoinModels;
    }

    /**
     * Stores the given list reference as is. Passing null makes a later clone() throw
     * NullPointerException when it calls czCoinModels.clone().
     */
    public void setCzCoinModels(ArrayList<CZCoinModel> czCoinModels) {
        this.czCoinModels = czCoinModels;
    }

    /**
     * Also returns the live list, with the same sharing as getCzCoinModels.
     */
    public List<CZVipModel> getCzVipModels() {
        return czVipModels;
    }

    public void setCzVipModels(ArrayList<CZVipModel> czVipModels) {
        this.czVipModels = czVipModels;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The object from super.clone() still points at this object's two lists, so the next two
        // lines swap them for copies.
        ConfigModel c= (ConfigModel) super.clone();
        // ArrayList.clone copies the list but not its elements. After this line the two objects
        // have separate lists that hold the same CZCoinModel instances. The cast is unchecked
        // because clone returns Object.
        c.setCzCoinModels((ArrayList<CZCoinModel>) czCoinModels.clone());
        c.setCzVipModels((ArrayList<CZVipModel>) czVipModels.clone());
        // Returned as Object to match the overridden signature, so callers must cast it back to
        // ConfigModel.
        return c;
    }
}
