/*
 * Formats the current time in the default locale and time zone, building a fresh formatter on each
 * call.
 */
package com.lorrotro.ch.book.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class SimpleDateFormatUtil {

    /**
     * 按格式返回当前时间
     */
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
