/*
 * Shows a static award description layout and takes part in refresh only by signalling completion:
 * onRefresh starts no request and posts a RefreshCompleteEvent on the default EventBus after a
 * fixed 2000 ms delay, while every other hook is left empty.
 */
package com.lorrotro.ch.book.module.earn.ui.fragment.invite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseFragment;
import com.lorrotro.ch.book.module.earn.event.RefreshCompleteEvent;
import com.lorrotro.ch.book.module.earn.interfaces.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现OnRefreshListener，刷新结束后发出RefreshCompleteEvent
 */
public class AwardDesFragment extends BaseFragment implements OnRefreshListener {


    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No views are bound from this layout, so the fragment needs no ButterKnife binding or
        // unbinding.
        mRootView = inflater.inflate(R.layout.fragment_award_des, null);
    }

    @Override
    public void initNetCallback() {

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
    public void onRefresh() {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshCompleteEvent());
            }
        }, 2000);
    }

}
