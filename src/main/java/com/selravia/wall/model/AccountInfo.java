/*
 * Serializable holder of the user's coin balance, its unit label and per-task rewards. The wall
 * screen reads it from the "wall_account" Intent extra and uses the balance, the unit and the
 * reward map keyed by task id.
 */
package com.selravia.wall.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用户在应用墙的积分信息
 */
public class AccountInfo implements Serializable {
	private int coins;
	private String money;
	private String coinsUnit;
	/** 任务id -> 奖励积分 */
	private HashMap<String, String> taskCoins;

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCoinsUnit() {
		return coinsUnit;
	}

	public void setCoinsUnit(String coinsUnit) {
		this.coinsUnit = coinsUnit;
	}

	public HashMap<String, String> getTaskCoins() {
		return taskCoins;
	}

	public void setTaskCoins(HashMap<String, String> taskCoins) {
		this.taskCoins = taskCoins;
	}
}
