/*
 * Holds a process-wide registry of host URL lists, one list per host type string, filled from
 * HostModel entries. setHostArray empties everything with reset and then calls fill, which sorts
 * each entry into a list by its type, while fill on its own appends to whatever is already there.
 * The get_data entry is kept as a single base URL rather than a list. The getters return the live
 * lists, so a later reset or fill changes what earlier callers hold. The setters swap a list
 * reference outright.
 */
package com.lorrotro.ch.book.module.earn.config;

import android.text.TextUtils;

import com.lorrotro.ch.book.module.earn.ui.model.config.HostModel;

import java.util.ArrayList;
import java.util.List;

public class HostConfig {

    /**
     * The error codes are grouped by prefix: 1000x for the luodi hosts and 2000x for the share
     * hosts, with the last digit telling the content kinds apart.
     */
    public static final int ERROR_CODE_LUODI_WZ = 10001;
    public static final int ERROR_CODE_LUODI_XS = 10002;
    public static final int ERROR_CODE_LUODI_DR = 10003;

    public static final int ERROR_CODE_SHARE_WZ = 20001;
    public static final int ERROR_CODE_SHARE_XS = 20002;
    public static final int ERROR_CODE_SHARE_DR = 20003;
    public static final int ERROR_CODE_SHARE_ST = 20004;


    /**
     * reset never leaves any of these lists null; only a setter can replace one with another
     * reference.
     */
    private List<String> mShoutuHostArray;
    private List<String> mShareWzHostArray;
    private List<String> mShareXiaoShuoHostArray;
    private List<String> mImportArticleHostArray;
    private List<String> mShortLinkHostArray;
    private List<String> mThirdJumpHostArray;
    private List<String> mNewThirdJumpHostArray;
    private List<String> mShareWzLuodiHostArray;
    private List<String> mShareWzNewLuodiHostArray;
    private List<String> mImportArticleLuodiHostArray;
    private List<String> mXiaoshuoLuodiHostArray;
    private List<String> mShareShortLinkHostArray;
    /**
     * Holds the base URL derived from the get_data host, and stays null until such an entry
     * containing a slash is filled.
     */
    private String mLotteryCallbackUrl;

    /**
     * In the holder idiom, the instance is created when HostConfigHolder is first loaded on the
     * first getInstance call, and JVM class initialisation makes that thread-safe.
     */
    public static HostConfig getInstance() {
        return HostConfigHolder.INSTANCE;
    }

    private static class HostConfigHolder {
        private static final HostConfig INSTANCE = new HostConfig();

    }

    /**
     * reset doubles as initialisation here, creating every list so the getters do not return null
     * before any data arrives.
     */
    private HostConfig() {
        reset();
    }

    /**
     * Replaces all host data, so types missing from list end with empty lists and a null lottery
     * URL.
     */
    public void setHostArray(List<HostModel> list) {
        reset();
        fill(list);
    }

