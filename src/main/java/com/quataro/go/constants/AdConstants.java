package com.quataro.go.constants;

/**
 * The same constants under the package name the ad types import; all values live in
 * com.quataro.go.constant.AdConstants.
 */
public class AdConstants extends com.quataro.go.constant.AdConstants {
}
