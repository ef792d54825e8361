/*
 * Reads the stored push messages once, in initAdapter, through DbHelper's DAO session and hands
 * them to PushMsgAdapter. Nothing reloads the list while the screen is open. The empty-state
 * layout is set from that one query's size.
 */
package com.lorrotro.ch.book.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.model.PushMsgModel;
import com.lorrotro.ch.book.ui.adapter.mine.PushMsgAdapter;
import com.lorrotro.ch.book.utils.SharedPreferencesUtils;
import com.lorrotro.ch.book.zreader.dao.DbHelper;
import com.lorrotro.ch.book.zreader.dao.PushMsgModelDao;

import java.util.List;

/**
 * 消息中心：the pushed messages PushIntentService stored, newest first. Opening it reads them all, so
 * the unread count NEW_MSG_NUM goes back to 0.
 */
public class PushMsgActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.rv_msg)
    RecyclerView rvMsg;
    @Bind(R.id.ll_nodata)
    LinearLayout llNodata;

    private PushMsgAdapter mAdapter;

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_push_msg);
        ButterKnife.bind(this);
    }

    @Override
    public void initAdapter() {
        // The whole table is loaded at once on the calling thread, before the adapter is built.
        List<PushMsgModel> msgs = DbHelper.getInstance().getmDaoSession().getPushMsgModelDao().queryBuilder()
                .orderDesc(PushMsgModelDao.Properties.Id).list();
        mAdapter = new PushMsgAdapter(mContext, msgs);
        rvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rvMsg.setAdapter(mAdapter);
        // The empty layout shows only when the query returned no rows; the RecyclerView's own
        // visibility is never changed.
        llNodata.setVisibility(msgs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetCallback() {
    }

    @Override
    public void initValue() {
        // Stored as an Integer, so setParam writes it with putInt; readers must pass an Integer
        // default to read it back.
        SharedPreferencesUtils.setParam(mContext, "NEW_MSG_NUM", 0);
    }
}
