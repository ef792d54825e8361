/*
 * Builds a vertical pair in code, without inflating a layout: an EditText above a counter
 * TextView. The EditText's LengthFilter caps input at MAX_COUNT characters, and a TextWatcher
 * rewrites the counter after every change, so the counter never shows more than the cap. Callers
 * read the text through getText or reach the EditText itself through getEtContent.
 */
package com.lorrotro.ch.book.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数统计的多行输入框：下方显示 "已输入/最多"
 */
public class FJEditTextCount extends LinearLayout {

    /**
     * Shared by the length filter and the counter text, so the two always agree.
     */
    private static final int MAX_COUNT = 200;

    private EditText etContent;
    private TextView tvCount;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        etContent = new EditText(context);
        etContent.setGravity(Gravity.TOP | Gravity.START);
        etContent.setMinLines(6);
        etContent.setBackgroundColor(Color.TRANSPARENT);
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setHint("请输入您的意见或建议");
        // Typing or pasting past the cap is cut off before afterTextChanged runs; for example,
        // pasting 250 characters into an empty box keeps 200 and shows 200/200.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addView(etContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.END);
        tvCount.setTextColor(Color.GRAY);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(tvCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Sets the initial 0/200 here, because the watcher added below fires only on later edits.
        updateCount(0);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the final text, so the count follows deletions as well as
                // insertions.
                updateCount(s.length());
            }
        });
    }

    private void updateCount(int length) {
        tvCount.setText(length + "/" + MAX_COUNT);
    }

    public EditText getEtContent() {
        return etContent;
    }

    public String getText() {
        return etContent.getText().toString();
    }
}
