/*
 * Holds one push message and also acts as a multi-layout list item. getItemType returns msg_type,
 * so text messages (0) and image messages (1) use the layouts registered for those keys.
 * msg_click_type chooses what a tap does, and bookid and chapterindex are read only for type 2.
 */
package com.lorrotro.ch.book.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.ch.book.base.BaseModel;

/**
 * 推送消息（个推透传的 JSON），存在本地数据库表 PUSH_MSG_MODEL（主键 id，自增）。
 */
public class PushMsgModel extends BaseModel implements MultiItemEntity {
    /**
     * A boxed Long so an unsaved message can have a null id until the database assigns one.
     */
    private Long id;
    private String msg;
    private String title;
    private String imgurl;
    private String clickurl;
    private String bookid;
    /**
     * A primitive int, so it is 0 when never set.
     */
    private int chapterindex;
    /**
     * 0 无动作，1 打开 clickurl，2 打开书籍 bookid 的 chapterindex 章
     */
    private int msg_click_type;
    /**
     * 0 文字消息，1 图片消息
     */
    private int msg_type;
    /**
     * 收到时间 yyyy-MM-dd HH:mm:ss
     */
    private String datetime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public int getChapterindex() {
        return chapterindex;
    }

    public void setChapterindex(int chapterindex) {
        this.chapterindex = chapterindex;
    }

    public int getMsg_click_type() {
        return msg_click_type;
    }

    public void setMsg_click_type(int msg_click_type) {
        this.msg_click_type = msg_click_type;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    @Override
    public int getItemType() {
        // Returns msg_type unchanged, so these values have to match the keys the adapter registers
        // with addItemType exactly.
        return msg_type;
    }
}
