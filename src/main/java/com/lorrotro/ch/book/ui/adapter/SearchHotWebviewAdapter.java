/*
 * Lists keyword strings and, on tap, opens SearchWebViewResultActivity with that keyword and the
 * adapter's search type. It starts it for a result with request code 999, which the launching
 * activity can match in onActivityResult.
 */
package com.lorrotro.ch.book.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.ch.book.R;
import com.lorrotro.ch.book.base.BaseActivity;
import com.lorrotro.ch.book.ui.activity.SearchWebViewResultActivity;

import java.util.List;

public class SearchHotWebviewAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    BaseActivity baseActivity;
    /**
     * The constructor always overwrites this default, so a null argument there leaves null here.
     */
    String searchtype="sogo";
    public SearchHotWebviewAdapter(int layoutResId, List data,BaseActivity baseActivity,String searchtype) {
        super(layoutResId, data);
        this.baseActivity = baseActivity;
        this.searchtype = searchtype;
    }

    @Override
    protected void convert(BaseViewHolder helper,final String item) {

        helper.setText(R.id.tv_words,item);
        TextView tv_words = helper.getView(R.id.tv_words);
        // item is final, so each listener holds the word of the row it was set on. When a row is
        // rebound, it gets a new listener with the new word.
        tv_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, SearchWebViewResultActivity.class);
                intent.putExtra("search_type",searchtype);
                intent.putExtra("keyword",item);
                baseActivity.startActivityForResult(intent,999);
            }
        });
    }
}
