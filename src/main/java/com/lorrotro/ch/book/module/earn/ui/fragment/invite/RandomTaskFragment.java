/*
 * Shows an entry button that hands off to the InitWall SDK and takes part in refresh only by
 * signalling completion. A tap on tv_goto_random_task sets the InitWall singleton's title color to
 * the app_main_select color as a hex string, turns off its point text, and initializes it with two
 * manifest meta-data values and the current user id. onRefresh starts no loading and posts a
 * RefreshCompleteEvent after 2000 ms, and the installed network callback ignores every reply.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment.invite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.module.earn.event.RefreshCompleteEvent;
import com.lorrotro.ch.book.module.earn.interfaces.OnRefreshListener;
import com.lorrotro.ch.book.utils.UtilsHelper;
import com.selravia.wall.InitWall;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现OnRefreshListener，刷新结束后发出RefreshCompleteEvent
 */
public class RandomTaskFragment extends BaseFragment implements OnRefreshListener {


    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_invite_random_task, null);
        ButterKnife.bind(this, mRootView);
    }

    @Override
    public void initNetCallback() {
        // Every method is empty and parsing returns null, so any reply sent to this callback is
        // discarded.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
            }
        };
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshCompleteEvent());
            }
        }, 2000);
    }

    @OnClick(R.id.tv_goto_random_task)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_random_task:
                // The color int is turned into a hex string through UtilsHelper because
                // setTitleColor takes a String.
                String titleColor = UtilsHelper.toHexColorString(mContext.getResources().getColor(R.color.app_main_select));
                InitWall.getInstance().setTitleColor(titleColor);
                InitWall.getInstance().setOpenPointText(false);
                // mUser must be non-null here; a meta-data value that cannot be read reaches init
                // as whatever getMetaDataValue returns for it.
                InitWall.getInstance().init(mContext, getMetaDataValue(mContext, "LORROTRO_M_SDK_APP_ID"),
                        getMetaDataValue(mContext, "UMENG_CHANNEL_VALUE"), mUser.getUser_id());
                break;

        }
    }

    /**
     * 从清单的meta-data中读取指定键的值，读取失败时返回空字符串
     */
    public static String getMetaDataValue(Context context, String key) {
        // If meta-data exists but lacks the key, Bundle.getString returns null, so the result is
        // null rather than the empty default; if the app has no meta-data at all, metaData is
        // null, the call throws inside the try, and the empty string is returned.
        String val = "";
        try {
            ApplicationInfo appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            val = appInfo.metaData.getString(key);
        } catch (Exception e) {
        }

        return val;
    }
}
