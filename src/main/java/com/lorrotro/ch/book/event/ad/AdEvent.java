/*
 * Ad tracking record that pairs a placement key with an action code. It extends LitePal's
 * DataSupport, so it can be stored as a database row, and getId returns that row's id. EventUtils
 * logs it through toString and posts it on the EventBus.
 */
package com.lorrotro.ch.book.event.ad;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.litepal.crud.DataSupport;

/**
 * 广告事件
 */
public class AdEvent extends DataSupport {

    /**
     * Placement keys stored in type; most are lowercase page-and-position names, while three
     * simply equal their own constant name.
     */
    public static final String AD_TYPE_SPLASH = "splash_splash";
    public static final String AD_TYPE_BOOKCITY_MODEL = "AD_TYPE_BOOKCITY_MODEL";
    public static final String AD_TYPE_TAB1_TOP = "tab1_top_banner";
    public static final String AD_TYPE_TAB2_TOP = "tab2_top_banner";
    public static final String AD_TYPE_TAB3_TOP = "tab3_top_banner";
    public static final String AD_TYPE_TAB4_TOP = "tab4_top_banner";
    public static final String AD_TYPE_TAB1_BOTTOM = "tab1_bottom_banner";
    public static final String AD_TYPE_TAB2_BOTTOM = "tab2_bottom_banner";
    public static final String AD_TYPE_TAB3_BOTTOM = "tab3_bottom_banner";
    public static final String AD_TYPE_TAB4_BOTTOM = "tab4_bottom_banner";
    public static final String AD_TYPE_LISTPAGE_TOP = "listpage_top_banner";
    public static final String AD_TYPE_LISTPAGE_BOTTOM = "listpage_bottom_banner";
    public static final String AD_TYPE_LISTPAGE = "listpage_native";
    public static final String AD_TYPE_DETAIL_TOP = "detail_top_banner";
    public static final String AD_TYPE_DETAIL_BOTTOM = "detail_bottom_banner";
    public static final String AD_TYPE_READ_TOP = "read_top_banner";
    public static final String AD_TYPE_READ_BOTTOM = "read_bottom_banner";
    public static final String AD_TYPE_CHAPTER = "chapter_native";
    public static final String AD_TYPE_VIDEO = "video_ad";
    public static final String AD_TYPE_CHAPTER_END_SMALL = "AD_TYPE_CHAPTER_END_SMALL";
    public static final String AD_TYPE_CHAPTER_END_BIG = "AD_TYPE_CHAPTER_END_BIG";
    public static final String AD_TYPE_SEARCH_BANNER = "search_banner";

    /**
     * Impression and click codes for action; zero is also what the no-argument constructor leaves
     * in action.
     */
    public static final int AD_ACTION_TYPE_IMP = 0;
    public static final int AD_ACTION_TYPE_CLICK = 1;

    /**
     * Further codes kept in the same action field; no constant here uses 3.
     */
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_READ_TIME = 4;
    public static final int ACTION_CLICK_SHELF_BOOK = 5;
    public static final int ACTION_CLICK_BOOKCITY = 6;
    public static final int ACTION_SHARE = 7;
    public static final int ACTION_MAIN_ACTIVITY = 8;
    public static final int AD_ACTION_VIDEO_OVER = 9;

    /**
     * Source-retained marker on the action parameter; it is discarded at compile time and checks
     * nothing by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdAction {
    }

    private String type;
    private int action;

    public AdEvent() {

    }

    public AdEvent(String type, @AdAction int action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public String toString() {
        // The filter drops every property but type, source and action, so the inherited row id is
        // left out. For example, new AdEvent(AD_TYPE_SPLASH, AD_ACTION_TYPE_CLICK) prints type
        // "splash_splash" with action 1.
        return JSON.toJSONString(this, new AdEventPropertyFilter());
    }

    public String getType() {
        return type;
    }

    public int getAction() {
        return action;
    }

    /**
     * Row id assigned by LitePal; it identifies the stored record only once the event has been
     * saved.
     */
    public long getId() {
        return getBaseObjId();
    }
}
