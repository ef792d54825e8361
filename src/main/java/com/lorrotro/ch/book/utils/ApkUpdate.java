/*
 * Compares the server's version code with the installed one and, when the server's is newer, shows
 * a dialog whose confirm button starts a DownApkUtil download of mUpdate's URL. A forced update
 * makes the dialog non-cancelable and drops the later button, so it can only be left by pressing
 * update.
 */
package com.lorrotro.ch.book.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorrotro.ch.book.model.UpdateModel;

/**
 * 版本更新：服务器版本号比当前高时提示更新，确认后下载APK并打开安装界面（强制更新时不能取消）
 */
public class ApkUpdate {

    private Context mContext;
    private Activity mActivity;
    private UpdateModel mUpdate;

    public ApkUpdate(Context context, Activity activity, UpdateModel update) {
        mContext = context;
        mActivity = activity;
        mUpdate = update;
    }

    /**
     * @return 有新版本（已提示）时为 true，已是最新版本时为 false
     */
    public boolean UpdateSoft() {
        // Equal codes count as current: a server code of 12 against an installed 12 returns false.
        // getVersionCode yields 0 on failure, so any positive server code then prompts.
        if (mUpdate.getVersionCode() <= UtilsHelper.getVersionCode(mContext)) {
            return false;
        }
        boolean forced = mUpdate.getForced() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + mUpdate.getVersionName())
                .setMessage(mUpdate.getContent())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DownApkUtil(mContext, "", "", "", mUpdate.getUrl(), mContext.getPackageName()).download();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
        return true;
    }
}
