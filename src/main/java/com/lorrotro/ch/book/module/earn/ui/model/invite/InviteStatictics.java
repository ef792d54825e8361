/*
 * Plain data holder for invite figures: today's and total children counts, a coin total and a
 * money amount. Each field has only a getter and a setter, with no checks or derived values.
 */
package com.lorrotro.ch.book.module.earn.ui.model.invite;

public class InviteStatictics {
    private int today_children;
    private int masterHarvestCoin;
    /**
     * Money is held as a double while coins are an int, so only the money amount can carry
     * fractions.
     */
    private double masterHarvestMoney;
    private int children;

    public int getToday_children() {
        return today_children;
    }

    public void setToday_children(int today_children) {
        this.today_children = today_children;
    }

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public int getMasterHarvestCoin() {
        return masterHarvestCoin;
    }

    public void setMasterHarvestCoin(int masterHarvestCoin) {
        this.masterHarvestCoin = masterHarvestCoin;
    }

    public double getMasterHarvestMoney() {
        return masterHarvestMoney;
    }

    public void setMasterHarvestMoney(double masterHarvestMoney) {
        this.masterHarvestMoney = masterHarvestMoney;
    }

}
