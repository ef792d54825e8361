/*
 * Uses the device's default time zone and builds a new formatter on each call.
 */
package com.lorrotro.ch.book.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具
 */
public class Util {

    /**
     * 今天的日期，如 2019-01-31
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
