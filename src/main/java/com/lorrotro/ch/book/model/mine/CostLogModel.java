/*
 * Holds one coin spending record (book, chapter, coins spent, date, order id) as string fields
 * with plain getters and setters.
 */
package com.lorrotro.ch.book.model.mine;

import com.lorrotro.ch.book.base.BaseModel;

/**
 * 消费记录
 */
public class CostLogModel extends BaseModel {
    private String bookname;
    /**
     * The coin amount is text, so totals or comparisons need parsing by the caller; a blank or
     * non-numeric value is stored as given.
     */
    private String costcoin;
    private String chaptername;
    /**
     * Kept as text in whatever format it is set with; nothing here parses or sorts it.
     */
    private String date;
    private String orderid;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getCostcoin() {
        return costcoin;
    }

    public void setCostcoin(String costcoin) {
        this.costcoin = costcoin;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
