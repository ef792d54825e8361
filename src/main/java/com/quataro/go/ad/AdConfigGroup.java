/*
 * A plain bean with no checks: ids may be null, and weight stays 0 until it is set.
 */
package com.quataro.go.ad;

import java.util.List;

/**
 * The configured ids of one ad format, tried in order, and the weight: how many loads each
 * position serves before the rotation moves on (see AdRotator).
 */
public class AdConfigGroup {
	private List<String> ids;
	private int weight;

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
