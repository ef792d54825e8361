/*
 * coins has a getter, while money is set only at construction and readable only within this
 * package.
 */
package com.lorrotro.ch.book.event;

/**
 * 书券兑换零钱：coins 为兑换的书券数，money 为格式化后的金额
 */
public class GetMoneyEvent {
    int coins;
    String money;

    public GetMoneyEvent(int coins, String money) {
        this.coins = coins;
        this.money = money;
    }

    public int getCoins() {
        return coins;
    }
}
