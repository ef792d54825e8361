/*
 * Bridge object whose public methods, marked JavascriptInterface, can be called by page scripts in
 * a WebView. Calls take one of three paths. Some post an EventBus event for subscribers elsewhere
 * to act on. Some start an activity directly through the held Activity. Others answer a query: the
 * user id, whether a package is installed, or a JSON map of device and app parameters. The
 * Activity and user id are fixed at construction. The parameter map is built once and then reused,
 * with only its timestamp refreshed on each call.
 */
package com.lorrotro.ch.book.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.lorrotro.ch.book.event.ShareEvent;
import com.lorrotro.ch.book.event.login.book.JSAddBookEvent;
import com.lorrotro.ch.book.event.login.book.JSAddBookNoOpenEvent;
import com.lorrotro.ch.book.event.login.book.JSAddBookToOpenChapter;
import com.lorrotro.ch.book.event.login.book.JSDownloadEvent;
import com.lorrotro.ch.book.event.login.book.JSGoUpadateUserEvent;
import com.lorrotro.ch.book.ui.activity.BookDetailsActivity;
import com.lorrotro.ch.book.ui.activity.ListPageActivity;
import com.lorrotro.ch.book.ui.activity.mine.DHMActivity;
import com.lorrotro.ch.book.ui.activity.pay.PayVipActivity;
import com.lorrotro.ch.book.utils.LogUtil;
import com.lorrotro.ch.book.utils.UtilsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JSCallBack {
    private Activity context;

    private String userid;

    /**
     * Stays null until the first getBaseParams call fills it. After that the same map is kept and
     * updated on each call.
     */
    private HashMap<String, String> baseParams = null;

    public JSCallBack(Activity context, String userid) {
        this.context = context;
        this.userid = userid;
    }

    /**
     * 加入书架方法
     */
    @JavascriptInterface
    public String JsCallAddBook(String bookid) {
        // Events are posted only while the owning Activity is not finishing. Otherwise the call is
        // just logged, and the script still gets the same return value.
        if (!context.isFinishing()) {
            EventBus.getDefault().post(new JSAddBookEvent(bookid));
        } else {
            LogUtil.e("Activity已经关闭了");
        }
        // Echoes the id back to the script whether or not the event was posted.
        return "bookid=" + bookid;
    }


    /**
     * 加入书架（不打开）方法
     */
    @JavascriptInterface
    public String JsCallAddBook_no_open(String bookid) {
        if (!context.isFinishing()) {
            EventBus.getDefault().post(new JSAddBookNoOpenEvent(bookid));
        } else {
            LogUtil.e("Activity已经关闭了");
        }
        return "bookid=" + bookid;
    }


    /**
     * 分享
     */
    @JavascriptInterface
    public String JsCallShare(String bookid) {
        LogUtil.e("JsCallShareJsCallShareJsCallShareJsCallShare");
        // Unlike the shelf methods, this one posts regardless of the Activity's state.
        EventBus.getDefault().post(new ShareEvent(0, bookid));
        return "bookid=" + bookid;
    }

    /**
     * 加入书架并打开到指定章节
     */
    @JavascriptInterface
    public String JsCallAddBookToOpenChapter(String bookJson, int chapter) {
        LogUtil.e("JsCallAddBookToOpenChapterJsCallAddBookToOpenChapter!!!");
        // The book JSON and chapter number are forwarded unparsed; whoever subscribes to the event
        // decodes them.
        if (!context.isFinishing()) {
            LogUtil.e("接收到JS调用，BOOK_INFO：" + bookJson);
            EventBus.getDefault().post(new JSAddBookToOpenChapter(bookJson, chapter));
        } else {
            LogUtil.e("Activity已经关闭了");
        }
        // The reply carries the whole JSON string after the prefix, not a parsed id.
        return "bookid=" + bookJson;
    }

    /**
     * 获取userid
     */
    @JavascriptInterface
    public String JsCallGetUserID() {
        // Returns the value given to the constructor unchanged, which may be null if it was null
        // there.
        return userid;
    }


    /**
     * 兑换码
     */
    @JavascriptInterface
    public void JsCallGoDHM() {
        LogUtil.e("兑换码！！！！");
        Intent intent = new Intent(context, DHMActivity.class);
        context.startActivity(intent);
    }

    /**
     * 刷新用户数据
     */
    @JavascriptInterface
    public void JsCallUpdateUser(String params) {
        LogUtil.e("调用JsCallUpdateUser方法");
        EventBus.getDefault().post(new JSGoUpadateUserEvent(params));
    }

    /**
     * 去下载
     */
    @JavascriptInterface
    public void JsCallGoDownload(String logo, String channel_id, String book_id, String apk_url, String is_market) {
        LogUtil.e("apk_urlapk_url===" + apk_url);
        EventBus.getDefault().post(new JSDownloadEvent(logo, channel_id, book_id, apk_url, is_market));
    }

    /**
     * 打开指定包名的APP
     */
    @JavascriptInterface
    public void JsCallGoOpenApp(String package_name) {
        PackageManager packageManager = context.getPackageManager();
        // This returns null when the package is not installed or has no launchable activity. Both
        // cases lead to the same toast.
        Intent intent = packageManager.getLaunchIntentForPackage(package_name);
        if (intent == null) {
            Toast.makeText(context, "尚未安装该APP", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 去买VIP
     */
    @JavascriptInterface
    public void JsCallGoPay() {
        Intent intent = new Intent(context, PayVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去列表页
     */
    @JavascriptInterface
    public void JsCallGoListPage(String title, String page_sign, String class_sign) {
        LogUtil.e("JsCallGoListPageJsCallGoListPage!!!!");
        Intent intent = new Intent(context, ListPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("page_sign", page_sign);
        intent.putExtra("class_sign", class_sign);
        context.startActivity(intent);
    }


    /**
     * 去详情页
     */
    @JavascriptInterface
    public void JsCallGoBookDetails(String title, String url, String book_id) {
        LogUtil.e("JsCallGoBookDetailsJsCallGoBookDetails!!!!");
        Intent intent = new Intent(context, BookDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("bookid", book_id);
        context.startActivity(intent);
    }

    /**
     * 检测软件是否安装
     */
    @JavascriptInterface
    public boolean JsCallCheckInstall(String package_name) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for basic package info only; just packageName is read from each entry.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // An exact, case-sensitive match against the collected names. If the package list came
        // back null, the result is always false.
        return pName.contains(package_name);

    }


    /**
     * 基础参数（设备、渠道、版本等信息），以JSON字符串返回给JS
     * <p>
     * is_root, imei, mac, wifi_mac, is_emulator, channel, carrier, net,
     * android_ver, brand, version_code, version_name, package_name, os, android_id, timer
     **/
    @JavascriptInterface
    public String JsCallGetBaseParam() {
        // If building the JSON fails, the script receives this empty string instead.
        String json = "";
        try {
            // Built from the copy that getBaseParams returns, so converting it never touches the
            // cached map.
            JSONObject jsonObject = new JSONObject(getBaseParams());
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("js base param json==" + json);
        return json;
    }

    public HashMap getBaseParams() {
        // Device and app values are read only on the first call, so later calls report the values
        // captured then. The map is not guarded by a lock.
        if (baseParams == null) {
            baseParams = new HashMap<>();
            baseParams.put("is_root", UtilsHelper.isRooted() ? "1" : "0");
            baseParams.put("imei", UtilsHelper.getImei(context));
            baseParams.put("mac", UtilsHelper.getMacAddress(context));
            baseParams.put("wifi_mac", UtilsHelper.getWifiMac(context));
            baseParams.put("is_emulator", UtilsHelper.isEmulator(context) ? "1" : "0");
            baseParams.put("channel", UtilsHelper.getChannel(context));
            baseParams.put("carrier", UtilsHelper.getOperatorName(context));
            baseParams.put("net", UtilsHelper.getNetWorkType(context));
            baseParams.put("android_ver", UtilsHelper.getSystemVersion());
            baseParams.put("brand", UtilsHelper.getDeviceBrand());
            baseParams.put("version_code", String.valueOf(UtilsHelper.getVersionCode(context)));
            baseParams.put("version_name", UtilsHelper.getVersionName(context));
            baseParams.put("package_name", AppUtils.getAppPackageName());
            baseParams.put("os", "android");
            baseParams.put("android_id", UtilsHelper.getAndroidid(context));
        }
        LogUtil.e("eee", "渠道号：" + UtilsHelper.getChannel(context));
        LogUtil.e("eee", "包名：" + AppUtils.getAppPackageName());
        // Overwritten on every call, including the first. System.nanoTime is a monotonic counter
        // with an arbitrary origin, not the wall-clock time: two calls one second apart differ by
        // roughly 1000000000.
        baseParams.put("timer", System.nanoTime() + "");
        // Returns a shallow copy, so callers can change the result without altering the cache. The
        // cache itself still holds the newest timer.
        return (HashMap) baseParams.clone();
    }
}
