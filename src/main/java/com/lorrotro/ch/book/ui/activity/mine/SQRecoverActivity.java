package com.lorrotro.ch.book.ui.activity.mine;

/**
 * 书券钱包：the same screen as WalletActivity (书券 balance, recharge, pay and cost records), under the
 * name the my-center wallet and invite rows start.
 */
public class SQRecoverActivity extends WalletActivity {
}
