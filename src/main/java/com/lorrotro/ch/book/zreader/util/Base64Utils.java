/*
 * Wraps Android Base64: encoding emits one unwrapped line, and decoding turns spaces back into '+'
 * first.
 */
package com.lorrotro.ch.book.zreader.util;

import android.util.Base64;

/**
 * 标准 Base64（不换行）；解码时忽略空白，并把被当作空格传来的 '+' 还原
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str.replace(' ', '+'), Base64.DEFAULT);
    }
}
