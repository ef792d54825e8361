/*
 * Holds the endpoint, network, format and scene values. The strings and ints are compile-time
 * constants, so callers inline them, and changing a value means recompiling every class that uses
 * it.
 */
package com.quataro.go.constant;

/**
 * Constants of the aggregator. com.quataro.go.constants.AdConstants extends this class, so both
 * names give the same values.
 */
public class AdConstants {

	/** Ad config (GET, read as AdConfigResponse by AdManager) and event reports (POST, by EventReporter). */
	public static final String CONFIG_URL = "http://ad.quataro.example/go/config";
	public static final String REPORT_URL = "http://ad.quataro.example/go/report";

	// Networks: the part of a configured ad id before ':' ("gdt:1234"), also sent in reports.
	public static final String BAIDU = "baidu";
	public static final String GDT = "gdt";
	/** GDT unified banner (banner2); reported as GDT. */
	public static final String GDT2 = "gdt2";
	public static final String PANGLE = "pangle";
	public static final String SDK = "sdk";

	// Ad formats, sent in reports.
	public static final String SPLASH = "splash";
	public static final String INTERSTITIAL = "interstitial";
	public static final String NATIVE = "native";
	public static final String FEED = "feed";
	public static final String BANNER = "banner";

	/** Ad ids AdRotator's skipDisabled* walks compare against. */
	public static final String[] DISABLED_IDS = {};

	public static final int CPU_CONTENT_SCENE = 1;
	public static final int CPU_INTERACTIVE_SCENE = 2;
}
