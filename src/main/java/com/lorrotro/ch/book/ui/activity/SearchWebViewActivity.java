/*
 * Search entry screen that shows hot keywords in a two-column grid and opens
 * SearchWebViewResultActivity for a typed keyword. initParam must run before initView, because
 * initView hands searchtype to the adapter when it builds it. getHot posts a request tagged
 * HOTKEY_REQUEST. The callback parses the reply into ApiListResponse<HotKeyModel>, copies each
 * name into hot_list (the same list the adapter holds) and refreshes the grid. Hot keywords are
 * loaded when the view is built, when the header's refresh text is tapped, and again whenever a
 * started activity returns.
 */
package com.lorrotro.ch.book.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.HotKeyModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.ui.adapter.SearchHotWebviewAdapter;
import com.lorrotro.ch.book.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchWebViewActivity extends BaseActivity {
    /**
     * Tags the hot-keyword request so onParseCallback knows how to parse the reply; it is the only
     * request code this screen sends.
     */
    private static final int HOTKEY_REQUEST = 100001;

    @Bind(R.id.view_title_back)
    ImageView viewTitleBack;
    @Bind(R.id.actionbar_search_left)
    ImageView actionbarSearchLeft;
    @Bind(R.id.searchEditText)
    EditText searchEditText;
    @Bind(R.id.view_search_bar_container_rl)
    RelativeLayout viewSearchBarContainerRl;
    @Bind(R.id.view_search_tv)
    TextView viewSearchTv;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built in initView with hot_list and searchtype; the success callback refreshes it after
     * refilling hot_list.
     */
    SearchHotWebviewAdapter searchHotAdapter;
    /**
     * Handed both to the adapter and to the result screen. It stays Sogou's search prefix unless
     * the intent carries a non-null "search_type" extra.
     */
    String searchtype = "https://www.sogou.com/web?query=";
    /**
     * The adapter holds this list by reference. For that reason the callback clears and refills it
     * and never replaces it, so the adapter sees the new keywords.
     */
    List<String> hot_list;
    /**
     * Grid header inflated from item_hot_title; its tv_refresh view, kept in changehot, refetches
     * hot keywords.
     */
    View headview;
    TextView changehot;
    /**
     * Time in ms of the last search started from the keyboard action. Starting at 0 lets the first
     * action through.
     */
    private long clickTime = 0;

    @Override
    public void initAdapter() {
    }

    @Override
    public void initParam() {
        // A missing extra keeps the field's initial prefix; if reading the intent throws, the
        // prefix is reset to that same default.
        try {
            if (getIntent().getStringExtra("search_type") != null) {
                searchtype = getIntent().getStringExtra("search_type");
            }
        } catch (Exception e) {
            e.printStackTrace();
            searchtype = "https://www.sogou.com/web?query=";
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_webview);
        ButterKnife.bind(this);
        hot_list = new ArrayList<>();
        // Inflated with no parent, so the header is attached later by the adapter through
        // setHeaderView.
        headview = LayoutInflater.from(mContext).inflate(R.layout.item_hot_title, null);
        changehot = headview.findViewById(R.id.tv_refresh);
        // The reply handler calls searchHotAdapter.notifyDataSetChanged, and that field is only
        // assigned further down in this method.
        getHot();
        changehot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHot();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // searchtype is read here, so a prefix from the intent only reaches the adapter if
        // initParam has already set it.
        searchHotAdapter = new SearchHotWebviewAdapter(R.layout.item_hot_word, hot_list, mContext, searchtype);
        searchHotAdapter.setHeaderView(headview);
        mRecyclerView.setAdapter(searchHotAdapter);
    }

    private void getHot() {
        // Base params plus the user id and type "2"; mUser must be non-null here.
        HashMap<String, String> mParams = getBaseParams();
        mParams.put("user_id", mUser.getUser_id());
        mParams.put("type", "2");
        startHttp("POST", InterfaceAddress.URL_GET_HOTKEY, mParams, HOTKEY_REQUEST);
    }

    @Override
    public void initListener() {
        viewTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends the raw text; startSearch turns empty text into a toast instead of a search.
        viewSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchEditText.getText().toString();
                startSearch(keyword);
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //1秒内只允许触发一次搜索
                String keyword = searchEditText.getText().toString();
                // Example: editor actions at 5000 ms and 5600 ms start one search, because 600 is
                // not more than 1000. Empty text neither searches nor updates clickTime. Returning
                // false leaves the action to the editor's default handling.
                if (!TextUtils.isEmpty(keyword) && System.currentTimeMillis() - clickTime > 1000) {
                    startSearch(keyword);
                    clickTime = System.currentTimeMillis();
                }
                return false;
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String jsonString) throws IOException {
                switch (requestCode) {
                    case HOTKEY_REQUEST:
                        // Only HOTKEY_REQUEST is parsed. Any other code yields null, which
                        // onSuccessCallback skips through its null check.
                        return JSON.parseObject(jsonString,
                                new TypeReference<ApiListResponse<HotKeyModel>>() {
                                });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object jsonObject) {
                // The cast assumes every success is a hot-key reply, which matches the single
                // request code this screen sends.
                ApiListResponse<HotKeyModel> response = (ApiListResponse<HotKeyModel>) jsonObject;
                if (response != null) {
                    if (response.isSuccessed()) {
                        List<String> keywordlist = new ArrayList<>();
                        // getResult is read on every pass, and a successful reply is assumed to
                        // carry a non-null list.
                        for (int i = 0; i < response.getResult().size(); i++) {
                            keywordlist.add(response.getResult().get(i).getName());
                            LogUtil.e("关键词为：" + response.getResult().get(i).getName());
                        }
                        hot_list.clear();
                        hot_list.addAll(keywordlist);
                        // Also when empty, so no stale rows stay shown.
                        searchHotAdapter.notifyDataSetChanged();
                    } else {
                        // On an unsuccessful reply hot_list keeps its old entries and only the
                        // server message is shown.
                        showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
                // A network or parse failure only toasts, so any keywords already shown stay in
                // the grid.
                closeLoadingDialog();
                showToast("服务器返回失败，请重新尝试！");
            }
        };
    }

    @Override
    public void initValue() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the keyboard and passes both the prefix and the keyword to the result screen. Request
     * code 999 is not checked anywhere; it only makes onActivityResult run when that screen
     * closes.
     */
    private void startSearch(String keyword) {
        //开始搜索
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入要搜索的关键字");
        } else {
            KeyboardUtils.hideSoftInput(mContext);
            Intent intent = new Intent(mContext, SearchWebViewResultActivity.class);
            intent.putExtra("search_type", searchtype);
            intent.putExtra("keyword", keyword);
            startActivityForResult(intent, 999);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches hot keywords after any started activity returns, whatever the request or
        // result code.
        getHot();
    }
}
