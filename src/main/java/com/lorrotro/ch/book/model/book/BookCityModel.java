/*
 * Data holder for one block: a page_block string, an int model_style that defaults to 0, and a
 * list of ListPageModel items. page_block and list stay null until set.
 */
package com.lorrotro.ch.book.model.book;

import com.lorrotro.ch.book.base.BaseModel;

import java.util.List;

/**
 * @Description! 书城主界面的获取返回值
 * "page_block": "banner", //page_block nab begin//模板名称
 * "model_style": "0", //模板样式   可接受的是int值
 * "list"
 */

public class BookCityModel extends BaseModel {
    String page_block;
    int model_style = 0;

    public int getModel_style() {
        return model_style;
    }

    public void setModel_style(int model_style) {
        this.model_style = model_style;
    }

    public String getPage_block() {
        return page_block;
    }

    public void setPage_block(String page_block) {
        this.page_block = page_block;
    }

    public List<ListPageModel> getList() {
        return list;
    }

    public void setList(List<ListPageModel> list) {
        this.list = list;
    }

    /**
     * This field is declared after its accessors but behaves like the others. getList returns this
     * same reference, so changes made through it change the model.
     */
    List<ListPageModel> list;
}
