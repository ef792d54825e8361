/*
 * Runs a book search screen: it loads hot keywords, keeps a local search history and shows search
 * results. Hot keywords and search results come from two POST requests started with `startHttp`.
 * They are told apart by `HOTKEY_REQUEST` and `SEARCH_REQUEST` in the shared `mCallback`, which
 * parses the JSON and then refreshes the grid or the result list. Every search path (keyboard
 * search action, search button, hot keyword tap, history tag tap) goes through `GetSearchList`,
 * which first records the keyword in history. History is kept newest-first in
 * `mHistoryKeywordList`, mirrored in the tag container, and saved to `SPUtils` as one string
 * joined by `SP_SEPARATE`.
 */
package com.lorrotro.ch.book.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.constant.InterfaceAddress;
import com.lorrotro.ch.book.interfaces.NetAndParseCallback;
import com.lorrotro.ch.book.model.HotKeyModel;
import com.lorrotro.ch.book.model.book.ListPageModel;
import com.lorrotro.ch.book.parse.parse.ApiListResponse;
import com.lorrotro.ch.book.ui.adapter.SearchHotAdapter;
import com.lorrotro.ch.book.ui.adapter.book.ListPageAdapter;
import com.lorrotro.ch.book.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {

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
    @Bind(R.id.rl_hot)
    RecyclerView rl_hot;
    @Bind(R.id.view_search_history_ll)
    LinearLayout viewSearchHistoryLl;
    @Bind(R.id.search_result_lv)
    RecyclerView searchResultLv;
    @Bind(R.id.view_search_result_rl)
    RelativeLayout viewSearchResultRl;
    @Bind(R.id.rl_close)
    RelativeLayout rlClose;
    @Bind(R.id.view_search_history_tag_container_ll)
    TagContainerLayout viewSearchHistoryTagContainerLl;
    SearchHotAdapter searchHotAdapter;
    ListPageAdapter listPageAdapter;
    List<ListPageModel> listPageModelList;
    /**
     * Newest keyword first, holding at most `MAX_TAG_NUM` entries with no duplicates. It is the
     * source for both the tag container and the saved string.
     */
    private List<String> mHistoryKeywordList;
    /**
     * Preference file "search_history". The whole history is saved under the single key "history".
     */
    private SPUtils mHistoryRecordSp;

    List<HotKeyModel> hotkeys;
    InputMethodManager imm;
    /**
     * Keyword of the most recent search, set by each search path just before `GetSearchList`.
     */
    String myKeyWords;
    @Bind(R.id.ll_ad)
    LinearLayout llAd;
    CountDownTimer timer;
    @Bind(R.id.iv_clean)
    ImageView ivClean;
    /**
     * Joins keywords in the saved string. A keyword that itself contains "====" would come back as
     * several tags after `initValue` splits it.
     */
    private static final String SP_SEPARATE = "====";
    private static final int MAX_TAG_NUM = 10;
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (timer!=null){
                timer.cancel();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);

        ButterKnife.bind(this);
        // Both lists must exist before `initAdapter` passes them to the adapters. `GetHotKeyList`
        // only starts the request; the keywords arrive later in `mCallback`.
        listPageModelList = new ArrayList<>();
        hotkeys = new ArrayList<>();
        GetHotKeyList();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


    }
    @Override
    public void initListener() {
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanHistorySearch();
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button is visible only while the field has text. Clearing the text,
                // including the reset in `onResume`, hides it again.
                if (s.length() > 0) {
                    rlClose.setVisibility(View.VISIBLE);
                } else {
                    rlClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The empty-keyword check exists only on this path. An empty keyboard search is
                // consumed with no request sent. Returning false for other actions leaves them to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    myKeyWords = searchEditText.getText().toString();
                    if (TextUtils.isEmpty(myKeyWords)) {
                        return true;
                    }
                    GetSearchList(myKeyWords);
                    return true;
                }
                return false;
            }
        });


        searchHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // `position` indexes `hotkeys`. The success callback hands that same list to the
                // adapter, so grid positions and list entries stay aligned.
                myKeyWords = hotkeys.get(position).getName();
                searchEditText.setText(myKeyWords);
                GetSearchList(myKeyWords);
            }
        });
        viewTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });

        viewSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No empty check here. An empty string reaches `GetSearchList`, which leaves
                // history unchanged but still sends the request.
                myKeyWords = searchEditText.getText().toString();
                GetSearchList(myKeyWords);
            }
        });

        viewSearchHistoryTagContainerLl.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Takes the text from the container at `position` instead of the callback's `text`
                // argument.
                myKeyWords = viewSearchHistoryTagContainerLl.getTagText(position);
                searchEditText.setText(myKeyWords);
                GetSearchList(myKeyWords);
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @Override
    public void initAdapter() {
        searchHotAdapter = new SearchHotAdapter(mContext, R.layout.adapter_searchhot, hotkeys);
        // Hot keywords are shown two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rl_hot.setLayoutManager(gridLayoutManager);
        rl_hot.setAdapter(searchHotAdapter);

        listPageAdapter = new ListPageAdapter(mContext, listPageModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        searchResultLv.setLayoutManager(linearLayoutManager);
        searchResultLv.setAdapter(listPageAdapter);
    }

    /**
     * 获取热门关键字
     */
    private void GetHotKeyList() {
        HashMap params = getBaseParams();
        // Base parameters plus the user id. The reply is matched to this call in `mCallback` by
        // `HOTKEY_REQUEST`.
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_GET_HOTKEY, params, HOTKEY_REQUEST);
    }

    /**
     * 获取搜索列表
     */
    private void GetSearchList(String keyWords) {
            // Runs in order: show the loading dialog, record history, hide the keyboard, then
            // send. The dialog is closed in the `SEARCH_REQUEST` branch of `onSuccessCallback` or
            // in `onFailureCallback`.
            showLoadingDialog(false);
            setHistorySearch(keyWords);
            if (imm!=null){
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
            }
            HashMap params = getBaseParams();
            params.put("user_id", mUser.getUser_id());
            params.put("keyword", keyWords);
            startHttp("POST", InterfaceAddress.URL_GET_SEARCH, params, SEARCH_REQUEST);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen clears the typed keyword, which also hides the clear button
        // through the text watcher.
        searchEditText.setText("");
    }


    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Picks the response type by request code. Any other code yields null, which
                // `onSuccessCallback` then ignores.
                switch (requestCode) {
                    case HOTKEY_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<HotKeyModel>>() {
                        });
                    case SEARCH_REQUEST:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<ListPageModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case HOTKEY_REQUEST:
                        ApiListResponse hotKeyResponse = (ApiListResponse) result;
                        // A null hot-keyword result is dropped silently. The search branch shows a
                        // toast for null instead.
                        if (result != null) {
                            if (hotKeyResponse.isSuccessed()) {
                                // Builds a new list and reassigns `hotkeys` so the click listener
                                // reads the same list the adapter now shows.
                                hotkeys = new ArrayList<>();
                                hotkeys.addAll(hotKeyResponse.getResult());
                                LogUtil.e("INIT hotkeys 数据条数：" + hotkeys.size());
                                searchHotAdapter.setNewData(hotkeys);
                            } else {
                                showToast(hotKeyResponse.getMsg());
                            }
                        }
                        break;
                    case SEARCH_REQUEST:
                        closeLoadingDialog();
                        ApiListResponse apiListResponse = (ApiListResponse) result;
                        if(result == null){
                            showToast("服务器返回失败，请重新尝试");
                        }else{
                            if (apiListResponse.isSuccessed()) {
                                listPageModelList = new ArrayList<>();
                                listPageModelList.addAll(apiListResponse.getResult());
                                LogUtil.e("INIT列表数据条数：" + listPageModelList.size());
                                listPageAdapter.setNewData(listPageModelList);
                                // A successful search swaps the history panel for the result
                                // panel. A failed one leaves the panels as they were and shows the
                                // server message.
                                viewSearchResultRl.setVisibility(View.VISIBLE);
                                viewSearchHistoryLl.setVisibility(View.GONE);
                                LogUtil.e("当前列表数据：" + listPageAdapter.getData().size());
                            } else {
                                showToast(apiListResponse.getMsg());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Closes the loading dialog and shows the toast for either request code.
                closeLoadingDialog();
                showToast("服务器返回失败，请重新尝试！");
            }
        };
    }

    @Override
    public void initValue() {
        mHistoryRecordSp = SPUtils.getInstance("search_history");

        mHistoryKeywordList = new ArrayList<>();
        // Restores history from one saved string. For example, "b====a" splits into ["b", "a"],
        // which shows as two tags with "b" first.
        String historyStr = mHistoryRecordSp.getString("history");
        String[] keywords = null;
        if (!TextUtils.isEmpty(historyStr)) {
            keywords = historyStr.split(SP_SEPARATE);
        }
        if (null != keywords && keywords.length > 0) {
            // Keeps the first ten entries, which are the newest because the string is saved
            // newest-first.
            if (keywords.length > MAX_TAG_NUM) {
                keywords = Arrays.copyOf(keywords, MAX_TAG_NUM);
            }
            mHistoryKeywordList.addAll(Arrays.asList(keywords));
            viewSearchHistoryTagContainerLl.setTags(mHistoryKeywordList);
        }
    }

    private void setHistorySearch(String keyword) {
        // Ignores null and empty keywords. A keyword already in the list returns early, so it
        // keeps its old position and nothing is saved.
        if (null != keyword && !keyword.equals("")) {
            for (String tag : mHistoryKeywordList) {
                if (tag.equals(keyword)) {
                    // 重复检查
                    return;
                }
            }
            // At the cap, drops the last and oldest entry before inserting at the front. With ten
            // tags, a new keyword becomes the first and the previous tenth is lost.
            if (mHistoryKeywordList.size() >= MAX_TAG_NUM) {
                mHistoryKeywordList.remove(mHistoryKeywordList.size() - 1);
            }
            mHistoryKeywordList.add(0, keyword);
            // Saves the whole list and then redraws every tag, so storage, list and view match
            // after each new keyword.
            mHistoryRecordSp.put("history", createSaveToSpString());
            viewSearchHistoryTagContainerLl.setTags(mHistoryKeywordList);
        }
    }
    private void cleanHistorySearch(){
        mHistoryKeywordList.clear();
        // Stores an empty string, which `initValue` treats as no history.
        mHistoryRecordSp.put("history", "");
        viewSearchHistoryTagContainerLl.setTags(mHistoryKeywordList);
    }
    private String createSaveToSpString() {
        StringBuilder sb = new StringBuilder();
        for (String history : mHistoryKeywordList) {
            sb.append(history).append(SP_SEPARATE);
        }
        // Appends the separator after every keyword, then cuts the trailing one. For ["b", "a"],
        // "b====a====" becomes "b====a". The list must not be empty, or the end index is negative;
        // the only caller runs right after adding a keyword.
        return sb.substring(0, sb.length() - SP_SEPARATE.length());
    }

    /**
     * Codes of the search and hot keyword requests, told apart in the shared callback.
     */
    private static final int SEARCH_REQUEST = 100000;
    private static final int HOTKEY_REQUEST = 100001;
}
