/*
 * A plain request bean. adNum starts at 1, so a request that never sets it asks for one ad; Native
 * passes this count to GDT's loadAD.
 */
package com.quataro.go.ad;

/**
 * What the app asks for: how many ads, and its own placement id (reported with the events).
 */
public class AdInfo {
	private int adNum = 1;
	private String posId;

	public int getAdNum() {
		return adNum;
	}

	public void setAdNum(int adNum) {
		this.adNum = adNum;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}
}
