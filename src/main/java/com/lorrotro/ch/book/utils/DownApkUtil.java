/*
 * Downloads an APK with OkHttp on a background thread into the app's external Downloads directory,
 * then goes back to the main thread through a Handler to open the installer. GoDownload asks first
 * in a dialog and then calls download; download starts at once. title and msg are used only by
 * that dialog, while name and url decide where the file goes and what is fetched. Any exception
 * during the download is printed and reported as a toast on the main thread.
 */
package com.lorrotro.ch.book.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorrotro.ch.book.utils.android7.Android7FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 下载APK到应用的外部文件目录（Download），下载完成后打开安装界面
 */
public class DownApkUtil {

    private Context mContext;
    private String title;
    private String msg;
    private String name;
    private String url;

    /**
     * @param title    确认框标题
     * @param msg      确认框内容
     * @param name     保存的文件名（不含 .apk），为空时取下载地址的文件名
     * @param url      APK的下载地址
     * @param packages APK的包名（"none" 表示未知）
     */
    public DownApkUtil(Context context, String title, String msg, String name, String url, String packages) {
        this.mContext = context;
        this.title = title;
        this.msg = msg;
        this.name = name;
        this.url = url;
        LogUtil.e("准备下载：" + url + " 包名：" + packages);
    }

    /**
     * 询问后开始下载
     */
    public void GoDownload() {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 直接开始下载
     */
    public void download() {
        // The toast is made on the calling thread, so download is meant to be called on a thread
        // with a Looper, normally the main thread.
        Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
        // Bound to the main looper, so install and the failure toast run on the UI thread
        // whichever thread the download ends on.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An existing file with the same name is overwritten when the sink opens it.
                    final File apk = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName());
                    // execute blocks this worker thread until the response headers arrive; a fresh
                    // client is built for each download.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        // Non-2xx replies become an exception so they take the same path as
                        // network errors; for example, a 404 shows the failure toast and installs
                        // nothing.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        BufferedSink sink = Okio.buffer(Okio.sink(apk));
                        // writeAll streams the body to the file in chunks instead of holding the
                        // whole APK in memory.
                        sink.writeAll(response.body().source());
                        sink.close();
                    } finally {
                        // The response is closed whether or not the write succeeded, which
                        // releases the connection.
                        response.close();
                    }
                    // Posted only after the file is fully written and closed, so the installer
                    // never sees a partial APK.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(mContext, apk);
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Picks the saved name. name "book" gives book.apk; with no name, a URL ending
     * /files/reader.apk gives reader.apk, /files/reader gives reader.apk, and a URL with no path
     * gives download.apk.
     */
    private String fileName() {
        if (!TextUtils.isEmpty(name)) {
            return name + ".apk";
        }
        String last = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(last) ? "download.apk" : (last.endsWith(".apk") ? last : last + ".apk");
    }

    /**
     * 打开系统安装界面；Android 7.0 起通过 FileProvider（authority 为 包名 + ".fileprovider"）共享文件
     */
    public static void install(Context context, File apk) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, including a non-Activity one
        // such as the application context.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = Android7FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
        }
    }
}
