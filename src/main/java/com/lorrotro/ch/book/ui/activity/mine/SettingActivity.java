/*
 * Runs the settings screen: an auto-buy-next-chapter switch kept in shared preferences, the app
 * version, an update check against the server, and the image disk cache size with a button to
 * clear it. initView binds the views and fills them from stored and computed values. initListener
 * wires the clicks, and initNetCallback installs the callback that turns the update-check reply
 * into either an updater run or a message. Cache clearing runs as a background task and reports
 * back on the UI thread. The update manager that may be registered as a fallback is unregistered
 * in onDestroy.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.UpdateModel;
import com.lorrotro.ch.book.parse.parse.ApiObjResponse;
import com.lorrotro.ch.book.utils.ApkUpdate;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.pgyersdk.update.PgyUpdateManager;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.Callable;

public class SettingActivity extends BaseActivity {
    /**
     * Request code that ties checkUpdate's POST to the matching branches of the parse and success
     * callbacks.
     */
    private static final int REQUEST_CHECK_UPDATE_CODE = 10001;

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.switchButton)
    SwitchButton switchButton;
    @Bind(R.id.rl_readset)
    RelativeLayout rlReadset;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.rl_checkupdate)
    RelativeLayout rlCheckupdate;
    @Bind(R.id.tv_cachesize)
    TextView tvCachesize;
    @Bind(R.id.rl_clearcache)
    RelativeLayout rlClearcache;

    /**
     * Mirrors the AUTO_PAY_NEXT preference. Both toggle handlers flip this field first and then
     * push it to the switch and the preference, so the three stay in step.
     */
    boolean autoPayNext; // 是否自动购买下一章

    @Override
    public void initView() {
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);

        // The preference defaults to false when it has never been written, so the switch starts
        // off on first launch.
        autoPayNext = (boolean) (SharedPreferencesUtils.getParam(mContext, "AUTO_PAY_NEXT", false));
        switchButton.setChecked(autoPayNext);
        // The size is found by walking the cache folder on disk, and that walk runs here on the UI
        // thread while the screen is built.
        tvCachesize.setText(getCacheSize(mContext));
        tvVersion.setText(UtilsHelper.getVersionName(mContext));
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    /**
     * Uses the fields bound in initView, so it must run after that method or these
     * setOnClickListener calls hit null.
     */
    @Override
    public void initListener() {
        rlCheckupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        rlClearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Glide's disk cache has to be cleared off the main thread, so the clear runs in a
                // background task and only the continuation touches the UI.
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Glide.get(mContext).clearDiskCache();
                        return null;
                    }
                }).onSuccess(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        closeLoadingDialog();
                        showToast("清除缓存成功");
                        // The label is set straight to zero instead of measuring the folder again.
                        tvCachesize.setText("0.0KB");
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoPayNext = !autoPayNext;
                switchButton.setChecked(autoPayNext);
                SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", autoPayNext);
            }
        });
        // Tapping the whole row does the same toggle as the switch itself, so field, switch and
        // preference agree whichever one the user taps.
        rlReadset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoPayNext = !autoPayNext;
                switchButton.setChecked(autoPayNext);
                SharedPreferencesUtils.setParam(mContext, "AUTO_PAY_NEXT", autoPayNext);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the update manager that the update-check fallback may have registered with this
        // activity.
        PgyUpdateManager.unregister();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Sends the installed versionCode and versionName along with the base parameters. The
        // reply comes back to onSuccessCallback under REQUEST_CHECK_UPDATE_CODE.
        HashMap<String, String> params = getBaseParams();
        params.put("versionCode", String.valueOf(UtilsHelper.getVersionCode(mContext)));
        params.put("versionName", UtilsHelper.getVersionName(mContext));
        startHttp("POST", InterfaceAddress.URL_CHECK_UPDATE, params, REQUEST_CHECK_UPDATE_CODE);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case REQUEST_CHECK_UPDATE_CODE:
                        // Parsed with a TypeReference so the generic UpdateModel payload is typed.
                        // Any other request code falls through to null.
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<UpdateModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case REQUEST_CHECK_UPDATE_CODE:
                        closeLoadingDialog();
                        ApiObjResponse<UpdateModel> updateApiResponse = (ApiObjResponse<UpdateModel>) result;
                        // A missing response, a failed response and an empty result all end the
                        // same way: the user is told they already have the latest version.
                        if (updateApiResponse == null) {
                            showToast("当前已是最新版本");
                            break;
                        }
                        if (!updateApiResponse.isSuccessed()) {
                            showToast("当前已是最新版本");
                            break;
                        }
                        if (updateApiResponse.getResult() == null) {
                            showToast("当前已是最新版本");
                            break;
                        }
                        try {
                            // UpdateSoft returning false means no update is offered, and that gets
                            // the same latest-version toast.
                            if (!new ApkUpdate(mContext, mContext, updateApiResponse.getResult()).UpdateSoft()) {
                                showToast("当前已是最新版本");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            PgyUpdateManager.setIsForced(updateApiResponse.getResult().getForced() == 1);
                            PgyUpdateManager.register(SettingActivity.this);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int statusCode, Exception error) {
                // A failed request, whatever its code, closes the dialog and shows a generic
                // server-error toast.
                closeLoadingDialog();
                showToast("服务器有误，请重新尝试");
            }
        };
    }

/**
 * 获取图片磁盘缓存大小
 */
    public String getCacheSize(Context context) {
        try {
            // Reads Glide's default disk cache folder under the app cache dir. Any exception gives
            // an empty string, so the label stays blank instead of the screen failing.
            return getFormatSize(getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Recurses into subdirectories and adds up file lengths. Errors inside the loop are caught, so
     * a tree that is only partly read returns the bytes counted so far.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and returns at the first unit whose value is below 1 of the
        // next unit. For 1536 bytes, kiloByte is 1.5 and megaByte is about 0.0015, so the result
        // is 1.50KB. For 500 bytes, kiloByte is about 0.49, so the result is 500.0Byte, because a
        // double is joined to the text.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes the BigDecimal start from the decimal the double
            // prints. HALF_UP rounding to two places then works on that value, not on the exact
            // binary fraction.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
