package com.lorrotro.ch.book.ui.activity.mine;

import com.lorrotro.ch.book.module.earn.ui.activity.MallActivity;

/**
 * 零钱钱包：the earn module's mall (零钱 balance and withdrawal), under the name the my-center wallet
 * and invite rows start.
 */
public class SQRecoverActivity extends MallActivity {
}
