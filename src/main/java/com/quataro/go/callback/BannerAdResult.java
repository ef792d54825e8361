package com.quataro.go.callback;

/**
 * Outcome of a banner load.
 */
public interface BannerAdResult extends AdResult {
}