    /**
     * Appends without clearing, so two calls with the same entries duplicate URLs; a null list, or
     * an entry whose getType() is null, throws NullPointerException, as a switch on a null String
     * does.
     */
    public void fill(List<HostModel> list) {
        for (HostModel hostModel : list) {
            // Type strings are matched exactly, and unknown types fall to default and are ignored.
            switch (hostModel.getType()) {
                case "shoutu":
                    mShoutuHostArray.add(hostModel.getUrl());
                    break;
                case "wenzhang":
                    mShareWzHostArray.add(hostModel.getUrl());
                    break;
                case "xiaoshuo":
                    mShareXiaoShuoHostArray.add(hostModel.getUrl());
                    break;
                case "daoru":
                    mImportArticleHostArray.add(hostModel.getUrl());
                    break;
                case "luodi":
                    mShareWzLuodiHostArray.add(hostModel.getUrl());
                    break;
                case "luodi_new":
                    mShareWzNewLuodiHostArray.add(hostModel.getUrl());
                    break;
                case "daoru_luodi":
                    mImportArticleLuodiHostArray.add(hostModel.getUrl());
                    break;
                case "xiaoshuo_luodi":
                    mXiaoshuoLuodiHostArray.add(hostModel.getUrl());
                    break;
                case "disanfang":
                    mThirdJumpHostArray.add(hostModel.getUrl());
                    break;
                case "disanfang_new":
                    mNewThirdJumpHostArray.add(hostModel.getUrl());
                    break;
                case "duanlianjie":
                    mShortLinkHostArray.add(hostModel.getUrl());
                    break;
                case "url_short":
                    mShareShortLinkHostArray.add(hostModel.getUrl());
                    break;
                case "get_data":
                    // keep the base url, without the last path segment
                    String lotteryUrl = hostModel.getUrl();
                    // For example, "a/b/c" becomes "a/b"; an empty URL or one without a slash
                    // keeps the previous value, and a later get_data entry overwrites an earlier
                    // one.
                    if (!TextUtils.isEmpty(lotteryUrl) && lotteryUrl.lastIndexOf("/") != -1) {
                        mLotteryCallbackUrl = lotteryUrl.substring(0, lotteryUrl.lastIndexOf("/"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lists are cleared in place rather than replaced, so references already taken from the
     * getters are emptied too; a list a setter set to null is recreated.
     */
    public void reset() {
        if (mShareWzLuodiHostArray == null) {
            mShareWzLuodiHostArray = new ArrayList<>();
        } else {
            mShareWzLuodiHostArray.clear();
        }

        if (mShareWzNewLuodiHostArray == null) {
            mShareWzNewLuodiHostArray = new ArrayList<>();
        } else {
            mShareWzNewLuodiHostArray.clear();
        }

        if (mShareWzHostArray == null) {
            mShareWzHostArray = new ArrayList<>();
        } else {
            mShareWzHostArray.clear();
        }

        if (mShareXiaoShuoHostArray == null) {
            mShareXiaoShuoHostArray = new ArrayList<>();
        } else {
            mShareXiaoShuoHostArray.clear();
        }

        if (mThirdJumpHostArray == null) {
            mThirdJumpHostArray = new ArrayList<>();
        } else {
            mThirdJumpHostArray.clear();
        }

        if (mNewThirdJumpHostArray == null) {
            mNewThirdJumpHostArray = new ArrayList<>();
        } else {
            mNewThirdJumpHostArray.clear();
        }

        if (mShortLinkHostArray == null) {
            mShortLinkHostArray = new ArrayList<>();
        } else {
            mShortLinkHostArray.clear();
        }

        if (mShoutuHostArray == null) {
            mShoutuHostArray = new ArrayList<>();
        } else {
            mShoutuHostArray.clear();
        }

        if (mImportArticleHostArray == null) {
            mImportArticleHostArray = new ArrayList<>();
        } else {
            mImportArticleHostArray.clear();
        }

        if (mImportArticleLuodiHostArray == null) {
            mImportArticleLuodiHostArray = new ArrayList<>();
        } else {
            mImportArticleLuodiHostArray.clear();
        }

        if (mXiaoshuoLuodiHostArray == null) {
            mXiaoshuoLuodiHostArray = new ArrayList<>();
        } else {
            mXiaoshuoLuodiHostArray.clear();
        }

        if (mShareShortLinkHostArray == null) {
            mShareShortLinkHostArray = new ArrayList<>();
        } else {
            mShareShortLinkHostArray.clear();
        }

        // The lottery URL is also cleared, so it stays null unless the next fill has a usable
        // get_data entry.
        mLotteryCallbackUrl = null;
    }


    /**
     * Returns the live list, not a copy, so a caller's changes are seen by every other user of the
     * singleton.
     */
    public List<String> getShoutuHostArray() {
        return mShoutuHostArray;
    }

    /**
     * After this swap, later reset and fill calls clear and append to the list passed in.
     */
    public void setShoutuHostArray(List<String> shoutuHostArray) {
        mShoutuHostArray = shoutuHostArray;
    }

    public List<String> getShareWzHostArray() {
        return mShareWzHostArray;
    }

    public void setShareWzHostArray(List<String> shareWzHostArray) {
        mShareWzHostArray = shareWzHostArray;
    }

    public List<String> getShareXiaoShuoHostArray() {
        return mShareXiaoShuoHostArray;
    }

    public void setShareXiaoShuoHostArray(List<String> shareXiaoShuoHostArray) {
        mShareXiaoShuoHostArray = shareXiaoShuoHostArray;
    }

    public List<String> getImportArticleHostArray() {
        return mImportArticleHostArray;
    }

    public void setImportArticleHostArray(List<String> importArticleHostArray) {
        mImportArticleHostArray = importArticleHostArray;
    }

    public List<String> getShortLinkHostArray() {
        return mShortLinkHostArray;
    }

    public void setShortLinkHostArray(List<String> shortLinkHostArray) {
        mShortLinkHostArray = shortLinkHostArray;
    }

    public List<String> getThirdJumpHostArray() {
        return mThirdJumpHostArray;
    }

    public void setThirdJumpHostArray(List<String> thirdJumpHostArray) {
        mThirdJumpHostArray = thirdJumpHostArray;
    }

    public List<String> getNewThirdJumpHostArray() {
        return mNewThirdJumpHostArray;
    }

    public void setNewThirdJumpHostArray(List<String> newThirdJumpHostArray) {
        mNewThirdJumpHostArray = newThirdJumpHostArray;
    }

    public List<String> getShareWzLuodiHostArray() {
        return mShareWzLuodiHostArray;
    }

    public void setShareWzLuodiHostArray(List<String> shareWzLuodiHostArray) {
        mShareWzLuodiHostArray = shareWzLuodiHostArray;
    }

    public List<String> getShareWzNewLuodiHostArray() {
        return mShareWzNewLuodiHostArray;
    }

    public void setShareWzNewLuodiHostArray(List<String> shareWzNewLuodiHostArray) {
        mShareWzNewLuodiHostArray = shareWzNewLuodiHostArray;
    }

    public List<String> getImportArticleLuodiHostArray() {
        return mImportArticleLuodiHostArray;
    }

    public void setImportArticleLuodiHostArray(List<String> importArticleLuodiHostArray) {
        mImportArticleLuodiHostArray = importArticleLuodiHostArray;
    }

    public List<String> getXiaoshuoLuodiHostArray() {
        return mXiaoshuoLuodiHostArray;
    }

    public void setXiaoshuoLuodiHostArray(List<String> xiaoshuoLuodiHostArray) {
        mXiaoshuoLuodiHostArray = xiaoshuoLuodiHostArray;
    }

    /**
     * Null after reset until fill sees a get_data URL that contains a slash.
     */
    public String getLotteryCallbackUrl() {
        return mLotteryCallbackUrl;
    }

    /**
     * The value set here lasts until the next reset or get_data entry.
     */
    public void setLotteryCallbackUrl(String lotteryCallbackUrl) {
        mLotteryCallbackUrl = lotteryCallbackUrl;
    }

    /**
     * Filled from url_short entries; with no setter, this is always the list that reset created.
     */
    public List<String> getShareShortLinkHostArray() {
        return mShareShortLinkHostArray;
    }
}
