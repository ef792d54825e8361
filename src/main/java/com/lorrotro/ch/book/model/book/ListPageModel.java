/*
 * Book entry model used in lists, with string fields for the book, the page and the channel, plus
 * two ints, page_type and type. It implements MultiItemEntity so a BaseRecyclerViewAdapterHelper
 * adapter can pick a layout from getItemType. It implements Parcelable so instances can travel in
 * a Parcel. writeToParcel and the Parcel constructor must stay in step: both handle the same
 * fourteen values in the same order.
 */
package com.lorrotro.ch.book.model.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.ch.book.base.BaseModel;

/**
 * @Description! 书架的书籍，书籍布局
 * "bookid": "849","book_name", "author", "bookcover", "headline_text", "headline_name","bookwords","bookclass"
 * int [0,1]判断该页面的类型
 */

public class ListPageModel extends BaseModel implements MultiItemEntity,Parcelable {
    private String bookid;
    private String name;
    private String author;
    private String coverUrl;
    private String introduce;
    private String bookclass;
    private String bookwords;

    private String details_url;
    private int page_type;
    private String bookUpdateStatus;
    private String page;
    private String page_channel;
    private String page_block;

    /**
     * Leaves every String null and both ints at 0 until the setters fill them.
     */
    public ListPageModel() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel has no field
     * names, so adding, removing or reordering a field on one side only shifts every later value;
     * a string could then be read where an int was written.
     */
    protected ListPageModel(Parcel in) {
        bookid = in.readString();
        name = in.readString();
        author = in.readString();
        coverUrl = in.readString();
        introduce = in.readString();
        bookclass = in.readString();
        bookwords = in.readString();
        details_url = in.readString();
        page_type = in.readInt();
        bookUpdateStatus = in.readString();
        page = in.readString();
        page_channel = in.readString();
        page_block = in.readString();
        type = in.readInt();
    }

    /**
     * Android reads this static CREATOR when rebuilding a Parcelable. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<ListPageModel> CREATOR = new Creator<ListPageModel>() {
        @Override
        public ListPageModel createFromParcel(Parcel in) {
            return new ListPageModel(in);
        }

        @Override
        public ListPageModel[] newArray(int size) {
            return new ListPageModel[size];
        }
    };

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_channel() {
        return page_channel;
    }

    public void setPage_channel(String page_channel) {
        this.page_channel = page_channel;
    }

    public String getPage_block() {
        return page_block;
    }

    public void setPage_block(String page_block) {
        this.page_block = page_block;
    }

    public String getBookUpdateStatus() {
        return bookUpdateStatus;
    }

    public void setBookUpdateStatus(String bookUpdateStatus) {
        this.bookUpdateStatus = bookUpdateStatus;
    }

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getBookclass() {
        return bookclass;
    }

    public void setBookclass(String bookclass) {
        this.bookclass = bookclass;
    }

    public String getBookwords() {
        return bookwords;
    }

    public void setBookwords(String bookwords) {
        this.bookwords = bookwords;
    }

    /**
     * Keeps only 0 and 1. Values above 1 are reset to 0 and the field itself is overwritten, so
     * after page_type 3 passes through here, getPage_type also returns 0. Negative values are not
     * clamped and are returned unchanged.
     */
    @Override
    public int getItemType() {
        if (page_type > 1){
            page_type = 0;
        }
        return page_type;
    }


    /**
     * Separate from page_type and not used by getItemType. It defaults to 0 and is the last value
     * written to and read from the Parcel.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them; a field added here must
     * be read at the matching position there.
     */
    @Override

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookid);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(coverUrl);
        dest.writeString(introduce);
        dest.writeString(bookclass);
        dest.writeString(bookwords);
        dest.writeString(details_url);
        dest.writeInt(page_type);
        dest.writeString(bookUpdateStatus);
        dest.writeString(page);
        dest.writeString(page_channel);
        dest.writeString(page_block);
        dest.writeInt(type);
    }

    /**
     * Returns 0 because only strings and ints are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
